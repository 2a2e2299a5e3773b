/*
 * Thin handler that forwards user-detail lookups by uid to the FtDbCenter passed in at
 * construction.
 */
package ft.core.db.handler;

import ft.core.db.FtDbCenter;
import ft.core.entity.base.UserDetailEntity;

public class UserDb {
	protected FtDbCenter dbCenter;

	public UserDb(FtDbCenter dbCenter) {
		this.dbCenter = dbCenter;
	}
	
	public UserDetailEntity searchUd(long uid) {
		return dbCenter.searchUd(uid);
	}
}
