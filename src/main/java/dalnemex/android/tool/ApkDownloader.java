/*
 * Downloads an APK from a URL into one fixed file under the device's external files path, and can
 * hand any APK file to the system package installer. Both download methods run the same flow: open
 * the connection, stream the body into the file in 1024-byte chunks, and post codes to the
 * caller's Handler. Those codes are 0 with the content length, 1 with the running byte total, then
 * 2 or 3 at the end depending on the boolean flag, or 4 on a status of 400 or above or on any
 * exception. The throttled variant differs only in how often code 1 is posted. installApk is meant
 * to be called with the File a download returns.
 */
package dalnemex.android.tool;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import dalnemex.android.application.MyApplication;
import dalnemex.android.device.DeviceInfo;

public class ApkDownloader {

	/**
	 * Static and shared by both download methods, so every download writes to the same path and
	 * overwrites the previous one.
	 */
	public static String apkFileName = "neno.apk";
	private int state = 0;

	/**
	 * Returns the target path in every case, including after failure or a partial write; success
	 * or failure is signalled only through the handler codes.
	 */
	public File downloadApk(String apkUrl, Context context, Handler handler, Boolean offline) {

		File downloadPath = new File(DeviceInfo.externalFilesPath + apkFileName);

		int count = -1;
		HttpURLConnection conn = null;
		InputStream in = null;
		FileOutputStream out = null;
		try {
			URL url = new URL(apkUrl);
			conn = (HttpURLConnection) url.openConnection();
			in = conn.getInputStream();
			out = new FileOutputStream(downloadPath);
			byte[] buf = new byte[1024];
			conn.connect();
			int total = 0;
			// Any status below 400 counts as success and its body is saved.
			if (conn.getResponseCode() < 400) {
				Message msg = Message.obtain();
				msg.what = 0;
				// HttpURLConnection reports -1 here when the server sends no length header, so
				// receivers of code 0 must handle -1.
				msg.obj = (Integer) conn.getContentLength();
				if (offline)
					handler.sendMessage(msg);
				while (0 <= 100 && in != null) {
					msg = Message.obtain();
					// read returns -1 at end of stream, which the count check turns into the loop
					// exit.
					count = in.read(buf);
					if (count <= 0) {
						break;
					}
					out.write(buf, 0, count);
					total += count;
					msg.what = 1;
					msg.obj = total;
					if (offline)
						handler.sendMessage(msg);
				}
				// When the flag is false no progress was posted, and only code 3 tells the caller
				// the download ended.
				if (offline) {
					Log.e("last", total + "");
					handler.sendEmptyMessage(2);// 发送消息
				} else {
					handler.sendEmptyMessage(3);// 发送消息
				}
			} else {
				handler.sendEmptyMessage(4);// 发送消息
			}
			conn.disconnect();
			out.close();
			in.close();
		} catch (Exception e) {
			MobclickAgent.reportError(MyApplication.appContext, e);
			handler.sendEmptyMessage(4);// 发送消息
			e.printStackTrace();
		} finally {
			closeQuietly(out);
			closeQuietly(in);
			if (conn != null)
				conn.disconnect();
		}
		return downloadPath;
	}

	public File downloadApkThrottled(String apkUrl, Context context, Handler handler, Boolean offline) {

		File downloadPath = new File(DeviceInfo.externalFilesPath + apkFileName);

		int count = -1;
		HttpURLConnection conn = null;
		InputStream in = null;
		FileOutputStream out = null;
		try {
			URL url = new URL(apkUrl);
			conn = (HttpURLConnection) url.openConnection();
			in = conn.getInputStream();
			out = new FileOutputStream(downloadPath);
			byte[] buf = new byte[1024];
			conn.connect();
			int total = 0;
			if (conn.getResponseCode() < 400) {
				Message msg = Message.obtain();
				msg.what = 0;
				msg.obj = (Integer) conn.getContentLength();
				if (offline)
					handler.sendMessage(msg);
				// Counts chunks since the last report. The check runs before the increment, so the
				// first report comes after chunk 513 and later ones every 512 chunks.
				int sendTime = 0;
				while (0 <= 100 && in != null) {
					msg = Message.obtain();
					count = in.read(buf);
					if (count <= 0) {
						break;
					}
					out.write(buf, 0, count);
					total += count;
					msg.what = 1;
					msg.obj = total;
					// only every 512th chunk is reported
					if (offline) {
						// A chunk is at most 1024 bytes but reads can be shorter, so the bytes
						// between reports vary.
						if (sendTime == 512) {
							sendTime = 0;
							handler.sendMessage(msg);
						}
					}
					sendTime++;
				}
				if (offline) {
					Log.e("last", total + "");
					handler.sendEmptyMessage(2);// 发送消息
				} else {
					handler.sendEmptyMessage(3);// 发送消息
				}
			} else {
				handler.sendEmptyMessage(4);// 发送消息
			}
			conn.disconnect();
			out.close();
			in.close();
		} catch (Exception e) {
			MobclickAgent.reportError(MyApplication.appContext, e);
			handler.sendEmptyMessage(4);// 发送消息
			e.printStackTrace();
		} finally {
			closeQuietly(out);
			closeQuietly(in);
			if (conn != null)
				conn.disconnect();
		}
		return downloadPath;
	}

	/**
	 * Ignores null and logs and swallows an IOException from close, so cleanup in a finally block
	 * never throws.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null)
			return;
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends a VIEW intent for the file's Uri with the package-archive MIME type;
	 * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
	 */
	public void installApk(File file, Context context) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("android.intent.action.VIEW");
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
