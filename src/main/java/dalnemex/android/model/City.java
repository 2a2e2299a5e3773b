package dalnemex.android.model;

/**
 * A city of the area picker: its name and index (IndexedTitle) and the index of its province.
 */
public class City extends IndexedTitle {

    private int provinceId;

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }
}
