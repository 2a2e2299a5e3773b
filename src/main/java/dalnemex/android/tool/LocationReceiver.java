/*
 * Forwards each location fix to a Handler as a Message whose arg1 holds the location type code and
 * whose obj holds the province and city.
 */
package dalnemex.android.tool;

import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class LocationReceiver implements BDLocationListener {

	Handler handler;

	public LocationReceiver(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onReceiveLocation(BDLocation point) {
		Message message = Message.obtain();

		message.arg1 = point.getLocType();
		// String concatenation turns a null province or city into the text "null".
		message.obj = point.getProvince() + " " + point.getCity();

		handler.sendMessage(message);
	}
}
