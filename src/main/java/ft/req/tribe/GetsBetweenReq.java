/*
 * Token-bearing request holding an id and two offsets as longs, all 0 until set; toSb appends all
 * three after the parent's text.
 */
package ft.req.tribe;

import ft.req.TokenFtReq;

// 获取某id之间的回帖列表请求
public class GetsBetweenReq extends TokenFtReq {
	protected long id;
	protected long upOffset;
	protected long downOffset;
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getUpOffset() {
		return upOffset;
	}

	public void setUpOffset(long upOffset) {
		this.upOffset = upOffset;
	}

	public long getDownOffset() {
		return downOffset;
	}

	public void setDownOffset(long downOffset) {
		this.downOffset = downOffset;
	}

	/**
	 * Example: id 100, upOffset 10 and downOffset 20 give ",id:100,up_offset:10,down_offset:20".
	 */
	public StringBuilder toSb() {
		return super.toSb()
			.append(",id:")
			.append(id)
			.append(",up_offset:")
			.append(upOffset)
			.append(",down_offset:")
			.append(downOffset);
	}
}
