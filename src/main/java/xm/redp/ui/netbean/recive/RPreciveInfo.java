/*
 * NetBean answer with typed code and msg; data stays an Object.
 */
package xm.redp.ui.netbean.recive;

import xm.redp.ui.netbean.NetBean;

public class RPreciveInfo extends NetBean<Object> {
}
