package xm.redp.ui.netbean.err;

/**
 * Posted on EventBus when an answer from the server can't be parsed: the address and the body.
 */
public class ErrorMsg {
    private final String rplUrl;
    private final String response;

    public ErrorMsg(String url, String response) {
        this.rplUrl = url;
        this.response = response;
    }

    public String getRplUrl() {
        return rplUrl;
    }
}
