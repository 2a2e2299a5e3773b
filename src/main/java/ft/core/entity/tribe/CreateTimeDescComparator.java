/*
 * Orders TopicEntity objects by createTime, largest value first, and TopicEntity shares one
 * instance as TOPIC_DESC.
 */
package ft.core.entity.tribe;

import java.util.Comparator;

class CreateTimeDescComparator implements Comparator {

	@Override
	public int compare(Object arg0, Object arg1) {
		
		// Both arguments must be TopicEntity instances; anything else throws ClassCastException.
		return compareCreateTime((TopicEntity)arg0, (TopicEntity)arg1);
	}

	public int compareCreateTime(TopicEntity bean1, TopicEntity bean2) {
		
		// Newest first. Equal times compare as 0.
		return (bean1.createTime < bean2.createTime ? 1 : (bean1.createTime > bean2.createTime ? -1 : 0));
	}
}
