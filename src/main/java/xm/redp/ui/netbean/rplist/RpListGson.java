/*
 * NetBean answer whose data is the list of red packets.
 */
package xm.redp.ui.netbean.rplist;

import java.util.List;
import xm.redp.ui.netbean.NetBean;

public class RpListGson extends NetBean<List<Data>> {
}
