/*
 * On start, this Application subclass creates one static l object, registers a c_2 callback whose
 * n() makes it call b again with a new e_2, and makes the first b call. showAd calls f only when
 * a() returns true.
 */
package photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities;

import android.app.Application;

import e.e.b.a.a.c_2;
import e.e.b.a.a.e_2;
import e.e.b.a.a.l;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.R;

public class DripEffect extends Application {

    public final void initAd() {
        interstitialAd = new l(this);
        interstitialAd.d(getString(R.string.app_intrestial));
        interstitialAd.c(new c_2() {
            @Override
            public void n() {
                reloadAd(DripEffect.this);
            }

            @Override
            public void E() {

            }

            @Override
            public void u(int errorCode) {

            }
        });

        interstitialAd.b(new e_2.a().b());
    }

    public static l interstitialAd;

    /**
     * Relies on interstitialAd having been set by onCreate; a call made earlier would dereference
     * null.
     */
    public static void showAd() {
        if (interstitialAd.a()) {
            interstitialAd.f();
        }
    }

    public static void reloadAd(DripEffect adManager) {
        adManager.loadAd();
    }

    public final void loadAd() {
        interstitialAd.b(new e_2.a().b());
    }
    @Override
    public void onCreate() {
        super.onCreate();
        initAd();
    }
}
