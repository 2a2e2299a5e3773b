/*
 * A file request that lets the base class write the body into the temp file, then moves that file
 * to the final destination and returns the destination instead.
 */
package ft.core.file;

import java.io.File;
import java.io.OutputStream;

import wv.common.helper.FileHelper;
import wv.common.http.DataBuildException;
import wv.common.http.FileHttpReq;

public class DownloadHttpReq extends FileHttpReq{
	protected File dstFile;
	
	public DownloadHttpReq(String url,boolean continu,File tmpFile,File dstFile){
		super(url,continu,tmpFile);
		this.dstFile = dstFile;		
	}

	
    @Override
	protected File handleData(OutputStream os) throws DataBuildException {
		File temp = super.handleData(os);
		FileHelper.checkCreateFile(dstFile);
		// renameTo reports failure by returning false, for example when the target cannot be
		// replaced; that is raised as a DataBuildException.
		if(!temp.renameTo(dstFile)){
			throw new DataBuildException("can to move to dst file");
		}
		return dstFile;
	}
}
