/*
 * NetBean answer with typed code and msg; data stays an Object.
 */
package xm.redp.ui.netbean.lordrecord;

import xm.redp.ui.netbean.NetBean;

public class LordRecord extends NetBean<Object> {
}
