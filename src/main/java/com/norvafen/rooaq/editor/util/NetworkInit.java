/*
 * Sets up the shared HTTP stack once at startup. It builds an OkHttp client with a file-backed
 * cookie store and 10-second connect, read and write timeouts, then a disk cache under the
 * external cache directory.
 */
package com.norvafen.rooaq.editor.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import l.e_2;
import l.f.b.b;
import l.f.e.a;
import l.f.i.p;

import okhttp3.OkHttpClient;

public class NetworkInit {

    static {
        new OkHttpClient.Builder().build();
    }


    public static void init(Application app) {
        File externalCacheDir = app.getExternalCacheDir();
        // Cookies and the cache both live under the app's external cache directory, in
        // RxHttpCookie and RxHttpCache.
        final File cookieStore = new File(externalCacheDir, "RxHttpCookie");

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cookieJar(new a(cookieStore))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);
        p.m(builder.build());
        p.p(true, true);

        // 配置缓存
        File cacheFile = new File(app.getExternalCacheDir(), "RxHttpCache");
        long cacheSize = 100000L;
        b cacheMode = b.REQUEST_NETWORK_FAILED_READ_CACHE;
        e_2.h(cacheFile, cacheSize, cacheMode);
        e_2.j("time");
    }
}
