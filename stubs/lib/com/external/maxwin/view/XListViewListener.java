/*
 * Stand-in for the XListView pull-to-refresh list's listener (com.external.maxwin.view, not served):
 * told when the user pulls to refresh or to load more; id is the one given with the listener.
 */
package com.external.maxwin.view;

public interface XListViewListener {

	void onRefresh(int id);

	void onLoadMore(int id);
}
