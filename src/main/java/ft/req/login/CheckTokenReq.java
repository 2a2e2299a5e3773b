/*
 * Adds no fields or methods, so all its state and behaviour come from TokenFtReq.
 */
package ft.req.login;

import ft.req.TokenFtReq;

public class CheckTokenReq extends TokenFtReq
{
}
