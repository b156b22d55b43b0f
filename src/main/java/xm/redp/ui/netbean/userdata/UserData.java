/*
 * NetBean answer whose data carries the user's nickname.
 */
package xm.redp.ui.netbean.userdata;

import xm.redp.ui.netbean.NetBean;

public class UserData extends NetBean<Data> {
}
