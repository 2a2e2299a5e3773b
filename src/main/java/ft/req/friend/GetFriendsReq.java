/*
 * Empty subclass; the inherited token fields are the whole request.
 */
package ft.req.friend;

import ft.req.TokenFtReq;

public class GetFriendsReq extends TokenFtReq {	

}
