/*
 * NetBean answer with typed code and msg; data stays an Object.
 */
package xm.redp.ui.netbean.jiaoyidating;

import xm.redp.ui.netbean.NetBean;

public class TradingHall extends NetBean<Object> {
}
