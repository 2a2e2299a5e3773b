/*
 * Holds a raw list of mobiles; toSb is inherited, so the list never appears in the summary.
 */
package ft.req.friend;

import ft.req.TokenFtReq;

import java.util.List;

public class AddFriendByMobileReq extends TokenFtReq {	
	public List getMobiles() {
		return mobiles;
	}
	public void setMobiles(List list) {
		mobiles = list;
	}
	
	protected List mobiles = null;

}
