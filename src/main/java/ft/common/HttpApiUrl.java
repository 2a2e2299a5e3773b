/*
 * Builds the full HTTP endpoint URLs the client calls, grouped by feature into nested classes, and
 * also holds a TCP host and port for other code. Two mutable static bases, SER_ADDR and LOG_ADDR,
 * start from built-in defaults, and the setters replace them by appending a fixed project path to
 * the host they are given. Each URL method joins the current base, its group's FILE segment and an
 * action name ending in .do at the moment it is called. A setter call therefore changes every URL
 * built afterwards, but not strings that callers already hold. Only OpinionUrl reads LOG_ADDR; the
 * other groups and FileUrl read SER_ADDR.
 */
package ft.common;

/**
 * 网络接口地址
 * 
 */
public class HttpApiUrl {
    /**
     * Has no default: tcpIp is null and tcpPort is 0 until setTcpAddr or another writer assigns
     * them, and no URL method here reads either one.
     */
    public static String tcpIp;

    /**
     * Default hosts used until setSerAddr or setLogAddr is called; they are kept as two constants
     * so that the log host can be moved on its own.
     */
    private static final String DEF_SER_ADDR = "http://192.168.1.200:8080";
    private static final String DEF_LOG_ADDR = "http://192.168.1.200:8080";
    /**
     * Project paths that the setters append to whatever host they are given, so callers pass only
     * scheme, host and port. A trailing slash on the host would produce a double slash before the
     * project path.
     */
    private static final String SER_PROJ = "/KOProj_v2";
    private static final String LOG_PROJ = "/KOProj_log";
    public static int tcpPort;

    /**
     * Current service base, read by every URL method outside OpinionUrl. It is package-private, so
     * other code in ft.common can read it or overwrite it directly, in which case no suffix is
     * added.
     */
    static String SER_ADDR = DEF_SER_ADDR + SER_PROJ;

    /**
     * Current log base, read only by the OpinionUrl methods.
     */
    static String LOG_ADDR = DEF_LOG_ADDR + LOG_PROJ;

    public static final void setSerAddr(String addr) {
        HttpApiUrl.SER_ADDR = addr + SER_PROJ;
    }

    public static final void setLogAddr(String addr) {
        HttpApiUrl.LOG_ADDR = addr + LOG_PROJ;
    }

    /**
     * Stores ip and port exactly as given; nothing here checks them or combines them into a URL.
     */
    public static final void setTcpAddr(String ip, int port) {
        HttpApiUrl.tcpIp = ip;
        HttpApiUrl.tcpPort = port;
    }

    /**
     * 登录注册地址
     */
    public static final class LoginUrl {
        /**
         * Path segment between the base and the action name. Each group has its own private FILE,
         * so the same action name can appear in two groups without the URLs colliding.
         */
        private static final String FILE = "/login";

        public static final String checkToken() {
            return SER_ADDR + LoginUrl.FILE + "/checkToken.do";
        }

        public static final String forgetPwSmsLogin() {
            return SER_ADDR + LoginUrl.FILE + "/forgetPwSmsLogin.do";
        }

        public static final String pwLogin() {
            return SER_ADDR + LoginUrl.FILE + "/pwLogin.do";
        }

        public static final String reqSms() {
            return SER_ADDR + LoginUrl.FILE + "/reqSms.do";
        }

        public static final String smsLogin() {
            return SER_ADDR + LoginUrl.FILE + "/smsLogin.do";
        }

        public static final String invitationRegister(){
            return SER_ADDR + LoginUrl.FILE + "/invitationRegister.do";
        }

        public static final String smsRegister() {
            return SER_ADDR + LoginUrl.FILE + "/smsRegister.do";
        }
    }

    /**
     * 投诉与意见反馈地址
     */
    public static final class OpinionUrl {
        private static final String FILE = "/opinion";

        public static final String complainLord() {
            return LOG_ADDR + OpinionUrl.FILE + "/complainLord.do";
        }

        public static final String complainUser() {
            return LOG_ADDR + OpinionUrl.FILE + "/complainUser.do";
        }

        public static final String userAppeal() {
            return LOG_ADDR + OpinionUrl.FILE + "/userAppeal.do";
        }

        public static final String userOpinion() {
            return LOG_ADDR + OpinionUrl.FILE + "/userOpinion.do";
        }

        public static final String mobileLog() {
            return LOG_ADDR + OpinionUrl.FILE + "/mobileLog.do";
        }
    }

    /**
     * 好友管理
     */
    public static final class FriendUrl {
        private static final String FILE = "/friend";

        public static final String addFriendByMobile() {
            return SER_ADDR + FriendUrl.FILE + "/addFriendByMobile.do";
        }

        public static final String addFriend() {
            return SER_ADDR + FriendUrl.FILE + "/addFriend.do";
        }

        public static final String applyIcode() {
            return SER_ADDR + FriendUrl.FILE + "/applyIcode.do";
        }

        public static final String banUser() {
            return SER_ADDR + FriendUrl.FILE + "/banUser.do";
        }

        public static final String cancelBan() {
            return SER_ADDR + FriendUrl.FILE + "/cancelBan.do";
        }

        public static final String deleteFriend() {
            return SER_ADDR + FriendUrl.FILE + "/deleteFriend.do";
        }

        public static final String followFriend() {
            return SER_ADDR + FriendUrl.FILE + "/followFriend.do";
        }

        public static final String ignoreUser() {
            return SER_ADDR + FriendUrl.FILE + "/ignoreUser.do";
        }

        public static final String getFriendInfo() {
            return SER_ADDR + FriendUrl.FILE + "/getFriendInfo.do";
        }

        public static final String getBlacks() {
            return SER_ADDR + FriendUrl.FILE + "/getBlacks.do";
        }

        public static final String getFriends() {
            return SER_ADDR + FriendUrl.FILE + "/getFriends.do";
        }

        public static final String getGradeDetail() {
            return SER_ADDR + FriendUrl.FILE + "/getGradeDetail.do";
        }

        public static final String getInfoByIcode() {
            return SER_ADDR + FriendUrl.FILE + "/getInfoByIcode.do";
        }

        public static final String grade() {
            return SER_ADDR + FriendUrl.FILE + "/grade.do";
        }

        public static final String updateFriendPs() {
            return SER_ADDR + FriendUrl.FILE + "/updateFriendPs.do";
        }
    }

    /**
     * 群聊管理
     */
    public static final class ChatUrl {
        private static final String FILE = "/chat";

        public static final String addMember() {
            return SER_ADDR + ChatUrl.FILE + "/addMember.do";
        }

        public static final String createGroup() {
            return SER_ADDR + ChatUrl.FILE + "/createGroup.do";
        }

        public static final String deleteEmojis() {
            return SER_ADDR + ChatUrl.FILE + "/deleteEmojis.do";
        }

        public static final String deleteEmoji() {
            return SER_ADDR + ChatUrl.FILE + "/deleteEmoji.do";
        }

        public static final String getEmojis() {
            return SER_ADDR + ChatUrl.FILE + "/getEmojis.do";
        }

        public static final String getGroups() {
            return SER_ADDR + ChatUrl.FILE + "/getGroups.do";
        }

        public static final String getMembers() {
            return SER_ADDR + ChatUrl.FILE + "/getMembers.do";
        }

        public static final String getMsgs() {
            return SER_ADDR + ChatUrl.FILE + "/getMsgs.do";
        }

        public static final String leaveGroup() {
            return SER_ADDR + ChatUrl.FILE + "/leaveGroup.do";
        }

        public static final String removeMember() {
            return SER_ADDR + ChatUrl.FILE + "/removeMember.do";
        }

        public static final String sendChat() {
            return SER_ADDR + ChatUrl.FILE + "/sendChat.do";
        }

        /**
         * Returns exactly the same URL as updateGroupInfo, so both calls reach one action on the
         * server.
         */
        public static final String updateGroupIcon() {
            return SER_ADDR + ChatUrl.FILE + "/updateGroupInfo.do";
        }

        /**
         * The action literal is sent exactly as spelled here; editing it changes which endpoint is
         * hit, whatever the method is called.
         */
        public static final String updateBackgroundImg() {
            return SER_ADDR + ChatUrl.FILE + "/updateBackgrounpImg.do";
        }

        public static final String updateGroupInfo() {
            return SER_ADDR + ChatUrl.FILE + "/updateGroupInfo.do";
        }

        public static final String updateGroupPs() {
            return SER_ADDR + ChatUrl.FILE + "/updateGroupPs.do";
        }

        /**
         * Returns the uploadEmoji.do action under /chat.
         */
        public static final String updateEmoji() {
            return SER_ADDR + ChatUrl.FILE + "/uploadEmoji.do";
        }

    }

    /**
     * 邀请码管理
     */
    public static final class InvitationUrl {
        private static final String FILE = "/invitation";

        public static final String applyInvitationCode() {
            return SER_ADDR + InvitationUrl.FILE + "/applyInvitationCode.do";
        }

        public static final String getInvitationCodes() {
            return SER_ADDR + InvitationUrl.FILE + "/getInvitationCodes.do";
        }
    }

    /**
     * Data-sync URLs on SER_ADDR under /syn; comitVersion returns the commitVersion.do action.
     */
    public static final class SynUrl {
        private static final String FILE = "/syn";

        public static final String comitVersion() {
            return SER_ADDR + SynUrl.FILE + "/commitVersion.do";
        }

        public static final String getData() {
            return SER_ADDR + SynUrl.FILE + "/getData.do";
        }

        public static final String synchronize() {
            return SER_ADDR + SynUrl.FILE + "/synchronize.do";
        }
    }

    /**
     * 用户管理
     */
    public static final class UserUrl {
        private static final String FILE = "/user";

        public static final String deletePhoto() {
            return SER_ADDR + UserUrl.FILE + "/deletePhoto.do";
        }

        public static final String getCongifSet() {
            return SER_ADDR + UserUrl.FILE + "/getConfigSet.do";
        }

        public static final String getInfoBatch() {
            return SER_ADDR + UserUrl.FILE + "/getInfoBatch.do";
        }

        public static final String getInfo() {
            return SER_ADDR + UserUrl.FILE + "/getInfo.do";
        }

        public static final String getMInfo() {
            return SER_ADDR + UserUrl.FILE + "/getMInfo.do";
        }

        public static final String getPhotos() {
            return SER_ADDR + UserUrl.FILE + "/getPhotos.do";
        }

        public static final String reqResetPw() {
            return SER_ADDR + UserUrl.FILE + "/reqResetPw.do";
        }

        public static final String resetPw() {
            return SER_ADDR + UserUrl.FILE + "/resetPw.do";
        }

        public static final String searchUser() {
            return SER_ADDR + UserUrl.FILE + "/searchUser.do";
        }

        public static final String setPassword() {
            return SER_ADDR + UserUrl.FILE + "/setPassword.do";
        }

        public static final String setUsername() {
            return SER_ADDR + UserUrl.FILE + "/setUsername.do";
        }

        public static final String updateConfig() {
            return SER_ADDR + UserUrl.FILE + "/updateConfig.do";
        }

        public static final String updateFeel() {
            return SER_ADDR + UserUrl.FILE + "/updateFeel.do";
        }

        public static final String updateFollowAble() {
            return SER_ADDR + UserUrl.FILE + "/updateFollowAble.do";
        }

        public static final String updateInfo() {
            return SER_ADDR + UserUrl.FILE + "/updateInfo.do";
        }

        public static final String updatePhoto() {
            return SER_ADDR + UserUrl.FILE + "/updatePhoto.do";
        }

        public static final String updatePhotos() {
            return SER_ADDR + UserUrl.FILE + "/updatePhotos.do";
        }

        public static final String uploadConfigSet() {
            return SER_ADDR + UserUrl.FILE + "/uploadConfigSet.do";
        }
    }

    /**
     * 部落管理
     */
    public static final class TribeUrl {
        private static final String FILE = "/tribe";

        public static final String applyLord() {
            return SER_ADDR + TribeUrl.FILE + "/applyLord.do";
        }

        public static final String cancelPraise() {
            return SER_ADDR + TribeUrl.FILE + "/cancelPraise.do";
        }

        public static final String deletePost() {
            return SER_ADDR + TribeUrl.FILE + "/deletePost.do";
        }

        public static final String deleteTopic() {
            return SER_ADDR + TribeUrl.FILE + "/deleteTopic.do";
        }

        public static final String getFollowTopics() {
            return SER_ADDR + TribeUrl.FILE + "/getFollowTopics.do";
        }

        public static final String getNewTopics() {
            return SER_ADDR + TribeUrl.FILE + "/getNewTopics.do";
        }

        public static final String getPosts() {
            return SER_ADDR + TribeUrl.FILE + "/getPosts.do";
        }

        public static final String getPraises() {
            return SER_ADDR + TribeUrl.FILE + "/getPraises.do";
        }

        public static final String getPostsBetween() {
            return SER_ADDR + TribeUrl.FILE + "/getPostsBetween.do";
        }

        public static final String getTopics() {
            return SER_ADDR + TribeUrl.FILE + "/getTopics.do";
        }

        public static final String getTopic() {
            return SER_ADDR + TribeUrl.FILE + "/getTopic.do";
        }

        public static final String getTribeDynamic() {
            return SER_ADDR + TribeUrl.FILE + "/getTribeDynamic.do";
        }

        public static final String getTribeInfo() {
            return SER_ADDR + TribeUrl.FILE + "/getTribeInfo.do";
        }

        public static final String getUpLord() {
            return SER_ADDR + TribeUrl.FILE + "/getUpLord.do";
        }

        public static final String praise() {
            return SER_ADDR + TribeUrl.FILE + "/praise.do";
        }

        public static final String sendPost() {
            return SER_ADDR + TribeUrl.FILE + "/sendPost.do";
        }

        public static final String sendTopic() {
            return SER_ADDR + TribeUrl.FILE + "/sendTopic.do";
        }

        public static final String updateTribe() {
            return SER_ADDR + TribeUrl.FILE + "/updateTribe.do";
        }
    }

    /**
     * Returns directory prefixes rather than actions: each one ends in a slash and has no FILE
     * segment and no .do. Callers append a file name, so image() + name gives SER_ADDR + "/image/"
     * + name.
     */
    public static final class FileUrl {
        public static final String image() {
            return SER_ADDR + "/image/";
        }

        public static final String vedio() {
            return SER_ADDR + "/vedio/";
        }

        public static final String audio() {
            return SER_ADDR + "/audio/";
        }

        public static final String emoji() {
            return SER_ADDR + "/emoji/";
        }
    }
}
