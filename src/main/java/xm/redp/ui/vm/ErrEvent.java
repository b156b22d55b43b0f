package xm.redp.ui.vm;

/**
 * Posted on EventBus when a request to the server fails.
 */
public class ErrEvent {
    private final String msg;

    public ErrEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
