/*
 * Groups a File with type and md5Coder strings, set together by the three-argument constructor.
 */
package wv.common.unit;

import java.io.File;

public class MediaFile {
	public File file;
	public String type;
	public String md5Coder;
	
	public MediaFile() {

	}
	
	public MediaFile(File _file,String _type,String _md5Coder) {
		file=_file;
		type=_type;
		md5Coder=_md5Coder;
	}

}
