/*
 * NetBean answer with typed code and msg; data stays an Object.
 */
package xm.redp.ui.netbean.mylordhas;

import xm.redp.ui.netbean.NetBean;

public class HadLordOfMine extends NetBean<Object> {
}
