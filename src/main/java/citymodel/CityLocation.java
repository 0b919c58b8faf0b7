package citymodel;

/**
 * The located (current) city shown at the top of the city picker.
 */
public class CityLocation extends CityItem {

    public CityLocation(String name, String province, String code) {
        super(name, province, "定位城市", code);
    }
}
