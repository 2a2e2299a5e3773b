/*
 * Network check given to the FtCenter made in the controller's constructor: hasNetwork is false
 * only when getNetworkType reports -1 for the application context.
 */
package dalnemex.android.chat;

import ft.core.FtCenter;

import dalnemex.android.application.MyApplication;
import dalnemex.android.net.ServerAddresses;

class InitNetworkHandler implements FtCenter.INetworkHandler{
	final FtCenterController owner;
    InitNetworkHandler(FtCenterController controller) {
        this.owner = controller;
    }
    @Override
    public boolean hasNetwork()
    {
        return ServerAddresses.getNetworkType(MyApplication.appContext) != -1;
    }
}
