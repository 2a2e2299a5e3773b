package net.valroza.filter;

import net.session.Session;

import wv.common.unit.HR;

/**
 * 过滤器接口
 */
public interface ConnectionFilter {
	/**
	 * 当收到请求时
	 */
	public boolean filterIn(Session handle, HR nextFilter);

	/**
	 * 当返回时
	 */
	public boolean filterOut(Session handle, HR nextFilter);
}
