/*
 * Pairs a UserInfoBean with a UserDataBean in public fields, so both travel together as one value.
 */
package ft.bean.other;

import ft.bean.user.UserDataBean;
import ft.bean.user.UserInfoBean;

public class InfoDataBean {

	public UserInfoBean info;
	public UserDataBean data;

	public InfoDataBean() {
		super();
	}

	public InfoDataBean(UserInfoBean info, UserDataBean data) {
		this.info = info;
		this.data = data;
	}

}
