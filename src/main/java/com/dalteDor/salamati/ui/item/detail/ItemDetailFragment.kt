/*
 * Shows one content entry on a detail screen and surrounds it with ads. The entry arrives as a
 * JSON string in the navigation arguments and is parsed by Gson on first use. onViewCreated then
 * fills the collapsing title, image and body text from it. An AdMob banner gives way to a Tapsell
 * banner when it fails, and an AdMob interstitial that fails to load sets up Tapsell instead; a
 * delayed runnable then shows whichever is available. The toolbar menu offers sharing the entry as
 * text.
 */
package com.dalteDor.salamati.ui.item.detail

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.gson.Gson
import com.dalteDor.salamati.MainActivity
import com.dalteDor.salamati.R
import com.dalteDor.salamati.ui.item.model.Item
import com.dalteDor.salamati.util.ad.AdMobUtil
import com.dalteDor.salamati.util.ad.TapsellUtil
import com.dalteDor.salamati.util.setImageUrl
import ir.metrix.sdk.Metrix
import ir.tapsell.sdk.bannerads.TapsellBannerView
import java.io.IOException

class ItemDetailFragment : Fragment() {

    companion object {
        /**
         * Request code passed with the share chooser launched in shareContent.
         */
        private const val CHOOSER_REQUEST_CODE = 1000
    }

    private val args: ItemDetailFragmentArgs by navArgs()

    /**
     * Parsed lazily, so args is read only once the fragment has its arguments; every later use
     * returns the same Item. Malformed JSON fails on first access, which happens inside
     * onViewCreated.
     */
    private val item by lazy {
        Gson().fromJson(args.item, Item::class.java)
    }

    /**
     * Assigned at the start of onViewCreated, before the runnable that reads it is posted, so the
     * runnable always sees it set.
     */
    private lateinit var interstitialAdMob: InterstitialAd

    /**
     * Holds only the delayed interstitial runnable, and that is cleared in onDestroyView.
     */
    private val handler = Handler()

    /**
     * Lazy because requireContext() throws before the fragment is attached; the first use is in
     * onViewCreated.
     */
    private val adMobUtil by lazy { AdMobUtil(requireContext(), ItemDetailFragment::class.java.simpleName) }

    /**
     * Also lazy for requireContext(); it is first built either by the AdMob failure callback or by
     * the delayed runnable, whichever runs first.
     */
    private val tapsellUtil by lazy {
        TapsellUtil(
            requireContext(),
            ItemDetailFragment::class.java.simpleName,
            getString(R.string.key_tapsell_interstitial_banner_detail)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment, and the share action never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_item_detail, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Logs one analytics event, named after this class, each time the view is created.
        Metrix.getInstance().newEvent(javaClass.simpleName)

        // When AdMob cannot load, Tapsell is initialised here so its interstitial may be ready by
        // the time the delayed runnable checks it.
        interstitialAdMob = adMobUtil.createInterstitialAd(getString(R.string.key_admob_interstitial_detail),
        object: AdMobUtil.AdMobListener{
            override fun onAdFailedToLoad() {
                tapsellUtil.initializeTapsell()
            }
            override fun onAdClosed() {
            }
        })

        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbarLayoutItemDetailFragment)
            .let { collapsing ->
                collapsing.title = item.title
                collapsing.setCollapsedTitleTypeface(
                    ResourcesCompat.getFont(
                        requireContext(),
                        R.font.iran_sans_mobile
                    )
                )
                collapsing.setExpandedTitleTypeface(
                    ResourcesCompat.getFont(
                        requireContext(),
                        R.font.iran_sans_mobile
                    )
                )
            }
        (requireActivity() as MainActivity).setSupportActionBar(view.findViewById(R.id.toolbarItemDetailFragment))
        // findNavController throws IllegalStateException when the fragment is outside a NavHost.
        // Both exceptions are printed rather than crashing on a back tap.
        requireView().findViewById<Toolbar>(R.id.toolbarItemDetailFragment)
            .setNavigationOnClickListener {
                try {
                    findNavController().popBackStack()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
        requireView().findViewById<ImageView>(R.id.imageItemDetailFragment)
            .setImageUrl(item.image)

        requireView().findViewById<TextView>(R.id.textItemDetailFragment).text =
            item.content

        showBannerAd()

        val runnable = Runnable {
            // isLoaded is false both while loading and after a failure, so either case falls
            // through to Tapsell.
            if (interstitialAdMob.isLoaded)
                interstitialAdMob.show()
            else {
                tapsellUtil.interstitialTapsell?.let {
                    tapsellUtil.createInterstitialVideo(object : TapsellUtil.TapsellListener {
                        override fun onClosed() {
                        }

                        override fun onError() {
                        }
                    })
                }
            }
        }
        // The interstitial is tried five seconds after the view is created. If AdMob has not
        // loaded by then, Tapsell is used instead, but only when tapsellUtil.interstitialTapsell
        // is non-null. Leaving the screen sooner cancels it in onDestroyView.
        handler.postDelayed(runnable, 5000)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Passing null removes every pending callback and message, so the interstitial cannot show
        // after the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.item_detail_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Only the share action is handled here. Every item, including that one, still reaches
        // super, and its return value is passed on.
        when (item?.itemId) {
            R.id.action_item_detail_share -> {
                shareContent()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Shares the content
     */
    private fun shareContent() {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)

            // The wildcard type lets the chooser list any app that accepts ACTION_SEND.
            shareIntent.type = "*/*"

            // Joins a fixed header, the entry's title and body, and a footer holding the download
            // link from resources, separated by blank lines.
            val text = "\uD83C\uDF3F اپلیکیشن جامع سلامت \uD83C\uDF3F\n\n" +
                    "${item.title} \n\n\n ${item.content} \n\n\n" +
                    "همه چی اینجاس \uD83D\uDC47\n${getString(R.string.link_market_download)}"
            shareIntent.putExtra(Intent.EXTRA_TEXT, text)

            startActivityForResult(Intent.createChooser(shareIntent, "اشتراک از طریق"), CHOOSER_REQUEST_CODE)
        } catch (exception: IOException) {
            exception.printStackTrace()
        }
    }

    /**
     * Loads the AdMob banner into the layout's AdView. If it fails, the listener swaps that slot
     * for the Tapsell banner view.
     */
    private fun showBannerAd() {
        requireView().findViewById<AdView>(R.id.adViewItemDetailFragment).loadAd(adMobUtil.createBannerAd())
        requireView().findViewById<AdView>(R.id.adViewItemDetailFragment).setAdListener(
            adMobUtil.setAdListener(object : AdMobUtil.AdMobListener {
                override fun onAdFailedToLoad() {
                    // The listener can fire after the view is destroyed. Returning on a null view
                    // keeps requireView from throwing IllegalStateException.
                    if (view == null) return
                    requireView().findViewById<AdView>(R.id.adViewItemDetailFragment).apply {
                        visibility = View.GONE
                    }
                    // Only visibility changes here; the Tapsell view takes the place the hidden
                    // AdView leaves.
                    requireView().findViewById<TapsellBannerView>(R.id.tapsellBannerItemDetailFragment)
                        .apply {
                            visibility = View.VISIBLE
                        }
                }

                override fun onAdClosed() {
                }
            })
        )
    }

}
