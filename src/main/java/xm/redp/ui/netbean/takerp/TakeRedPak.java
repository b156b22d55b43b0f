/*
 * NetBean answer to taking a packet; its data holds the money.
 */
package xm.redp.ui.netbean.takerp;

import xm.redp.ui.netbean.NetBean;

public class TakeRedPak extends NetBean<Data> {
}
