/*
 * Stand-in for the media picker library (not served): the picker's parameters.
 */
package com.quexin.pickmedialib;

public class n {

    boolean videoOnly;
    int requestCode;

    /** Picks videos only. */
    public n i() {
        videoOnly = true;
        return this;
    }

    /** The request code that comes back with the result. */
    public n h(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
