/*
 * Runs a list of ConnectionFilter objects as one filter: filterIn in list order, filterOut in
 * reverse. The first filter returning false stops the walk and the chain returns false; otherwise
 * it returns true.
 */
package net.valroza.filter;

import net.session.Session;

import java.util.ArrayList;
import java.util.List;

import wv.common.unit.HR;

/**
 * 过滤器链 按顺序进入 逆序返回
 */
public class FilterChain implements ConnectionFilter {
	private List filters = null;
	/**
	 * Number of leading entries in filters that both loops visit.
	 */
	private int count = 0;
	
	public FilterChain() {
		this.filters = new ArrayList();
	}
	
	@Override
	public boolean filterIn(Session handle, HR nextFilter) {
		for (int i = 0; i < this.count; ++i) {
			if (!((ConnectionFilter)this.filters.get(i)).filterIn(handle, nextFilter)) return false;
		}
		return true;
	}
	
	@Override
	public boolean filterOut(Session handle, HR nextFilter) {
		for (int i = this.count - 1 ; i>-1; --i) {
			if (!((ConnectionFilter)this.filters.get(i)).filterOut(handle, nextFilter)) return false;
		}
		return true;
	}
}
