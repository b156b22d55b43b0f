/*
 * NetBean answer whose data holds the balance that WalletFragment shows.
 */
package xm.redp.ui.netbean.wallet;

import xm.redp.ui.netbean.NetBean;

public class Wallet extends NetBean<Data> {
}
