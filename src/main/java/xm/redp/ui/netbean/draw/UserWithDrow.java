/*
 * NetBean answer with typed code and msg; data stays an Object.
 */
package xm.redp.ui.netbean.draw;

import xm.redp.ui.netbean.NetBean;

public class UserWithDrow extends NetBean<Object> {
}
