/*
 * Turns TCP client events into state on the shared FtTcpSynCenter and into calls on its cHandler.
 * clientStatus is 1 after auth success, -2 after auth failure and 0 after a ping timeout or
 * disconnect. At teardown, -1 is treated as a forced close. interval becomes 300 once
 * authenticated and 45 after a disconnect.
 */
package ft.core;

import app.protocol.sized.AbstractSizedMessage;

import ft.common.ALog;

import wv.client.WVClient;
import wv.client.WVClient.IWVClientHandler;
import wv.common.unit.HR;

class TcpSynClientHandler implements IWVClientHandler {
    final FtTcpSynCenter center;
    TcpSynClientHandler(FtTcpSynCenter center) {
        this.center = center;
    }

    @Override
    public void onStart(WVClient client) {

    }

    @Override
    public void onAuthSuccess() {
        this.center.clientStatus = 1;
        this.center.interval = 300;
        this.center.lastSynUtime = 0;
        ALog.log(1000, "tcp", "onAuthSuccess");
        this.center.cHandler.onAuthSuccess();
    }

    @Override
    public void onAuthError() {
        this.center.clientStatus = -2;
        ALog.log(1000, "tcp", "onAuthError");
        this.center.cHandler.onAuthFail();
    }

    @Override
    public void onPingOuttime() {
        this.center.clientStatus = 0;
    }

    @Override
    public void onSendResult(AbstractSizedMessage msg, boolean result) {

    }

    @Override
    public void onReceiveMsg(boolean result, HR hr) {
        if (result) {
            String str = new String((byte[]) hr.obj);
            ALog.log(1000, "tcp", str);
            String[] vals = str.split(":");
            try {
                long uid = Long.parseLong(vals[0]);
                int utime = Integer.parseInt(vals[1]);
                center.handleMsg(uid, utime);
            }
            catch (Exception e) {}
        }
    }

    @Override
    public void onDestory() {
        // A failed auth (-2) gets no callback here, since onAuthError has already reported it.
        if (this.center.clientStatus == -1) {
            ALog.log(1000, "tcp syn", "onForceClose");
            this.center.cHandler.onForceClose();
        }
        else if (this.center.clientStatus != -2) {
            ALog.log(1000, "tcp syn", "onDisConn");
            this.center.clientStatus = 0;
            this.center.interval = 45;
            this.center.cHandler.onDisConn();
        }
    }
}
