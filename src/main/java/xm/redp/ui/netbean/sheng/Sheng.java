/*
 * NetBean answer with typed code and msg; data stays an Object.
 */
package xm.redp.ui.netbean.sheng;

import xm.redp.ui.netbean.NetBean;

public class Sheng extends NetBean<Object> {
}
