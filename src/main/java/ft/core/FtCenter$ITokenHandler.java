package ft.core;

import ft.bean.user.TokenPlusBean;

/**
 * Supplies the token for checkInit when init has not set one.
 */
public interface FtCenter$ITokenHandler {
    TokenPlusBean getToken();
}
