/*
 * NetBean answer with typed code and msg; data stays an Object.
 */
package xm.redp.ui.netbean.wxlogin;

import xm.redp.ui.netbean.NetBean;

public class WxLoginGson extends NetBean<Object> {
}
