/*
 * Stand-in for the cropper's ratio item (not in the served cropper): a fixed ratio or free.
 */
package com.edmodo.cropper.i;

public class a {

    private final String name;
    private final int x;
    private final int y;

    /** A free ratio when x or y is 0. */
    public a(String name, int x, int y) {
        this.name = name;
        this.x = x;
        this.y = y;
    }

    public String getName() {
        return name;
    }

    /** True for a fixed ratio. */
    public boolean e() {
        return x > 0 && y > 0;
    }

    public int a() {
        return x;
    }

    public int b() {
        return y;
    }
}
