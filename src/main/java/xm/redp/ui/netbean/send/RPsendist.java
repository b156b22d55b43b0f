/*
 * NetBean answer with typed code and msg; data stays an Object.
 */
package xm.redp.ui.netbean.send;

import xm.redp.ui.netbean.NetBean;

public class RPsendist extends NetBean<Object> {
}
