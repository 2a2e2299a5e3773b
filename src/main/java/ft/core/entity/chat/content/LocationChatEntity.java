/*
 * Extends a chat record with a map location carried as JSON in its content. The converting
 * constructor copies the base record and then reads the image id, size, coordinates and address
 * out of content through LocationContent. getContentStr goes the other way and builds JSON from
 * the current fields. Setters may change the fields in between, but content itself never sees
 * those edits; only getContentStr's result does.
 */
package ft.core.entity.chat.content;

import ft.bean.chat.content.LocationContent;
import ft.core.entity.chat.ChatRecordEntity;

import org.json.JSONException;

/**
 * 位置消息
 */
public class LocationChatEntity extends ChatRecordEntity {
    private static final long serialVersionUID = 1L;
    /**地图截图id*/
    protected long imageId;
    protected int width;
    protected int height;
    protected double lat;
    protected double lng;
    protected String address;

    public LocationChatEntity() {
    }

    /**
     * Copies the base fields, then parses the location from content. Malformed content throws
     * JSONException, which ChatBuilder.build turns into null.
     */
    public LocationChatEntity(ChatRecordEntity chatRecordEntity) throws JSONException {
        // This call must come first, because it fills the inherited content that the next line
        // parses; swapped, the parse would read a field that was never set.
        super.set(chatRecordEntity);
        LocationContent location = new LocationContent(content);
        imageId = location.getImageId();
        width = location.getWidth();
        height = location.getHeight();
        lat = location.getLat();
        lng = location.getLng();
        address = location.getAddress();
    }

    /**
     * Rebuilds JSON from the current fields; content is left unchanged. Returns null if
     * serialization fails.
     */
    public String getContentStr() {
        LocationContent location = new LocationContent();
        location.setImageId(imageId);
        location.setWidth(width);
        location.setHeight(height);
        location.setLat(lat);
        location.setLng(lng);
        location.setAddress(address);
        // str stays null when toJson throws, so callers must handle a null result.
        String str = null;
        try {
            str = location.toJson().toString();
        } catch (JSONException e) {
        }
        return str;
    }

    public long getImageId() {
        return imageId;
    }

    public void setImageId(long imageId) {
        this.imageId = imageId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
