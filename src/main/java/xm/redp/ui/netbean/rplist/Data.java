/*
 * One red packet in a list: the id used to take it, its content and its money.
 */
package xm.redp.ui.netbean.rplist;

public class Data {
    private String id;
    private String content;
    private String money;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getMoney() {
        return money;
    }
}
