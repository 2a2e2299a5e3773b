/*
 * Runs GET and POST requests described by HttpReq objects over HttpURLConnection, with shared
 * default headers, timeouts and an optional proxy. request builds the connection, applies
 * configConn, and holds a semaphore permit from connect until readProgress has copied the body, so
 * at most parallelNum transfers run at once. Progress, the result and failures go to the request's
 * callback and are returned in an HttpResp rather than thrown.
 */
package wv.common.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.Semaphore;

import wv.common.helper.RandomHelper;

public class HttpMgr {

	/**
	 * Generated once per class load, so every request from every instance uses the same multipart
	 * boundary.
	 */
	private static final String BOUNDARY = RandomHelper.randomStr(10);
	private static final String CONTENT_TYPE = "multipart/form-data; boundary="+BOUNDARY;
	private static final String MP_BOUNDARY = "--"+BOUNDARY+"\r\n";
	private static final String STR_CONTENT = MP_BOUNDARY+"Content-Disposition: form-data; name=\"%s\"\r\n\r\n%s\r\n";
	/**
	 * Header for a file part; postConnect writes the raw file bytes right after it and then a CRLF
	 * to end the part.
	 */
	private static final String FILE_CONTENT = MP_BOUNDARY+"Content-Disposition: form-data; name=\"%s\"; filename=\"%s\"\r\n"
			+"Content-Type: multipart/form-data\r\n\r\n";
	
	public static final String END_MP_BOUNDARY = "--"+BOUNDARY+"--\r\n\r\n";
	
	/**
	 * Maps each header name to a List of String values; configConn casts to that shape, so entries
	 * put in through getHeaders must keep it.
	 */
	protected Map defHeaders;
	/**
	 * Connect and read timeouts are in milliseconds and go straight to HttpURLConnection; both
	 * default to 30000, i.e. 30 seconds.
	 */
	protected int defConnOuttime;
	protected int defReadOuttime;
	protected Proxy defProxy;
	/**
	 * Holds parallelNum permits; with the default of 2, a third request blocks in acquire until
	 * another finishes reading.
	 */
	protected Semaphore resources;
	protected int parallelNum;
	
	public HttpMgr(int parallelNum) {
		defHeaders = new HashMap();
		defConnOuttime = 30000;
		defReadOuttime = 30000;
		defProxy = null;
		resources = new Semaphore(parallelNum);
		this.parallelNum = parallelNum;
	}
	public HttpMgr() {
		this(2);
	}
	
	public int getParallelNum() {
		return parallelNum;
	}
	
	public Map getHeaders() {
		return defHeaders;
	}
	public void addHeader(String key, String value) {
		// Repeated calls with the same key add values instead of replacing them, and each value is
		// sent as a separate request property.
		List list = (List) defHeaders.get(key);
		if(list == null) {
			list = new ArrayList(5);
			defHeaders.put(key, list);
		}
		list.add(value);
	}
	public void clearHeader() {
		defHeaders.clear();
	}
	
	public int getConnOuttime() {
		return defConnOuttime;
	}
	public void setConnOuttime(int defConnOuttime) {
		this.defConnOuttime = defConnOuttime;
	}
	
	public int getReadOuttime() {
		return defReadOuttime;
	}
	public void setReadOuttime(int defReadOuttime) {
		this.defReadOuttime = defReadOuttime;
	}
	
	public Proxy getProxy() {
		return defProxy;
	}
	public void setProxy(Proxy defProxy) {
		this.defProxy = defProxy;
	}
	
	/**
	 * Status is set to 1 at connect, 2 before reading and -3 after the result is built; every
	 * catch branch sets -2, stores the exception in resp.error and calls the matching callback.
	 */
	public HttpResp request(HttpReq req) {
		boolean hasAcquire = false;
		HttpResp resp = new HttpResp();
		HttpURLConnection conn = null;
		try {
			req.checkInterrupt();
			if(!req.isGet) {
				conn = builderPostConn(req);
			} else {
				conn = builderGetConn(req);
			}
			configConn(req, conn);
			
			// send request
			resources.acquire();
			hasAcquire = true;
			req.checkInterrupt();
			req.setReqStatus(1);
			conn.connect();
			if(req.callback != null) {
				req.callback.onConn(req);
			}
			if(!req.isGet) {
				postConnect(req, conn);
			}
			try {
				// If the status line cannot be read, the request goes on as if the code were 200,
				// and reading the body decides the outcome.
				resp.respCode = conn.getResponseCode();
			} catch(IOException e) {
				// 取不到状态码时按200继续
				resp.respCode = 200;
			}
			resp.contentLength = conn.getContentLength(); // 这个方法有可能返回-1
			Map<String, List<String>> headers = conn.getHeaderFields();
			resp.headers = new HashMap();
			if(headers != null) {
				resp.headers.putAll(headers);
			}
			// Any code other than 200, including other 2xx codes, ends the request as an
			// IOException; resp keeps the real code and the headers.
			if(resp.respCode != 200) {
				throw new IOException(req.urlStr+":"+resp.respCode);
			}
			
			req.checkInterrupt();
			req.setReqStatus(2);
			if(req.callback != null) {
				req.callback.onReadStart(req, resp.contentLength);
			}
			OutputStream out = readProgress(conn, req, resp.contentLength);
			// The permit is released before handleData, so building the result does not hold up
			// other transfers; clearing hasAcquire stops the finally from releasing it twice.
			resources.release();
			hasAcquire = false;
			
			resp.result = req.handleData(out);
			req.setReqStatus(-3);
			if(req.callback != null) {
				req.callback.onResult(req, resp);
			}
		}
		catch(HttpReqInterruptException e) {
			req.setReqStatus(-2);
			resp.error = e;
			if(req.callback != null) {
				req.callback.onInterrupt(req);
			}
		}
		catch(DataBuildException e) {
			req.setReqStatus(-2);
			resp.error = e;
			if(req.callback != null) {
				req.callback.onBuildError(req, e);
			}
		}
		catch (FileNotFoundException e) {
			req.setReqStatus(-2);
			resp.error = e;
			if(req.callback != null) {
				req.callback.onBuildError(req, new DataBuildException(e));
			}
		}
		catch(InterruptedException e) {
			req.setReqStatus(-2);
			resp.error = e;
			if(req.callback != null) {
				req.callback.onInterrupt(req);
			}
		}
		catch (IOException e) {
			req.setReqStatus(-2);
			resp.error = e;
			// A 200 here means the status was read or assumed but a later step failed, so the code
			// becomes 0 and the response does not look successful.
			if(resp.respCode == 200) {
				resp.respCode = 0;
			}
			if(req.callback != null) {
				req.callback.onError(req, e);
			}
		}
		catch (Exception e) {
			req.setReqStatus(-2);
			resp.error = e;
			if(req.callback != null) {
				req.callback.onError(req, e);
			}
		}
		finally {
			if(hasAcquire) {
				resources.release();
			}
		}
		if(conn != null) {
			conn.disconnect();
		}
		return resp;
	}
	
	private HttpURLConnection builderGetConn(HttpReq req) throws IOException {
		String urlStr = req.urlStr;
		// Each pair is prefixed with '&' and substring(1) drops the first one. Keys are not
		// encoded, and a null value emits the key alone, e.g. {a:"x y", b:null} gives url?a=x+y&b.
		if(req.params.size() > 0) {
			StringBuilder paramBuf = new StringBuilder(128);
			Map.Entry paramEntry;
			for(Iterator it = req.params.entrySet().iterator(); it.hasNext(); ) {
				paramEntry = (Entry) it.next();
				paramBuf.append('&').append((String) paramEntry.getKey());
				if(paramEntry.getValue() != null) {
					paramBuf.append('=').append(URLEncoder.encode((String) paramEntry.getValue(), "utf8"));
				}
			}
			urlStr = req.urlStr+'?'+paramBuf.substring(1);
		}
		URL url = new URL(urlStr);
		HttpURLConnection conn;
		if(defProxy == null) {
			conn = (HttpURLConnection) url.openConnection();
		} else {
			conn = (HttpURLConnection) url.openConnection(defProxy);
		}
		conn.setDoOutput(false);
		conn.setDoInput(true);
		conn.setRequestMethod("GET");
		return conn;
	}
	
	private HttpURLConnection builderPostConn(HttpReq req) throws IOException {
		URL url = new URL(req.urlStr);
		HttpURLConnection conn;
		if(defProxy == null) {
			conn = (HttpURLConnection) url.openConnection();
		} else {
			conn = (HttpURLConnection) url.openConnection(defProxy);
		}
		conn.setDoOutput(true);
		conn.setDoInput(true);
		conn.setUseCaches(false);
		conn.setRequestMethod("POST");
		// Only requests with files are sent as multipart; otherwise no Content-Type is set here
		// and postConnect writes a url-encoded body.
		if(req.fileMap.size() > 0) {
			conn.setRequestProperty("Content-Type", CONTENT_TYPE);
		}
		return conn;
	}

	/***
	 * 请求配置: 超时和请求头
	 * 
	 * @param req	请求
	 * @param conn	链接
	 */
	protected void configConn(HttpReq req, HttpURLConnection conn) {
		conn.setConnectTimeout(defConnOuttime);
		conn.setReadTimeout(defReadOuttime);
		// Default headers are added before the request's own headers; addRequestProperty appends,
		// so a name set in both places is sent with both values.
		if(defHeaders.size() > 0) {
			Map.Entry<String, List<String>> headerEntry;
			List<String> values;
			for(Iterator<Map.Entry<String, List<String>>> hit = defHeaders.entrySet().iterator();
					hit.hasNext(); ) {
				headerEntry = hit.next();
				values = headerEntry.getValue();
				for(Iterator<String> vit = values.iterator(); vit.hasNext(); ) {
					conn.addRequestProperty(headerEntry.getKey(), vit.next());	
				}
			}
		}
		if(req.headers.size() > 0) {
			Map.Entry<String, List<String>> headerEntry;
			List<String> values;
			for(Iterator<Map.Entry<String, List<String>>> hit = req.headers.entrySet().iterator();
					hit.hasNext(); ) {
				headerEntry = hit.next();
				values = headerEntry.getValue();
				for(Iterator<String> vit = values.iterator(); vit.hasNext(); ) {
					conn.addRequestProperty(headerEntry.getKey(), vit.next());	
				}
			}
		}
	}
	
	private void postConnect(HttpReq req, HttpURLConnection conn) throws IOException, HttpReqInterruptException {
		OutputStream post = conn.getOutputStream();
		// Without files, the body is key=value pairs joined by '&' with encoded values, the same
		// form as a GET query string.
		if(req.fileMap.size() == 0) {
			if(req.params.size() > 0) {
				StringBuilder paramBuf = new StringBuilder(128);
				Map.Entry paramEntry;
				for(Iterator it = req.params.entrySet().iterator(); it.hasNext(); ) {
					paramEntry = (Entry) it.next();
					paramBuf.append('&').append((String) paramEntry.getKey())
						.append('=').append(URLEncoder.encode((String) paramEntry.getValue(), "utf8"));
				}
				req.checkInterrupt();
				post.write(paramBuf.substring(1).getBytes());
				post.flush();
			}
		} else {
			// In multipart mode the plain parameters go first as text parts with their values
			// unencoded, and the file parts follow.
			if(req.params.size() > 0) {
				StringBuilder paramBuf = new StringBuilder(128);
				Map.Entry paramEntry;
				for(Iterator it = req.params.entrySet().iterator(); it.hasNext(); ) {
					paramEntry = (Entry) it.next();
					paramBuf.append(String.format(STR_CONTENT, 
							paramEntry.getKey(), paramEntry.getValue()));
				}
				req.checkInterrupt();
				post.write(paramBuf.toString().getBytes());
			}
			
			if(req.fileMap.size() > 0) {
				Map.Entry<String, List<File>> filesEntry;
				File file;
				String fileName;
				String fileKey;
				// With a 512-byte buffer and a 5 KB threshold, a 12000-byte file gets
				// onUploadProcess at 5120 and 10240 only; the last 1760 bytes are covered by
				// onFinishUpload.
				byte[] buf = new byte[512];
				int len;
				long current = 0;
				long total;
				int chunkSize;
				FileInputStream fin;
				List<File> files;
				for(Iterator<Map.Entry<String, List<File>>> fit = req.fileMap.entrySet().iterator(); 
						fit.hasNext(); ) {
					filesEntry = fit.next();
					files = filesEntry.getValue();
					for(Iterator<File> it = files.iterator(); it.hasNext(); ) {
						req.checkInterrupt();
						file = it.next();
						current = 0;
						chunkSize = 0;
						fileName = file.getName();
						// onStartUpload receives the bare file name, while the progress and finish
						// callbacks receive the path.
						fileKey = file.getPath();
						post.write(String.format(FILE_CONTENT, filesEntry.getKey(), fileName).getBytes());
						total = file.length();
						// A missing file throws FileNotFoundException here, which request turns
						// into onBuildError.
						fin = new FileInputStream(file);
						try {
						if(req.callback != null) {
							req.callback.onStartUpload(req, fileName, total);
						}
						while(true) {
							len = fin.read(buf);
							if(len == -1) {
								break;
							}
							post.write(buf, 0, len);
							current += len;
							chunkSize += len;
							if(chunkSize >= 1024*5) {
								if(req.callback != null) {
									req.callback.onUploadProcess(req, fileKey, current, total);
								}
								chunkSize = 0;
							}
						}
						req.checkInterrupt();
						post.write("\r\n".getBytes());
						post.flush();
						} finally {
							fin.close();
						}
						if(req.callback != null) {
							req.callback.onFinishUpload(req, fileKey);
						}
					}
				}
			}
			
			req.checkInterrupt();
			post.write(END_MP_BOUNDARY.getBytes());
			post.flush();
		}
		post.close();
	}
	
	private OutputStream readProgress(HttpURLConnection conn, HttpReq req, long respLength)
			throws IOException, DataBuildException, HttpReqInterruptException {
		// Interruption is checked only before the copy starts and at each 5 KB progress step, not
		// on every 128-byte read.
		InputStream in = conn.getInputStream();
		byte[] buf = new byte[128];
		int len;
		int chunkSize = 0;
		int current = 0;
		req.checkInterrupt();
		OutputStream out = req.getOutStream(respLength);
		boolean done = false;
		try {
		while(true) {
			len = in.read(buf);
			if(len == -1) {
				break;
			}
			out.write(buf, 0, len);
			chunkSize += len;
			current += len;
			if(chunkSize >= 1024*5) {
				req.checkInterrupt();
				if(req.callback != null) {
					req.callback.onReadProcess(req, current, respLength);
				}
				chunkSize = 0;
			}
		}
		// If the copy fails, the finally closes out; on success out is returned still open for
		// handleData.
		done = true;
		} finally {
			if(!done) {
				out.close();
			}
		}
		in.close();
		return out;
	}
	
}
