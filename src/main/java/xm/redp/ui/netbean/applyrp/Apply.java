/*
 * NetBean answer with typed code and msg; data stays an Object.
 */
package xm.redp.ui.netbean.applyrp;

import xm.redp.ui.netbean.NetBean;

public class Apply extends NetBean<Object> {
}
