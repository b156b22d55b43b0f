/*
 * NetBean answer with typed code and msg; data stays an Object.
 */
package xm.redp.ui.netbean.lucky;

import xm.redp.ui.netbean.NetBean;

public class Lucky extends NetBean<Object> {
}
