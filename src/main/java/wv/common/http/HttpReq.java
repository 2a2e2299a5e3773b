/*
 * Holds one HTTP request's URL, method, parameters, files, headers, callback and run status, and
 * leaves turning the response bytes into a result to subclasses through handleData. Callers fill
 * it through the setParams overloads and addHeader. Code in this package moves the status with
 * setReqStatus and polls checkInterrupt, which turns an earlier call to interrupt or
 * forceInterrupt into a HttpReqInterruptException. Response bytes are collected in the stream from
 * getOutStream and then handed to handleData, so a subclass that overrides one of these must match
 * the other.
 */
package wv.common.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * http请求
 * 
 */
public abstract class HttpReq {
	/**
	 * Negative statuses are end states and zero is waiting; isRun counts only the positive ones,
	 * writing and reading, as running.
	 */
	public static final int REQ_STATUS_INTERRUPT = -1;
	public static final int REQ_STATUS_ERROR = -2;
	public static final int REQ_STATUS_FINISH = -3;
	public static final int REQ_STATUS_WAITING = 0;
	public static final int REQ_STATUS_WRITING = 1;
	public static final int REQ_STATUS_READING = 2;
	protected String urlStr = null;
	protected boolean isGet = true;
	/**
	 * Parameter names map to String values, while fileMap and headers map each name to a list, so
	 * one name can carry several files or header values.
	 */
	protected Map params = null;
	protected Map headers = null;
	protected Map fileMap = null;
	protected IHttpReqCallback callback = null;
	private int reqStatus = 0; // 请求状态
	protected Object tag = null;

	public HttpReq(String url) {
		this(url, true);
	}

	public HttpReq(String url, boolean isGet) {
		urlStr = url;
		this.isGet = isGet;
		params = new HashMap();
		headers = new HashMap();
		fileMap = new HashMap();
	}

	/** 判断请求是否在进行中 **/
	public final boolean isRun() {
		return reqStatus > 0;
	}

	/** 检查中断 */
	final void checkInterrupt() throws HttpReqInterruptException {
		if (reqStatus == REQ_STATUS_INTERRUPT)
			throw new HttpReqInterruptException();
	}

	/**
	 * Package-private, so only classes in this package move a request through its statuses.
	 */
	final void setReqStatus(int status) {
		reqStatus = status;
	}

	/** 中断 **/
	public final boolean interrupt() {
		// A request can be interrupted only while waiting or writing; in the reading status or any
		// end status this returns false and leaves the status as it is.
		boolean bln = true;
		if (reqStatus == REQ_STATUS_WAITING || reqStatus == REQ_STATUS_WRITING)
			reqStatus = REQ_STATUS_INTERRUPT;
		else
			bln = false;
		return bln;
	}

	/** 强制中断 **/
	public final void forceInterrupt() {
		// Unlike interrupt, this also stops a request that is already reading, but it leaves any
		// negative end status alone, so an error or finish is never overwritten.
		if (reqStatus >= 0) {
			reqStatus = REQ_STATUS_INTERRUPT;
		}
	}

	/** 获取自定义数据 **/
	public final Object getTag() {
		return tag;
	}

	/** 设置自定义数据 **/
	public final void setTag(Object tag) {
		this.tag = tag;
	}

	/** 设置多个请求参数 **/
	public final void setParams(Map paramsMap) {
		// Each key and value is cast to String, so a map holding other types fails here with
		// ClassCastException; null values are then skipped by the String overload.
		for (Iterator iterator = paramsMap.entrySet().iterator(); iterator
				.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			setParams((String) entry.getKey(), (String) entry.getValue());
		}
	}

	/** 设置简单类型参数 **/
	public final void setParams(String key, String val) {
		// A null value is ignored rather than stored, so an earlier value for the same key stays
		// in place.
		if (val != null)
			params.put(key, val);
	}

	public final void setParams(String key, long val) {
		params.put(key, String.valueOf(val));
	}

	/** 设置简单类型参数 **/
	public final void setParams(String key, long val, long defVal) {
		// The defVal overloads store the value only when it differs from defVal: setParams("page",
		// 0, 0) adds nothing, while setParams("page", 3, 0) stores "3".
		if (val != defVal) {
			params.put(key, String.valueOf(val));
		}
	}

	/** 设置简单类型参数 **/
	public final void setParams(String key, int val) {
		String v = String.valueOf(val);
		params.put(key, v);
	}

	/** 设置简单类型参数 **/
	public final void setParams(String key, int val, int defVal) {
		if (val != defVal) {
			String v = String.valueOf(val);
			params.put(key, v);
		}
	}

	/** 设置简单类型参数 **/
	public final void setParams(String key, double val) {
		String v = String.valueOf(val);
		params.put(key, v);
	}

	/** 设置简单类型参数 **/
	public final void setParams(String key, double val, double defVal) {
		if (val != defVal) {
			String v = String.valueOf(val);
			params.put(key, v);
		}
	}

	/** 设置文件参数 **/
	public final void setParams(String key, File val) {
		if (val != null) {
			// Files accumulate: calling this twice with one key keeps both files, in call order.
			List list = (List) fileMap.get(key);
			if (list == null) {
				list = new LinkedList();
				fileMap.put(key, list);
			}
			list.add(val);
		}
	}

	/** 设置请求头参数 **/
	public final void addHeader(String key, String val) {
		if (val != null) {
			// Values for one header name are appended, not replaced; only clearHeader drops them.
			List list = (List) headers.get(key);
			if (list == null) {
				list = new ArrayList(5);
				headers.put(key, list);
			}
			list.add(val);
		}
	}

	/** 清空请求头参数 **/
	public final void clearHeader() {
		headers.clear();
	}

	/** 是否是get请求 **/
	public final boolean isGet() {
		return isGet;
	}

	/** 获得回调 **/
	public final IHttpReqCallback getCallback() {
		return callback;
	}

	/** 设置回调 **/
	public final void setCallback(IHttpReqCallback callback) {
		this.callback = callback;
	}

	/** 获取请求地址 **/
	public final String getUrl() {
		return urlStr;
	}

	/** 获取请求参数 **/
	public final Map getParams() {
		// Returns the live map, so a caller's changes alter this request's parameters.
		return this.params;
	}

	/** 获取头参数 **/
	public final Map getHeaders() {
		return this.headers;
	}

	protected OutputStream getOutStream(long length)
			throws DataBuildException {

		// The buffer starts at no fewer than 32 bytes: a length of 10, or a negative one, gives
		// 32, while 1000 gives 1000; the long is cast to int for the buffer size.
		long len = length < 32 ? 32 : length;
		return new ByteArrayOutputStream((int) len);
	}

	/** 处理请求结果数据 **/
	protected abstract Object handleData(OutputStream outstream)
			throws DataBuildException;

	/**
	 * 
	 * http请求回调
	 * 
	 * 
	 */
	public interface IHttpReqCallback {
		/**
		 * 请求连接服务器回调
		 * 
		 * @param req
		 */
		void onConn(HttpReq req);

		/**
		 * 开始上传文件回调
		 * 
		 * @param req
		 * @param name
		 *            服务器上的文件名
		 * @param length
		 *            文件大小
		 */
		void onStartUpload(HttpReq req, String name, long length);

		/**
		 * 文件上传进度回调
		 * 
		 * @param req
		 * @param name
		 * @param readed
		 * @param length
		 */
		void onUploadProcess(HttpReq req, String name, long readed, long length);

		/**
		 * 完成上传文件回调
		 * 
		 * @param req
		 * @param fileName
		 */
		void onFinishUpload(HttpReq req, String fileName);

		/**
		 * 开始读取回调
		 * 
		 * @param req
		 * @param length
		 */
		void onReadStart(HttpReq req, long length);

		/**
		 * 读取进度回调
		 * 
		 * @param req
		 * @param readed
		 * @param length
		 */
		void onReadProcess(HttpReq req, long readed, long length);

		/**
		 * 中断回调
		 * 
		 * @param req
		 */
		void onInterrupt(HttpReq req);

		/**
		 * 请求出错回调
		 * 
		 * @param req
		 * @param e
		 */
		void onError(HttpReq req, Exception e);

		/**
		 * 转换数据出错回调
		 * 
		 * @param req
		 * @param e
		 */
		void onBuildError(HttpReq req, DataBuildException e);

		/**
		 * 读取到数据的回调
		 * 
		 * @param req
		 * @param resp
		 */
		void onResult(HttpReq req, HttpResp resp);
	}
}
