package xm.redp.ui.utils;

/**
 * Posted on EventBus to close MainActivity.
 */
public class CloseMain {
}
