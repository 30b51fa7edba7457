/*
 * Stand-in for the RxHttp library (not served): holds the OkHttpClient its requests use and the
 * debug flags.
 */
package l.f.i;

import okhttp3.OkHttpClient;

public final class p {

    private static OkHttpClient client;
    private static boolean debug;
    private static boolean segmentPrint;

    private p() {
    }

    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void p(boolean debug, boolean segmentPrint) {
        p.debug = debug;
        p.segmentPrint = segmentPrint;
    }
}
