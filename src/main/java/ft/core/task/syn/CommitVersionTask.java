/*
 * Static builder for a signed request that reports a version number; tpb must be non-null, since
 * its secret and token id are read directly.
 */
package ft.core.task.syn;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.SynUrl;

import wv.common.coder.Md5Coder;
import wv.common.helper.DateHelper;
import wv.common.http.JSONHttpReq;

public class CommitVersionTask {

	public final static JSONHttpReq build(TokenPlusBean tpb, long version){
		JSONHttpReq req = new JSONHttpReq( SynUrl.comitVersion(), false );
		// One read feeds unittime and the key; secret s and now 100 sign "commitVersion&s&100".
		int now = DateHelper.curUtime();
		// signature: md5 of "action&secret&time"
		String key = "commitVersion" + "&" + tpb.getSecret() + "&" + now;
		req.setParams("unittime", now);
		req.setParams("token_id", tpb.getTokenId());
		req.setParams("sign", Md5Coder.md5Str(key));
		req.setParams("version", version);
		return req;
	}
}
