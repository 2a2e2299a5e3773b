/*
 * Orders TTMapBean objects by updateTime, most recent first, returning 1 when the first is older
 * and 0 on equal times.
 */
package ft.bean.tribe;

import java.util.Comparator;

class UpdateTimeDescComparator implements Comparator {

	public int compare(Object arg0, Object arg1) {
		return compareUpdateTimeDesc((TTMapBean) arg0, (TTMapBean) arg1);
	}

	public int compareUpdateTimeDesc(TTMapBean o1, TTMapBean o2) {
		return o1.updateTime < o2.updateTime ? 1 : (o1.updateTime == o2.updateTime ? 0 : -1);
	}

}
