/*
 * Tests how JsonHttpTask.build turns a task and a token into HttpReq parameters. A signed task
 * must send token_id and a sign over its feature string, the token secret and the unittime that
 * the request itself carries. ResetPwTask adds an icode_sign over the same unittime.
 * UserAppealTask built with a null token carries neither sign nor token_id.
 */
package ft.core.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ft.bean.user.TokenPlusBean;
import ft.core.task.opinion.UserAppealTask;
import ft.core.task.user.GetInfoTask;
import ft.core.task.user.ResetPwTask;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

import org.junit.Test;

import wv.common.http.HttpReq;

/**
 * Request signing: a signed task sends unittime, token_id and sign = md5Hex(feature&secret&unittime).
 */
public class JsonHttpTaskTest {

    private static String md5Hex(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        // BigInteger with signum 1 reads the digest as a positive number, and %032x pads it to 32
        // hex digits so that leading zero bytes still show.
        return String.format("%032x", new BigInteger(1, d));
    }

    private static TokenPlusBean token() {
        TokenPlusBean token = new TokenPlusBean();
        token.setTokenId(31);
        token.setUid(7);
        token.setSecret("0123456789abcdef");
        return token;
    }

    @Test
    public void signedTaskCarriesFeatureSign() throws Exception {
        GetInfoTask task = new GetInfoTask();
        task.setUid(42);
        Map params = ((HttpReq) ((JsonHttpTask) task).build(token())).getParams();
        // The unittime is read back from the request rather than computed here, so the expected
        // signs do not depend on the clock.
        String u = (String) params.get("unittime");
        assertEquals("31", params.get("token_id"));
        // For uid 42 the feature part is "getInfo:42", so the signed text is
        // "getInfo:42&0123456789abcdef&" followed by the unittime.
        assertEquals(md5Hex("getInfo:42&0123456789abcdef&" + u), params.get("sign"));
    }

    @Test
    public void icodeSignUsesTheSameUnittime() throws Exception {
        ResetPwTask task = new ResetPwTask();
        task.setIcodeId(5);
        task.setIcode("s3cret");
        task.setNewPassword("pw");
        Map params = ((HttpReq) ((JsonHttpTask) task).build(token())).getParams();
        String u = (String) params.get("unittime");
        // The icode sign hashes only the icode and the unittime, without the secret.
        assertEquals(md5Hex("s3cret&" + u), params.get("icode_sign"));
        assertEquals(md5Hex("resetPw:pw&0123456789abcdef&" + u), params.get("sign"));
    }

    @Test
    public void unsignedTaskSendsNoToken() throws Exception {
        UserAppealTask task = new UserAppealTask();
        task.setUsername("ann");
        task.setContent("locked out");
        Map params = ((HttpReq) ((JsonHttpTask) task).build(null)).getParams();
        assertEquals("ann", params.get("username"));
        assertNull(params.get("sign"));
        assertNull(params.get("token_id"));
    }
}
