package com.quavevan.businessyh.mine.manage.activity;

/**
 * A timeline row; current marks the row drawn with the custom marker.
 */
public class BusinessActivityBean {

    private boolean current;

    public BusinessActivityBean(boolean current) {
        this.current = current;
    }

    public boolean isCurrent() {
        return current;
    }
}
