/*
 * NetBean answer with typed code and msg; data stays an Object.
 */
package xm.redp.ui.netbean.h5shareinfo;

import xm.redp.ui.netbean.NetBean;

public class Share extends NetBean<Object> {
}
