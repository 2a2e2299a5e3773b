/*
 * Stand-in for the XListView pull-to-refresh list's listener under the name the app's code gives it
 * (com.external.maxwin.view, not served): a(id) is the refresh, b(id) the load-more.
 */
package com.external.maxwin.view;

public interface d_2 {

	/** The user asked for a refresh. */
	void a(int id);

	/** The user asked for more items. */
	void b(int id);
}
