/*
 * NetBean answer whose data is the list of withdrawal rows.
 */
package xm.redp.ui.netbean.tixianmingxi;

import java.util.List;
import xm.redp.ui.netbean.NetBean;

public class TxMingXi extends NetBean<List<Data>> {
}
