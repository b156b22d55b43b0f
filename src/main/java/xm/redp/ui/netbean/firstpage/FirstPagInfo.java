/*
 * NetBean answer with typed code and msg; data stays an Object.
 */
package xm.redp.ui.netbean.firstpage;

import xm.redp.ui.netbean.NetBean;

public class FirstPagInfo extends NetBean<Object> {
}
