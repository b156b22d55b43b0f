package xm.redp.ui.netbean.firstpage;

/**
 * Posted on EventBus to ask MainActivity for the last known location again.
 */
public class ReFLocation {
}
