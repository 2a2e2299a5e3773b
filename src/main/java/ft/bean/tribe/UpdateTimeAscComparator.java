/*
 * Orders TTMapBean objects by updateTime, least recent first; compare casts both arguments to
 * TTMapBean.
 */
package ft.bean.tribe;

import java.util.Comparator;

class UpdateTimeAscComparator implements Comparator {

	public int compare(Object arg0, Object arg1) {
		return compareUpdateTimeAsc((TTMapBean) arg0, (TTMapBean) arg1);
	}

	public int compareUpdateTimeAsc(TTMapBean o1, TTMapBean o2) {
		return o1.updateTime < o2.updateTime ? -1 : (o1.updateTime > o2.updateTime ? 1 : 0);
	}

}
