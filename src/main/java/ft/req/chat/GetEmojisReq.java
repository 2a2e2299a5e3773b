/*
 * Adds no fields; the token id and sign alone form the request.
 */
package ft.req.chat;

import ft.req.TokenFtReq;

public class GetEmojisReq extends TokenFtReq {	

}
