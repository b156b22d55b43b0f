/*
 * Data of a QiNiu answer: a domain and a token, both strings.
 */
package xm.redp.ui.netbean.qiniu;

public class Data {
    private String domain;
    private String token;

    public String getDomain() {
        return domain;
    }

    public String getToken() {
        return token;
    }
}
