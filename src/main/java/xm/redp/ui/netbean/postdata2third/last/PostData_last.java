/*
 * NetBean answer with typed code and msg; data stays an Object.
 */
package xm.redp.ui.netbean.postdata2third.last;

import xm.redp.ui.netbean.NetBean;

public class PostData_last extends NetBean<Object> {
}
