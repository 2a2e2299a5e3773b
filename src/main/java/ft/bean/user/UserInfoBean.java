/*
 * Holds a user's profile on top of the inherited uid, nickname and headPhoto, and maps it to and
 * from an org.json object under snake_case keys such as create_utime and mobile_num. toJson and
 * toStruct use the same key set, so a bean written by one can be read back by the other. The two
 * set overloads fill the bean in place, either by copying another UserInfoBean field by field or
 * by adapting an NpcBean.
 */
package ft.bean.user;

import ft.bean.npc.NpcBean;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoBean extends SimpleInfoBean {
    private static final long serialVersionUID = 1L;
    protected int createUtime = 0;
    protected int firstUtime = 0;
    protected int isUse = 0;
    protected int sex = 0;
    protected int birthdayDate = 0; // 生日日期
    protected String mobileNum = null; // 手机号
    protected String userSign = null; // 签名
    protected String place = null; // 地点

    /**
     * Writes every field into the caller's object and returns that same object, so keys already in
     * it are kept; the no-argument form below passes a fresh JSONObject.
     */
    @Override
    public JSONObject toJson(final JSONObject js) throws JSONException {
        js.put("uid", uid);
        js.put("nickname", nickname);
        js.put("create_utime", createUtime);
        js.put("first_utime", firstUtime);
        js.put("is_use", isUse);
        js.put("sex", sex);
        js.put("birthday_date", birthdayDate);
        js.put("head_photo", headPhoto);
        // In org.json, put with a null value removes the key, so a null mobileNum, userSign or
        // place leaves its key out, and toStruct then reads it back as null.
        js.put("mobile_num", mobileNum);
        js.put("user_sign", userSign);
        js.put("place", place);
        return js;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return this.toJson(new JSONObject());
    }

    @Override
    public void toStruct(final JSONObject js) throws JSONException {
        // Numeric keys are read with get, which throws JSONException when a key is missing or not
        // a number, while the string keys are optional and default to null.
        uid = js.getLong("uid");
        nickname = js.optString("nickname", null);
        createUtime = js.getInt("create_utime");
        firstUtime = js.getInt("first_utime");
        isUse = js.getInt("is_use");
        sex = js.getInt("sex");
        birthdayDate = js.getInt("birthday_date");
        headPhoto = js.getLong("head_photo");
        mobileNum = js.optString("mobile_num", null);
        userSign = js.optString("user_sign", null);
        place = js.optString("place", null);
    }

    public void set(final UserInfoBean p) {
        // Copies references, so both beans share the same String objects afterwards.
        uid = p.uid;
        nickname = p.nickname;
        createUtime = p.createUtime;
        firstUtime = p.firstUtime;
        isUse = p.isUse;
        sex = p.sex;
        birthdayDate = p.birthdayDate;
        headPhoto = p.headPhoto;
        mobileNum = p.mobileNum;
        userSign = p.userSign;
        place = p.place;
    }

    public void set(final NpcBean p) {
        uid = p.getUid();
        nickname = p.getNickname();
        createUtime = p.getCreateUtime();
        // Both time fields take the NPC's creation time, isUse is fixed at 1 and mobileNum is
        // cleared, so toJson omits mobile_num for such a bean unless it is set again.
        firstUtime = p.getCreateUtime();
        isUse = 1;
        sex = p.getSex();
        birthdayDate = p.getBirthdayDate();
        headPhoto = p.getHeadPhoto();
        mobileNum = null;
        userSign = p.getUserSign();
        place = p.getPlace();
    }

    //GET SET--------------------------------------------------
    public int getCreateUtime() {
        return createUtime;
    }

    public void setCreateUtime(int createUtime) {
        this.createUtime = createUtime;
    }

    public int getFirstUtime() {
        return firstUtime;
    }

    public void setFirstUtime(int firstUtime) {
        this.firstUtime = firstUtime;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getBirthdayDate() {
        return birthdayDate;
    }

    public void setBirthdayDate(int birthdayDate) {
        this.birthdayDate = birthdayDate;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getUserSign() {
        return userSign;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }
}
