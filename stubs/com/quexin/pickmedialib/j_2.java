/*
 * Stand-in for the media picker library (not served): one picked file.
 */
package com.quexin.pickmedialib;

public class j_2 {

    private final String path;

    j_2(String path) {
        this.path = path;
    }

    /** The file's path. */
    public String f() {
        return path;
    }
}
