/*
 * Stand-in for the RxHttp library (not served): a CookieJar that keeps the cookies in memory and
 * in the given file, one "url<TAB>cookie" line each.
 */
package l.f.e;

import java.io.File;
import java.io.FileWriter;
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

    public a(File file) {
        this.file = file;
        try {
            for (String line : Files.readAllLines(file.toPath())) {
                String[] parts = line.split("\t", 2);
                HttpUrl url = parts.length == 2 ? HttpUrl.parse(parts[0]) : null;
                Cookie cookie = url == null ? null : Cookie.parse(url, parts[1]);
                if (cookie != null) {
                    cookies.add(cookie);
                }
            }
        } catch (IOException ignored) {
            // no cookies saved yet
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
        for (Cookie cookie : received) {
            cookies.removeIf(c -> c.name().equals(cookie.name()) && c.domain().equals(cookie.domain())
                    && c.path().equals(cookie.path()));
            cookies.add(cookie);
        }
        try (FileWriter writer = new FileWriter(file)) {
            for (Cookie cookie : cookies) {
                if (cookie.persistent()) {
                    writer.write((cookie.secure() ? "https://" : "http://") + cookie.domain() + cookie.path()
                            + "\t" + cookie + "\n");
                }
            }
        } catch (IOException ignored) {
            // the cookies stay in memory
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        cookies.removeIf(c -> c.expiresAt() < System.currentTimeMillis());
        for (Cookie cookie : cookies) {
            if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }
}
