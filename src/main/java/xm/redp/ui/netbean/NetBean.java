package xm.redp.ui.netbean;

/**
 * The envelope of every answer from the server: code 1 means done, code 0 comes with a msg that
 * says why and no data.
 */
public class NetBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
