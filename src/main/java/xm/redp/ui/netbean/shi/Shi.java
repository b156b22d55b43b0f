/*
 * NetBean answer with typed code and msg; data stays an Object.
 */
package xm.redp.ui.netbean.shi;

import xm.redp.ui.netbean.NetBean;

public class Shi extends NetBean<Object> {
}
