/*
 * NetBean answer with typed code and msg; data stays an Object.
 */
package xm.redp.ui.netbean.caizuanfenhong;

import xm.redp.ui.netbean.NetBean;

public class CaiZuanFenHong extends NetBean<Object> {
}
