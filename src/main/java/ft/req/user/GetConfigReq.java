/*
 * Request with no fields of its own; everything it carries comes from TokenFtReq.
 */
package ft.req.user;

import ft.req.TokenFtReq;

public class GetConfigReq extends TokenFtReq {
}
