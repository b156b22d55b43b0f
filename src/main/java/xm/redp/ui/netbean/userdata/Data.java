/*
 * Data of a UserData answer: the nickname that MineActivity shows.
 */
package xm.redp.ui.netbean.userdata;

public class Data {
    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
