/*
 * Stand-in for TouchGallery's remove listener under the name the app's code gives it
 * (ru.truba.touchgallery, not served): told the index of the picture the user deleted.
 */
package ru.truba.touchgallery.GalleryWidget;

public interface j {

	void a(int index);
}
