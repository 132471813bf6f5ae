/*
 * Event carrying one int tab value, assigned in the constructor.
 */
package com.drarilin.mwclg_e.event;

public class ToExcuteFragmentEvent {
    public int mTab;
    public ToExcuteFragmentEvent(int mTab) {
        this.mTab = mTab;
    }
}
