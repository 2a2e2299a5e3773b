/*
 * Stand-in for TouchGallery's remove listener (ru.truba.touchgallery, not served): told the index of the picture the user deleted.
 */
package ru.truba.touchgallery.GalleryWidget;

public interface RemoveListener {

	void onRemove(int index);
}
