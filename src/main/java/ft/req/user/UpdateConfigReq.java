/*
 * Request carrying four int settings on top of TokenFtReq, each listed in the toSb text.
 */
package ft.req.user;

import ft.req.TokenFtReq;

public class UpdateConfigReq extends TokenFtReq {
    /**
     * Each of these four starts at -1000 and keeps that value until its setter is called, so an
     * untouched field shows as -1000 in toSb.
     */
    protected int searchAble = -1000;
    protected int enterAble = -1000;
    protected int topicLevel = -1000;
    protected int appendAble = -1000;

    public int getSearchAble() {
        return searchAble;
    }

    public void setSearchAble(int searchAble) {
        this.searchAble = searchAble;
    }

    public int getEnterAble() {
        return enterAble;
    }

    public void setEnterAble(int enterAble) {
        this.enterAble = enterAble;
    }

    public int getTopicLevel() {
        return topicLevel;
    }

    public void setTopicLevel(int topicLevel) {
        this.topicLevel = topicLevel;
    }

    public int getAppendAble() {
        return appendAble;
    }

    public void setAppendAble(int appendAble) {
        this.appendAble = appendAble;
    }

    /**
     * The labels use snake_case (search_able, enter_able, topic_level, append_able) rather than
     * the field names.
     */
    @Override
    public StringBuilder toSb() {
        return super.toSb().append(",search_able:").append(searchAble)
                .append(",enter_able:").append(enterAble).append(",topic_level:").append(topicLevel)
                .append(",append_able:").append(appendAble);
    }
}
