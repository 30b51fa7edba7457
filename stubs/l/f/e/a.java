/*
 * Stand-in for RxHttp's cookie jar (not served): keeps the cookies in memory and in the file.
 */
package l.f.e;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class a implements CookieJar {

    private final File file;
    private final List<Cookie> cookies = new ArrayList<>();

    /**
     * The file is never read, so cookies saved earlier aren't reloaded, unlike RxHttp's store,
     * which reads its disk cache.
     */
    public a(File file) {
        this.file = file;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
        cookies.removeAll(received);
        cookies.addAll(received);
        List<String> lines = new ArrayList<>();
        for (Cookie cookie : cookies) {
            lines.add(cookie.toString());
        }
        try {
            Files.write(file.toPath(), lines);
        } catch (IOException ignored) {
            // the cookies stay in memory
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        for (Cookie cookie : cookies) {
            if (cookie.matches(url) && cookie.expiresAt() > System.currentTimeMillis()) {
                matching.add(cookie);
            }
        }
        return matching;
    }
}
