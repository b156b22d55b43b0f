/*
 * Data of a DialogApp answer: a long switch and the dialog text.
 */
package xm.redp.ui.netbean.dialogapp;

import com.google.gson.annotations.SerializedName;

public class Data {
    /**
     * The JSON key is "switch", which is a Java keyword.
     */
    @SerializedName("switch")
    private long switchX;
    private String dialogContent;

    public long getSwitch() {
        return switchX;
    }

    public String getDialogContent() {
        return dialogContent;
    }
}
