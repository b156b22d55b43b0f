/*
 * NetBean answer whose data is the list of diamond counts.
 */
package xm.redp.ui.netbean.zuanlist;

import java.util.List;
import xm.redp.ui.netbean.NetBean;

public class ZuanList extends NetBean<List<Data>> {
}
