/*
 * NetBean answer with typed code and msg; data stays an Object.
 */
package xm.redp.ui.netbean.xian;

import xm.redp.ui.netbean.NetBean;

public class Xian extends NetBean<Object> {
}
