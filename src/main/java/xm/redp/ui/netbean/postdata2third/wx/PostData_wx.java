/*
 * NetBean answer with typed code and msg; data stays an Object.
 */
package xm.redp.ui.netbean.postdata2third.wx;

import xm.redp.ui.netbean.NetBean;

public class PostData_wx extends NetBean<Object> {
}
