/*
 * NetBean answer whose data is the dialog Data shown here.
 */
package xm.redp.ui.netbean.dialogapp;

import xm.redp.ui.netbean.NetBean;

public class DialogApp extends NetBean<Data> {
}
