/*
 * Network check given to the center built by resetCenter; it uses the same test as
 * InitNetworkHandler and is false only when getNetworkType returns -1.
 */
package dalnemex.android.chat;

import ft.core.FtCenter;

import dalnemex.android.application.MyApplication;
import dalnemex.android.net.ServerAddresses;

class ResetNetworkHandler implements FtCenter.INetworkHandler{
	final FtCenterController owner;
    ResetNetworkHandler(FtCenterController controller) {
        this.owner = controller;
    }

	@Override
	public boolean hasNetwork()
	{
		return ServerAddresses.getNetworkType(MyApplication.appContext) != -1;
	}
}
