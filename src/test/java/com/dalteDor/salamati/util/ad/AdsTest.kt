package com.dalteDor.salamati.util.ad

import android.os.Looper
import android.view.View
import com.dalteDor.salamati.MainActivity
import com.dalteDor.salamati.R
import com.dalteDor.salamati.openArticle
import com.dalteDor.salamati.openCategory
import com.dalteDor.salamati.startApp
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsTest {

    /** What the SDK reports when no ad server answers: the Tapsell banner takes the AdMob slot. */
    private fun assertBannerFallsBack(activity: MainActivity, adViewId: Int, tapsellId: Int) {
        // Both ids must be in the current layout. A missing view gives null, and the platform type
        // throws on first use.
        val adView = activity.findViewById<AdView>(adViewId)
        val tapsell = activity.findViewById<View>(tapsellId)
        // isLoading being true shows the screen asked AdMob for a banner before any callback
        // arrived.
        assertTrue(adView.isLoading)
        assertEquals(View.GONE, tapsell.visibility)

        // Calling onAdLoaded before the failure checks that a failure coming after a load still
        // hides the AdMob view and shows Tapsell.
        adView.adListener.onAdLoaded()
        adView.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL)

        assertEquals(View.GONE, adView.visibility)
        assertEquals(View.VISIBLE, tapsell.visibility)
    }

    private fun assertMetrixEvent(screen: String) =
        assertTrue(ShadowLog.getLogsForTag("Metrix").any { it.msg.endsWith(screen) })

    @Test
    fun listLoadsItsBannerAndReportsTheScreen() {
        val activity = startApp()
        activity.openCategory(0)

        assertBannerFallsBack(activity, R.id.adViewItemListFragment, R.id.tapsellBannerItemListFragment)
        assertMetrixEvent("ItemListFragment")
    }

    @Test
    fun detailLoadsItsBannerAndShowsNoInterstitialWithoutAnAd() {
        val activity = startApp()
        activity.openArticle(0)

        assertBannerFallsBack(activity, R.id.adViewItemDetailFragment, R.id.tapsellBannerItemDetailFragment)
        assertMetrixEvent("ItemDetailFragment")

        // Advancing the main looper five seconds lets any delayed work run. With no ad available,
        // no activity may start, so nextStartedActivity is null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun adsThatAnswerAfterTheScreenIsLeftAreIgnored() {
        val activity = startApp()
        activity.openArticle(0)
        // The banner is captured before leaving, because findViewById on the activity can no
        // longer reach it once that screen is gone.
        val detailBanner = activity.findViewById<AdView>(R.id.adViewItemDetailFragment)
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // This failure reaches a listener whose screen has already been left.
        detailBanner.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL)

        val listBanner = activity.findViewById<AdView>(R.id.adViewItemListFragment)
        // The second back press leaves the list for the home screen before the list banner's late
        // failure fires.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        listBanner.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL)
    }
}
