/*
 * Stand-in for RxHttp (not served): the response cache's settings.
 */
package l;

import java.io.File;

import l.f.b.b;

public final class e_2 {

    static File cacheDir;
    static long maxSize;
    static b cacheMode;
    static String[] excludedKeys = {};

    /** The cache folder, its size in bytes and the cache mode. */
    public static void h(File dir, long size, b mode) {
        cacheDir = dir;
        maxSize = size;
        cacheMode = mode;
    }

    /** Request parameters left out of the cache key. */
    public static void j(String... keys) {
        excludedKeys = keys;
    }
}
