package com.ixmelix.FlagFitPro.bean;

/**
 * Item of the (unused) test list.
 */
public class TestBean {

    public TestBean() {
    }
}
