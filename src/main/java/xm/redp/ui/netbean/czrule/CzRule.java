/*
 * NetBean answer with typed code and msg; data stays an Object.
 */
package xm.redp.ui.netbean.czrule;

import xm.redp.ui.netbean.NetBean;

public class CzRule extends NetBean<Object> {
}
