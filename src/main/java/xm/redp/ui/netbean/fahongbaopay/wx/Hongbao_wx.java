/*
 * NetBean answer with typed code and msg; data stays an Object.
 */
package xm.redp.ui.netbean.fahongbaopay.wx;

import xm.redp.ui.netbean.NetBean;

public class Hongbao_wx extends NetBean<Object> {
}
