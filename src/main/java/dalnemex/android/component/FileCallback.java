/*
 * Callback that receives a finished file, such as a recorded voice clip.
 */
package dalnemex.android.component;

import java.io.File;

public interface FileCallback {
	public void onFileReady(File file);
}
