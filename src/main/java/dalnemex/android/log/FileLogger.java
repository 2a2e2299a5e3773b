/*
 * Buffers log entries as JSON strings and writes them in batches to numbered text files under a
 * per-day folder. addEntry stamps each entry and calls flush once ten are pending. flush picks
 * external or internal cache storage, creates the log and day folders, and appends each entry as a
 * header line and a text line. It moves on to the next file number when a file grows past
 * maxFileSize.
 */
package dalnemex.android.log;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import dalnemex.android.device.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link FileLogger} with the data structure below
 * 
 * root/log/[yyMMdd]/logNumber
 */
public class FileLogger {
	/**
	 * Size limit in bytes, compared with File.length after each entry is written.
	 */
	private long maxFileSize = 100;
	private SimpleDateFormat dayFormat = new SimpleDateFormat("[yyMMdd]", Locale.US);
	private SimpleDateFormat timeFormat = new SimpleDateFormat("[MM-dd HH:mm:ss]", Locale.US);
	private ArrayList pending = new ArrayList();

	/**
	 * add an log entry into the pending buffer; once the buffer holds 10
	 * entries it is written into the log file
	 * 
	 * @param content
	 *            the text to record
	 * @param className
	 *            the class which call this method
	 */
	public void addEntry(String className, String content) {
		JSONObject entry = new JSONObject();
		try {
			entry.put("time", timeFormat.format(new Date()));
			entry.put("text", content);
			entry.put("class", className);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Entries are kept as JSON text and parsed back in flush.
		pending.add(entry.toString());
		if (pending.size() >= 10)
			flush();
	}

	public void flush() {
		try {
			String root;
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
				root = DeviceInfo.externalCachePath;
			else
				root = DeviceInfo.cachePath;
			File logRoot = new File(root + "/log");
			if (logRoot.isDirectory() || logRoot.mkdirs()) {
				Date date = new Date();
				File dayRoot = new File(root + "/log" + "/" + dayFormat.format(date));
				if (dayRoot.exists() || dayRoot.mkdirs()) {
					File nomedia = new File(logRoot, ".nomedia");
					if (!nomedia.exists())
						nomedia.createNewFile();
					// Example: a day folder already holding files 0, 1 and 2 gives logNo 3, so the
					// new file is named 3.
					int logNo = dayRoot.listFiles().length;
					File f = new File(root + "/log" + "/" + dayFormat.format(date) + "/" + logNo);
					if (f.exists())
						f = rollFile(f, logNo);
					else
						f.createNewFile();
					Writer w = new OutputStreamWriter(new FileOutputStream(f, true), "UTF-8");
					BufferedWriter bw = new BufferedWriter(w);
					for (int i = 0; i < pending.size(); i++) {
						JSONObject entry = new JSONObject((String) pending.get(i));
						String text = entry.optString("text", "undifine");
						String time = entry.optString("time", "undifine");
						String className = entry.optString("class", "undifine");
						bw.write(time + " " + className);
						bw.newLine();
						bw.write(text);
						bw.newLine();
						// Flushing after each entry keeps f.length current before rollFile checks
						// the size.
						bw.flush();
						File f0 = rollFile(f, logNo);
						// Example: once file 3 passes 100 bytes, rollFile creates file 4 and the
						// writer switches to it.
						if (!f0.getPath().equals(f.getPath())) {
							bw.close();
							w.close();
							w = new OutputStreamWriter(new FileOutputStream(f0, true), "UTF-8");
							bw = new BufferedWriter(w);
							f = f0;
							logNo++;
						}
					}
					bw.close();
					w.close();
					// The buffer is cleared only after every entry is written; an exception above
					// leaves the entries pending for the next flush.
					pending.clear();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private File rollFile(File f, int logNo) {
		long fileSize = f.length();
		int index = f.getPath().lastIndexOf("/");
		// The new file is named logNo + 1 in the same folder; the number does not come from the
		// current file's name.
		if (fileSize > maxFileSize) {
			String path = f.getPath().substring(0, index);
			File f0 = new File(path + "/" + (logNo + 1));
			try {
				f0.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return f0;
		}
		return f;
	}
}
