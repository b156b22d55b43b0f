/*
 * Data of a Node answer: the num count that NodeFragment shows.
 */
package xm.redp.ui.netbean.nodenode;

public class Data {
    private long num;

    public long getNum() {
        return num;
    }
}
