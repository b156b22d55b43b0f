/*
 * Data of an AdUrl answer: only the redbagAdUrl string.
 */
package xm.redp.ui.netbean.ad;

public class Data {
    private String redbagAdUrl;

    public String getRedbagAdUrl() {
        return redbagAdUrl;
    }
}
