/*
 * Adds JSON conversion to TokenInfo's token fields and keeps the secret in two forms: secretStr
 * for JSON and the getter, and the inherited byte array secret. toStruct and setSecret both derive
 * the bytes from the string, so the two forms stay in step only when the secret changes through
 * them. iphoneToken is neither written nor read by the JSON methods.
 */
package ft.bean.user;

import net.session.auth.TokenInfo;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJsonPlus;
import wv.common.api.IToStruct;

/**
 * 用户鉴权信息
 * 
 */
public class TokenPlusBean extends TokenInfo implements Serializable, IToJsonPlus, IToStruct {
	private static final long serialVersionUID = 1L;
	/**
	 * iphone token
	 */
	protected String iphoneToken = null;
	/**
	 * secret 的字符串形式
	 */
	protected String secretStr = null;

	@Override
	public JSONObject toJson(JSONObject content) throws JSONException {
		content.put("token_id", this.tokenId);
		content.put("uid", this.uid);
		// The JSON carries secretStr rather than the byte array, and a null secretStr makes
		// org.json's put omit the secret key.
		content.put("secret", this.secretStr);
		content.put("status", this.status);
		content.put("app_id", this.appId);
		content.put("create_utime", this.createUtime);
		content.put("server_id", this.serverId);
		content.put("is_online", this.isOnline);
		return content;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		return this.toJson(new JSONObject());
	}

	@Override
	public void toStruct(JSONObject content) throws JSONException {
		this.tokenId = content.getLong("token_id");
		this.uid = content.getLong("uid");
		this.secretStr = content.getString("secret");
		// getBytes uses the platform default charset, so the bytes for a non-ASCII secret depend
		// on the JVM's setting.
		this.secret = this.secretStr.getBytes();
		// status and is_online are narrowed to byte by a cast, so an input of 300 is stored as 44.
		this.status = (byte) content.getInt("status");
		this.appId = content.getLong("app_id");
		this.createUtime = content.getInt("create_utime");
		this.serverId = content.getLong("server_id");
		this.isOnline = (byte) content.getInt("is_online");
	}

	public long getTokenId() {
		return tokenId;
	}

	public void setTokenId(long tokenId) {
		this.tokenId = tokenId;
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public String getSecret() {
		return secretStr;
	}

	public void setSecret(String secretStr) {
		this.secretStr = secretStr;
		// secretStr must not be null, because getBytes is called on it right away.
		this.secret = this.secretStr.getBytes();
	}

	public byte getStatus() {
		return status;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

	public long getAppId() {
		return appId;
	}

	public void setAppId(long appId) {
		this.appId = appId;
	}

	public int getCreateUtime() {
		return createUtime;
	}

	public void setCreateUtime(int createUtime) {
		this.createUtime = createUtime;
	}

	public long getServerId() {
		return serverId;
	}

	public void setServerId(long serverId) {
		this.serverId = serverId;
	}

	public byte getIsOnline() {
		return isOnline;
	}

	public void setIsOnline(byte isOnline) {
		this.isOnline = isOnline;
	}

	public String getIphoneToken() {
		return iphoneToken;
	}

	public void setIphoneToken(String iphoneToken) {
		this.iphoneToken = iphoneToken;
	}

}
