/*
 * Sorts TopicBean objects by creation time and is exposed as TopicDetailBean.DESC. compare casts
 * both arguments to TopicBean.
 */
package ft.bean.other;

import ft.bean.tribe.TopicBean;

import java.util.Comparator;

class TopicCreateTimeComparator implements Comparator{

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareByCreateTime((TopicBean)arg0, (TopicBean)arg1);
	}
	
	// newest first
	public int compareByCreateTime(TopicBean o1, TopicBean o2)
	{
		// Returns 1 when o1 is older, so with times 100 and 200 the 200 topic sorts first. Equal
		// times give 0.
		int result = o1.getCreateTime() < o2.getCreateTime() ? 1 : (o1.getCreateTime() > o2.getCreateTime() ? -1 : 0);
		
		return result;
	}
}
