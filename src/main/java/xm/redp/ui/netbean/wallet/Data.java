/*
 * Data of a Wallet answer: the balance, as a string.
 */
package xm.redp.ui.netbean.wallet;

public class Data {
    private String money;

    public String getMoney() {
        return money;
    }
}
