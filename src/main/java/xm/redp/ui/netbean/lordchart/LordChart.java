/*
 * NetBean answer with typed code and msg; data stays an Object.
 */
package xm.redp.ui.netbean.lordchart;

import xm.redp.ui.netbean.NetBean;

public class LordChart extends NetBean<Object> {
}
