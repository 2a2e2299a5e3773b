/*
 * Token-bearing request carrying one topic id; toSb appends it as ",topic_id:<id>" after the
 * parent's text.
 */
package ft.req.tribe;

import ft.req.TokenFtReq;

// 取消赞

public class CancelPraiseReq extends TokenFtReq {

	protected long topicId;

	public long getTopicId() {
		return topicId;
	}

	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}

	public StringBuilder toSb() {
		return super.toSb()
			.append(",topic_id:")
			.append(topicId);
	}
}
