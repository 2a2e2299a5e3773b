/*
 * Supplies the core's login token from stored preferences. The stored string is Base64 AES
 * ciphertext; it is decrypted with FtCenterController's key, parsed as JSON and loaded into a
 * TokenPlusBean.
 */
package app.listener;

import android.content.Context;

import ft.bean.user.TokenPlusBean;
import ft.common.ALog;
import ft.core.FtCenter;

import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.prefs.PrefsCache;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.coder.Aes128Coder;

public class TokenHandler implements FtCenter.ITokenHandler {

    @Override
    public TokenPlusBean getToken() {
        ALog.log(2,"TokenHandler","center no init");
        TokenPlusBean tokenPlusBean = loadToken();

        return tokenPlusBean;
    }

    /**
     * Returns null when no token string is stored, when it is empty, or when the decrypted text is
     * not valid JSON; callers of getToken must handle null.
     */
    private TokenPlusBean  loadToken(){
        String decodedToken = null;

        String encodeToken = PrefsCache.getInstance().getPrefs("info", Context.MODE_PRIVATE, MyApplication.appContext).getString("token", null);

        TokenPlusBean tokenPlusBean = new TokenPlusBean();
        
        if(encodeToken != null && !encodeToken.isEmpty()){
            decodedToken = Aes128Coder.decodeBase64(encodeToken, FtCenterController.getInstance().getAesKey());

            try {
                JSONObject json = new JSONObject(decodedToken);

                tokenPlusBean.toStruct(json);
            } catch (JSONException e) {
                e.printStackTrace();

                tokenPlusBean = null;
            }
        }else{
            tokenPlusBean = null;
        }

        return tokenPlusBean;
    }
}
