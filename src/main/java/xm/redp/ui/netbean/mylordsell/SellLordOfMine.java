/*
 * NetBean answer with typed code and msg; data stays an Object.
 */
package xm.redp.ui.netbean.mylordsell;

import xm.redp.ui.netbean.NetBean;

public class SellLordOfMine extends NetBean<Object> {
}
