/*
 * NetBean answer with typed code and msg; data stays an Object.
 */
package xm.redp.ui.netbean.mylordlist;

import xm.redp.ui.netbean.NetBean;

public class MyLordList extends NetBean<Object> {
}
