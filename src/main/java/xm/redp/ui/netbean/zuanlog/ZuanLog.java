/*
 * NetBean answer with typed code and msg; data stays an Object.
 */
package xm.redp.ui.netbean.zuanlog;

import xm.redp.ui.netbean.NetBean;

public class ZuanLog extends NetBean<Object> {
}
