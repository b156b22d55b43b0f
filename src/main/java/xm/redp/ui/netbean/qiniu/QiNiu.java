/*
 * NetBean answer whose data is the qiniu domain and token.
 */
package xm.redp.ui.netbean.qiniu;

import xm.redp.ui.netbean.NetBean;

public class QiNiu extends NetBean<Data> {
}
