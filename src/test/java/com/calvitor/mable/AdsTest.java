/*
 * Checks the two ad setups that the locale selects on a launched AMain. It checks which ad holder
 * field is filled, that the top banner is shown and layered above the game surface, when the
 * interstitial appears, and that activity lifecycle calls reach the banners.
 */
package com.calvitor.mable;

import android.view.View;
import android.view.ViewGroup;

import com.fsn.cauly.CaulyAdView;
import com.fsn.cauly.CaulyInterstitialAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AdsTest extends AppTest {
    /** True when the banner's layer lies in the content view above the game surface. */
    private boolean overSurface(View banner) {
        // android.R.id.content is a FrameLayout whose later children draw on top, so a higher
        // child index means the banner's layer covers the container of the surface.
        ViewGroup content = activity.findViewById(android.R.id.content);
        View layer = banner.getParent() == content ? banner : (View) banner.getParent();
        return content.indexOfChild(layer) > content.indexOfChild((View) activity.findViewById(R.id.surface).getParent());
    }

    /** Default locale: AdMob banners, the interstitial after 3 s reloaded, lifecycle reaching the banners. */
    @Test
    public void defaultLocaleUsesAdmob() {
        // Shown counts are read before launch and compared as differences, so the checks do not
        // depend on the count starting at zero.
        int shown = InterstitialAd.getShownCount();
        launch();
        assertNull(get(activity, "mCAdCauly"));
        Object ad = get(activity, "mAd");
        AdView top = get(ad, "adTop");
        AdView exit = get(ad, "adExit");
        assertTrue(top.isShown() && overSurface(top) && top.getLoadCount() > 0);
        assertTrue(overSurface(exit) && exit.getLoadCount() > 0);
        // The exit banner is loaded up front but stays invisible until the exit dialog opens.
        assertEquals(View.INVISIBLE, exit.getVisibility());
        // launch already idled 100 ms, so 2800 ms have passed here with no interstitial; the next
        // 300 ms, 3100 in total, must show exactly one.
        idle(2700);
        assertEquals(shown, InterstitialAd.getShownCount());
        idle(300);
        assertEquals(shown + 1, InterstitialAd.getShownCount());
        assertTrue(((InterstitialAd) get(ad, "interstitial")).isLoaded());
        controller.pause();
        assertTrue(top.isPaused() && exit.isPaused());
        controller.resume();
        assertFalse(top.isPaused() || exit.isPaused());
        controller.pause().stop().destroy();
        assertTrue(top.isDestroyed() && exit.isDestroyed());
    }

    /** Korean locale: Cauly banner over the surface, the interstitial requested and shown. */
    @Test
    @Config(qualifiers = "ko")
    public void koreanLocaleUsesCauly() {
        int shown = CaulyInterstitialAd.getShownCount();
        launch();
        assertNull(get(activity, "mAd"));
        CaulyAdView top = get(get(activity, "mCAdCauly"), "adTopBanner");
        assertTrue(top.isShown() && overSurface(top));
        assertNotNull(top.getAdInfo());
        idle(3000);
        assertEquals(shown + 1, CaulyInterstitialAd.getShownCount());
        controller.pause().resume();
        // The two back presses open and then close the exit dialog; this part passes as long as
        // they and the teardown do not throw.
        activity.onBackPressed();
        activity.onBackPressed();
        controller.pause().stop().destroy();
    }
}
