package ft.bean.file;

/**
 * Holds the image sizes the server keeps for each image.
 */
public class ImageBean {

	/**
	 * type is the server's size code: it goes into the download URL, the cached file name and
	 * the image cache key. The codes are the ones the UI's ImageUtils uses.
	 */
	public enum ImageType {
		SOURCE(2), MIDDLE(1), SMALL(0);

		public final int type;

		ImageType(int type) {
			this.type = type;
		}
	}
}
