/*
 * One withdrawal row: money, account and name, all kept as the strings received.
 */
package xm.redp.ui.netbean.tixianmingxi;

public class Data {
    private String money;
    private String account;
    private String name;

    public String getMoney() {
        return money;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }
}
