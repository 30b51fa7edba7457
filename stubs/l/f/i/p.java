/*
 * Stand-in for RxHttp (not served): the OkHttpClient its requests use and the debug flags.
 */
package l.f.i;

import okhttp3.OkHttpClient;

public final class p {

    static OkHttpClient client;
    static boolean debug;
    static boolean segmentPrint;

    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void p(boolean debug, boolean segmentPrint) {
        p.debug = debug;
        p.segmentPrint = segmentPrint;
    }
}
