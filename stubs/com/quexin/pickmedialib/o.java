/*
 * Stand-in for the media picker library (not served): the picker's result.
 */
package com.quexin.pickmedialib;

import java.util.List;

public class o {

    private final int requestCode;
    private final List<j_2> items;

    o(int requestCode, List<j_2> items) {
        this.requestCode = requestCode;
        this.items = items;
    }

    /** True when something was picked. */
    public boolean d() {
        return !items.isEmpty();
    }

    public int b() {
        return requestCode;
    }

    public List<j_2> c() {
        return items;
    }
}
