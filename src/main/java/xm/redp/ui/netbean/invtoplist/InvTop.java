/*
 * NetBean answer with typed code and msg; data stays an Object.
 */
package xm.redp.ui.netbean.invtoplist;

import xm.redp.ui.netbean.NetBean;

public class InvTop extends NetBean<Object> {
}
