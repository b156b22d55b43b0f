/*
 * Data of a TakeRedPak answer: the amount taken, as a string.
 */
package xm.redp.ui.netbean.takerp;

public class Data {
    private String money;

    public String getMoney() {
        return money;
    }
}
