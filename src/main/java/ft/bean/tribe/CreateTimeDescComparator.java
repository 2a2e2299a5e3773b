/*
 * Orders TTMapBean objects by createTime, newest first, by returning 1 when the first is older;
 * equal times give 0.
 */
package ft.bean.tribe;

import java.util.Comparator;

class CreateTimeDescComparator implements Comparator {

	public int compare(Object arg0, Object arg1) {
		return compareCreateTimeDesc((TTMapBean) arg0, (TTMapBean) arg1);
	}

	public int compareCreateTimeDesc(TTMapBean o1, TTMapBean o2) {
		return o1.createTime < o2.createTime ? 1 : (o1.createTime > o2.createTime ? -1 : 0);
	}

}
