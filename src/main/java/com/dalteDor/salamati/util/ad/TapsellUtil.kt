/*
 * Requests and shows a cached Tapsell interstitial video for one zone and logs analytics under the
 * screen name. initializeTapsell must run first, because its request listener stores the delivered
 * ad in interstitialTapsell. createInterstitialVideo shows something only once that field is set.
 * The show callbacks log an impression on open and a click on close, then pass close and error on
 * to the caller's TapsellListener.
 */
package com.dalteDor.salamati.util.ad

import android.content.Context
import android.util.Log
import androidx.core.os.bundleOf
import com.dalteDor.salamati.firebase.data.Event
import com.google.firebase.analytics.FirebaseAnalytics
import ir.tapsell.sdk.Tapsell
import ir.tapsell.sdk.TapsellAd
import ir.tapsell.sdk.TapsellAdRequestListener
import ir.tapsell.sdk.TapsellAdRequestOptions
import ir.tapsell.sdk.TapsellAdShowListener
import ir.tapsell.sdk.TapsellShowOptions

class TapsellUtil(
    private val context: Context,
    private val screenName: String,
    private val zoneId: String
) {
    /**
     * Stays null until a request delivers an ad, and a null ad passed to onAdAvailable leaves the
     * previous value in place.
     */
    var interstitialTapsell: TapsellAd? = null
    private val tapsellAdRequestListener = object : TapsellAdRequestListener {
        override fun onAdAvailable(ad: TapsellAd?) {
            if(ad != null) this@TapsellUtil.interstitialTapsell = ad
        }

        override fun onError(error: String?) {
            Log.e("TapsellUtil", error.toString())
        }
    }
    private val tapsellShowOptions = TapsellShowOptions().apply {
        backDisabled = true
        rotationMode = 1
    }

    fun initializeTapsell() {
        Tapsell.requestAd(
            context, zoneId,
            TapsellAdRequestOptions(TapsellAdRequestOptions.CACHE_TYPE_CACHED),
            tapsellAdRequestListener
        )
    }

    /**
     * Does nothing, and calls no listener method, when no ad has arrived yet.
     */
    fun createInterstitialVideo(listener: TapsellListener) {
        interstitialTapsell?.show(context, tapsellShowOptions, object : TapsellAdShowListener {
            override fun onOpened() {
                FirebaseAnalytics.getInstance(context).logEvent(Event.AD_IMPRESSION,
                    bundleOf("ad_format" to "interstitial_video",
                        "ad_source" to "Tapsell",
                        "title" to screenName))
            }

            override fun onClosed() {
                FirebaseAnalytics.getInstance(context).logEvent(Event.AD_CLICK,
                    bundleOf("ad_format" to "interstitial_video",
                        "ad_source" to "Tapsell",
                        "title" to screenName))
                listener.onClosed()
            }

            override fun onError(error: String?) {
                Log.e("TapsellUtil", error.toString())
                listener.onError()
            }
        })
    }

    interface TapsellListener {
        fun onClosed()
        fun onError()
    }
}
