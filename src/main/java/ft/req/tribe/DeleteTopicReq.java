/*
 * Token-bearing request that names a tribe and a topic by id; toSb appends both after the parent's
 * text.
 */
package ft.req.tribe;

import ft.req.TokenFtReq;

// 删除帖子
public class DeleteTopicReq extends TokenFtReq {

	protected long tribeId;
	protected long topicId;

	public long getTribeId() {
		return tribeId;
	}

	public void setTribeId(long tribeId) {
		this.tribeId = tribeId;
	}

	public long getTopicId() {
		return topicId;
	}

	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}

	/**
	 * Example: tribe 5 and topic 9 give ",tribe_id:5,topic_id:9".
	 */
	public StringBuilder toSb() {
		return super.toSb()
			.append(",tribe_id:")
			.append(tribeId)
			.append(",topic_id:")
			.append(topicId);
	}
}
