/*
 * Thin handler that forwards tribe lookups and background updates to the FtDbCenter it is built
 * with.
 */
package ft.core.db.handler;

import ft.core.db.FtDbCenter;
import ft.core.entity.base.TribeEntity;

public class TribeDb {
	protected FtDbCenter dbCenter;

	public TribeDb(FtDbCenter dbCenter) {
		this.dbCenter = dbCenter;
	}
	
	public TribeEntity searchTribe(long tribeId) {
		return dbCenter.searchTribe(tribeId);
	}
	
	public final int updateTribe(long tribeId, long tribeBackground) {
		// Passes null for the five middle arguments, so only the id and tribeBackground are given.
		return dbCenter.updateTribe(tribeId, null,null,null,null,null,tribeBackground);
	}
}
