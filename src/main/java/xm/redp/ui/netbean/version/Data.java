/*
 * Data of an AppVersion answer: a single Android entry.
 */
package xm.redp.ui.netbean.version;

public class Data {
    private Android android;

    public Android getAndroid() {
        return android;
    }
}
