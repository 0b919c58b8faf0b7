package citymodel;

/**
 * One city of the city picker (name, province, pinyin for sorting, city code).
 */
public class CityItem {
    private String name;
    private String province;
    private String pinyin;
    private String code;

    public CityItem(String name, String province, String pinyin, String code) {
        this.name = name;
        this.province = province;
        this.pinyin = pinyin;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getCode() {
        return code;
    }
}
