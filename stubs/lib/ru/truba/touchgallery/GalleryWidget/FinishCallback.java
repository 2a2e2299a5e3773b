/*
 * Stand-in for TouchGallery's finish callback (ru.truba.touchgallery, not served): told when the user taps a picture in an editable gallery to
 * leave it.
 */
package ru.truba.touchgallery.GalleryWidget;

public interface FinishCallback {

	void onFinish();
}
