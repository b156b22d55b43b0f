/*
 * NetBean answer with typed code and msg; data stays an Object.
 */
package xm.redp.ui.netbean.myinvlist;

import xm.redp.ui.netbean.NetBean;

public class MyInvList extends NetBean<Object> {
}
