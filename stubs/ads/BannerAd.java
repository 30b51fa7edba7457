/*
 * Stand-in for the banner ad service: ad services are not rebuilt here, so the slot stays empty.
 */
package ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class BannerAd {

    private BannerAd() {
    }

    public static void show(Context context, FrameLayout container) {
        container.removeAllViews();
    }
}
