package xm.redp.ui.vm;

/**
 * A location fix, posted on EventBus to refresh the home tab.
 */
public class BLatlng {
    private final double lat;
    private final double lng;

    public BLatlng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public String toString() {
        return "BLatlng{lat=" + lat + ", lng=" + lng + "}";
    }
}
