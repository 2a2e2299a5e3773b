/*
 * Request with no fields of its own; all it carries comes from TokenFtReq.
 */
package ft.req.user;

import ft.req.TokenFtReq;

public class GetMInfoReq extends TokenFtReq {
}
