/*
 * NetBean answer with typed code and msg; data stays an Object.
 */
package xm.redp.ui.netbean.mylordbuylist;

import xm.redp.ui.netbean.NetBean;

public class MyLordBuyList extends NetBean<Object> {
}
