/*
 * NetBean answer whose data holds the redbagAdUrl string.
 */
package xm.redp.ui.netbean.ad;

import xm.redp.ui.netbean.NetBean;

public class AdUrl extends NetBean<Data> {
}
