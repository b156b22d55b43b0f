/*
 * NetBean answer whose data wraps the Android version entry.
 */
package xm.redp.ui.netbean.version;

import xm.redp.ui.netbean.NetBean;

public class AppVersion extends NetBean<Data> {
}
