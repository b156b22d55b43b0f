/*
 * One platform entry of a version answer: version, remark and appUrl, all strings.
 */
package xm.redp.ui.netbean.version;

public class Android {
    private String version;
    private String remark;
    private String appUrl;

    public String getVersion() {
        return version;
    }

    public String getRemark() {
        return remark;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
