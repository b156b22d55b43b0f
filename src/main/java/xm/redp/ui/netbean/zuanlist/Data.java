/*
 * One entry of a ZuanList: a diamond count, as a long.
 */
package xm.redp.ui.netbean.zuanlist;

public class Data {
    private long num;

    public long getNum() {
        return num;
    }
}
