/*
 * NetBean answer whose data is the node Data holding num.
 */
package xm.redp.ui.netbean.nodenode;

import xm.redp.ui.netbean.NetBean;

public class Node extends NetBean<Data> {
}
