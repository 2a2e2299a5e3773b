/*
 * Token-bearing request for one topic id; toSb appends it as ",topic_id:<id>", and the id is 0
 * until set.
 */
package ft.req.tribe;

import ft.req.TokenFtReq;

//　获取帖子内容请求
public class GetTopicReq extends TokenFtReq {
	protected long  topicId;
	public long getTopicId() {
		return topicId;
	}

	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}

	@Override
	public StringBuilder toSb() {
		return super.toSb()
			.append(",topic_id:")
			.append(topicId);
	}
}
