/*
 * Token-bearing request naming a tribe and a topic. toSb appends the tribe id before the topic id,
 * in field order rather than the order of the accessors.
 */
package ft.req.tribe;

import ft.req.TokenFtReq;

// 赞一个话题

public class PraiseReq extends TokenFtReq {
	protected long tribeId;
	protected long topicId;

	public long getTopicId() {
		return topicId;
	}

	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}
	
	public long getTribeId() {
		return tribeId;
	}

	public void setTribeId(long tribeId) {
		this.tribeId = tribeId;
	}
	
	public StringBuilder toSb() {
		return super.toSb()
			.append(",tribe_id:")
			.append(tribeId)
			.append(",topic_id:")
			.append(topicId);
	}

}
