// Replacement of FlycoTabLayout (not served): told when the user taps a tab.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** Another tab than the current one was tapped; it is now current. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
