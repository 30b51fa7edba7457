/*
 * Stand-in for the RxHttp library (not served): the response cache's settings.
 */
package l;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import l.f.b.b;

public final class e_2 {

    private static File cacheDir;
    private static long maxSize;
    private static b cacheMode;
    private static final Set<String> excludedKeys = new HashSet<>();

    private e_2() {
    }

    /** The cache folder, its size in bytes and the cache mode. */
    public static void h(File dir, long size, b mode) {
        cacheDir = dir;
        maxSize = size;
        cacheMode = mode;
    }

    /** Request parameters left out of the cache key. */
    public static void j(String... keys) {
        excludedKeys.addAll(Arrays.asList(keys));
    }
}
