/*
 * Wraps AdMob setup for one screen: it initializes the Mobile Ads SDK when constructed and tags
 * every analytics event with the screen name. createBannerAd returns a plain banner request, and
 * setAdListener returns a listener for banner ads. createInterstitialAd builds, stores and starts
 * loading an interstitial. Both listeners log impressions and clicks to Firebase Analytics with an
 * ad_format of banner or interstitial_banner. They pass close and load-failure callbacks on to the
 * caller's AdMobListener.
 */
package com.dalteDor.salamati.util.ad

import android.content.Context
import android.util.Log
import androidx.core.os.bundleOf
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.dalteDor.salamati.firebase.data.Event
import com.google.firebase.analytics.FirebaseAnalytics

class AdMobUtil(
    private val context: Context,
    private val screenName: String
) {
    /**
     * Assigned in createInterstitialAd, and each call to it replaces the previous instance.
     */
    private lateinit var interstitialAd: InterstitialAd

    /**
     * Initializes the Mobile Ads SDK once per instance, before any request is built.
     */
    init {
        MobileAds.initialize(context)
    }

    fun createBannerAd(): AdRequest {
        return AdRequest.Builder()
            .build()
    }

    /**
     * Loading starts at once, and the caller gets the instance back to show once it has loaded. A
     * click logs AD_CLICK and opening logs AD_IMPRESSION.
     */
    fun createInterstitialAd(adUnit: String, listener: AdMobListener): InterstitialAd {
        interstitialAd = InterstitialAd(context).apply {
            adUnitId = adUnit
            adListener = object : AdListener() {
                override fun onAdClicked() {
                    FirebaseAnalytics.getInstance(context).logEvent(Event.AD_CLICK,
                        bundleOf("ad_format" to "interstitial_banner",
                        "ad_source" to "AdMob",
                        "title" to screenName))
                }

                override fun onAdClosed() {
                    listener.onAdClosed()
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    Log.e("AdMobUtil", errorCode.toString())
                    listener.onAdFailedToLoad()
                }

                override fun onAdOpened() {
                    FirebaseAnalytics.getInstance(context).logEvent(Event.AD_IMPRESSION,
                        bundleOf("ad_format" to "interstitial_banner",
                            "ad_source" to "AdMob",
                            "title" to screenName))
                }
            }
        }
        this.interstitialAd.loadAd(AdRequest.Builder().build())
        return interstitialAd
    }

    /**
     * Unlike the interstitial listener, here a finished load counts as the impression and opening
     * the ad counts as the click.
     */
    fun setAdListener(listener: AdMobListener): AdListener {
        return object : AdListener() {
            override fun onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                FirebaseAnalytics.getInstance(context).logEvent(Event.AD_IMPRESSION,
                    bundleOf("ad_format" to "banner",
                        "ad_source" to "AdMob",
                        "title" to screenName))
            }

            override fun onAdOpened() {
                FirebaseAnalytics.getInstance(context).logEvent(Event.AD_CLICK,
                    bundleOf("ad_format" to "banner",
                        "ad_source" to "AdMob",
                        "title" to screenName))
            }

            override fun onAdClosed() {
                listener.onAdClosed()
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                Log.e("AdMobUtil", errorCode.toString())
                listener.onAdFailedToLoad()
            }
        }
    }

    interface AdMobListener {
        fun onAdClosed()
        fun onAdFailedToLoad()
    }
}
