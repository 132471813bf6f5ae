/*
 * Each tab's tag both names its fragment when added and finds it again.
 */
package com.drarilin.mwclg_e.task.home;

public enum Tab {

    TAB1("tab1"),
    TAB2("tab2"),
    TAB3("tab3"),
    TAB4("tab4");

    private String tag;

    Tab(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
