/*
 * Pairs a user's info with that user's data in two public fields, with no serialization of its
 * own.
 */
package ft.resp.bean;

import ft.bean.user.UserDataBean;
import ft.bean.user.UserInfoBean;

public class InfoDataBean
{
	public UserInfoBean info;
	
	public UserDataBean data;
	
	public InfoDataBean()
	{
		
	}
	
	public InfoDataBean(UserInfoBean info, UserDataBean data)
	{
		this.info = info;
		this.data = data;
	}
}
