/*
 * Receives UI callbacks from the QQ share SDK. Only errors are acted on: their message is logged
 * under the MyInvitationCodeActivity tag.
 */
package dalnemex.android.activity;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqShareListener implements IUiListener {
    QqShareListener(MyInvitationCodeActivity outerInstance) {
        activity = outerInstance;
    }

    @Override
    public void onComplete(Object obj) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(UiError uierror) {
        Log.e("MyInvitationCodeActivity", uierror.errorMessage);
    }

    final MyInvitationCodeActivity activity;

}
