/*
 * Static builder for a signed request to SynUrl.getData() carrying only the token id, time and
 * signature; a null tpb throws NullPointerException.
 */
package ft.core.task.syn;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.SynUrl;

import wv.common.coder.Md5Coder;
import wv.common.helper.DateHelper;
import wv.common.http.JSONHttpReq;

public class GetDataTask {

	public final static JSONHttpReq build(TokenPlusBean tpb){
		JSONHttpReq req = new JSONHttpReq( SynUrl.getData(), false );
		// Held as a long, but concatenation prints it the same as an int would, e.g.
		// "getData&s&100".
		long now = DateHelper.curUtime();
		// signature: md5 of "action&secret&time"
		String key = "getData" + "&" + tpb.getSecret() + "&" + now;
		req.setParams("unittime", now);
		req.setParams("token_id", tpb.getTokenId());
		req.setParams("sign", Md5Coder.md5Str(key));
		return req;
	}
}
