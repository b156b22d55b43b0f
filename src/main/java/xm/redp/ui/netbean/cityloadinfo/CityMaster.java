/*
 * NetBean answer with typed code and msg; data stays an Object.
 */
package xm.redp.ui.netbean.cityloadinfo;

import xm.redp.ui.netbean.NetBean;

public class CityMaster extends NetBean<Object> {
}
