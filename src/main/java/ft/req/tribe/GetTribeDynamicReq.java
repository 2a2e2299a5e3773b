/*
 * Token-bearing request for one tribe id; toSb appends ",tribe_id:<id>" to the parent's text, with
 * 0 if the id was never set.
 */
package ft.req.tribe;

import ft.req.TokenFtReq;

// 获取部落动态
public class GetTribeDynamicReq extends TokenFtReq {
	protected long tribeId;
	public long getTribeId() {
		return tribeId;
	}

	public void setTribeId(long tribeId) {
		this.tribeId = tribeId;
	}

	public StringBuilder toSb() {
		return super.toSb()
				.append(",tribe_id:")
				.append(tribeId);
	}
}
