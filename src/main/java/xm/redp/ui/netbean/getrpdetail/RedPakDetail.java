/*
 * NetBean answer with typed code and msg; data stays an Object.
 */
package xm.redp.ui.netbean.getrpdetail;

import xm.redp.ui.netbean.NetBean;

public class RedPakDetail extends NetBean<Object> {
}
