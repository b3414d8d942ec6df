/*
 * Shows the home screen: a two-column grid of five fixed category tiles, plus an about card that
 * opens a dialog for sharing or rating the app. The adapter is built once in onCreate, with this
 * fragment as its click listener, and is attached to the RecyclerView in onViewCreated, so the
 * item list outlives view recreation. A tile click maps its position to a ContentType and
 * navigates to the item list with that type's ordinal and a title. Sharing may copy the installed
 * APK into internal storage and offers it, with promotional text, through a chooser.
 */
package com.dalteDor.salamati.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.dalteDor.salamati.BazaarUtils
import com.dalteDor.salamati.PlayUtils
import com.dalteDor.salamati.R
import com.dalteDor.salamati.constant.ContentType
import com.dalteDor.salamati.constant.Flavor

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class HomeFragment : Fragment(), FlexibleAdapter.OnItemClickListener {
    /**
     * Created in onCreate before any view exists; onViewCreated reads it, so initializeAdapter
     * must run first.
     */
    private lateinit var adapter: FlexibleAdapter<AbstractFlexibleItem<*>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeAdapter()
    }

    private fun initializeAdapter() {
        FlexibleAdapter.useTag("HomeAdapter")
        // Order matters here: onItemClick and the span lookup address tiles by position, so index
        // 4 is the full-width tile and maps to HEALTHY_DIET.
        val homeItems = listOf(
            HomeItem(0, "داروی گیاهی", R.drawable.ic_medical_herb),
            HomeItem(1, "غذای گیاهی", R.drawable.ic_vegetarian_food),
            HomeItem(2, "غذای رژیمی", R.drawable.ic_diet_food),
            HomeItem(3, "خواص مواد غذایی", R.drawable.ic_food_property),
            HomeItem(4, "تغذیه سالم", R.drawable.ic_healthy_diet)
        )
        // Passing this registers the fragment as the OnItemClickListener, which is how taps reach
        // onItemClick.
        adapter = FlexibleAdapter(homeItems, this)
    }

    override fun onItemClick(view: View?, position: Int): Boolean {
        // Positions mirror the homeItems order, e.g. tapping the third tile (position 2) opens
        // DIET_FOOD; any other position does nothing but the click is still reported as handled.
        when (position) {
            0 -> navigateToItems(
                ContentType.MEDICAL_HERB,
                getString(R.string.label_medical_herb)
            )
            1 -> navigateToItems(
                ContentType.VEGETARIAN_FOOD,
                getString(R.string.label_vegetarian_food)
            )
            2 -> navigateToItems(ContentType.DIET_FOOD, getString(R.string.label_diet_food))
            3 -> navigateToItems(ContentType.FOOD_PROPERTY, getString(R.string.label_food_property))
            4 -> navigateToItems(
                ContentType.HEALTHY_DIET,
                getString(R.string.label_healthy_diet)
            )
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With two spans per row, positions 0 to 3 fill two rows of two tiles, and position 4
        // takes both spans on a row of its own.
        val layoutManager = SmoothScrollGridLayoutManager(requireContext(), 2)
        // The last item spans the full width of the grid
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == 4) {
                    2
                } else {
                    1
                }
            }
        }
        // The layout manager and adapter are set in a posted runnable, so this runs after the
        // current message finishes rather than during view creation.
        requireView().findViewById<RecyclerView>(R.id.recyclerHomeFragment).post {
            requireView().findViewById<RecyclerView>(R.id.recyclerHomeFragment).apply {
                this.layoutManager = layoutManager
                adapter = this@HomeFragment.adapter
                // Fixed size holds because the shown code never changes the item list after
                // creation.
                setHasFixedSize(true)
                itemAnimator = DefaultItemAnimator()
            }
        }
        requireView().findViewById<CardView>(R.id.cardHomeFragment).setOnClickListener {
            showAboutDialog()
        }
    }

    private fun navigateToItems(contentType: ContentType, title: String) {
        // The ordinal is passed instead of the enum, so reordering the ContentType entries would
        // change which list the destination receives.
        val action = HomeFragmentDirections.actionHomeFragmentToItemListFragment(title, contentType.ordinal)
        // Navigation throws if the current destination has no such action, e.g. after a quick
        // second tap has already left home; the error is only logged.
        try {
            findNavController().navigate(action)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }


    private fun showAboutDialog() {
        // Inflated with a null parent because the dialog supplies its own container through
        // setView.
        val view = View.inflate(requireContext(), R.layout.dialog_about_me, null)

        val simpleDialog = AlertDialog.Builder(requireContext())
            .setCancelable(true)
            .setView(view)
            .create()

        view.findViewById<MaterialButton>(R.id.buttonSimpleMessageDialogShare).setOnClickListener {
            // Dismissing first keeps the dialog from staying open behind the share chooser.
            simpleDialog.dismiss()
            shareApplication()
        }
        view.findViewById<MaterialButton>(R.id.buttonSimpleMessageDialogRate).setOnClickListener {
            simpleDialog.dismiss()
            if (Flavor.GOOGLE_PLAY.flavor == "googlePlay") PlayUtils.openRateScreen(requireContext())
            else if (Flavor.CAFE_BAZAAR.flavor == "googlePlay") BazaarUtils.openRateScreen(
                requireContext()
            )
        }
        view.findViewById<TextView>(R.id.textSimpleMessageDialogVersion).text = "Version: 1.1.1-google_play"
        simpleDialog.show()
    }

    private fun shareApplication() {
        try {
            // An IOException during copying aborts the whole share, so no chooser appears; a
            // failed directory or file creation below also returns silently.
            val shareIntent = Intent(Intent.ACTION_SEND)
            // A wildcard type is used because the intent may carry both an APK stream and plain
            // text.
            shareIntent.type = "*/*"

            if (Flavor.GOOGLE_PLAY.flavor=="googlePlay") {

                // Copy the installed APK into app storage so it can be shared
                val srcPath = requireContext().applicationInfo.sourceDir
                val srcFile = File(srcPath)

                val destDirPath = requireContext().filesDir.toString() + "/ExtractedApk"
                val destDir = File(destDirPath)
                if (!destDir.isDirectory && !destDir.mkdirs()) return
                val strApkPath = destDir.path + "/salamati-1.1.1-google_play-5.apk"
                val destApkFile = File(strApkPath)
                // An existing copy is reused as the target; FileOutputStream truncates it, so each
                // share rewrites the full APK.
                if (!destApkFile.exists() && !destApkFile.createNewFile()) return
                val inStream = FileInputStream(srcFile)
                val outStream = FileOutputStream(destApkFile)
                val buf = ByteArray(1024)
                // read returns -1 at end of stream, which ends the loop; data moves in 1024-byte
                // chunks, e.g. a 3000-byte APK takes reads of 1024, 1024 and 952.
                var len: Int = inStream.read(buf)
                while (len > 0) {
                    outStream.write(buf, 0, len)
                    len = inStream.read(buf)
                }
                inStream.close()
                outStream.close()
                // Rebuilds the same path as destApkFile for the provider lookup.
                val path = File(requireContext().filesDir, "ExtractedApk")
                val apkFile = File(path, "salamati-1.1.1-google_play-5.apk")
                // The authority must match a FileProvider declared in the manifest whose paths
                // cover filesDir/ExtractedApk; otherwise getUriForFile throws
                // IllegalArgumentException, which the IOException handler does not catch.
                val shareApkFileUri = FileProvider.getUriForFile(
                    requireContext(),
                    "com.daltedor.salamati.fileProvider", apkFile
                )
                shareIntent.putExtra(Intent.EXTRA_STREAM, shareApkFileUri)
            }
            // The text is added whether or not the APK was attached, and it ends with the market
            // link from resources.
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "اگر سلامتیت واست مهمه\n" +
                        "اگر سلامتی دوستات و خانواده برات مهمه\n" +
                        "اگر میخوای اطلاعات در مورد خواص مواد غذایی داشته باشی\n" +
                        "اگر دنبال غذاهای رژیمی هستی یا دنبال داروهای گیاهی هستی\n" +
                        "همش اینجاست\n" +
                        "\ud83d\udc47 \ud83d\udc47\n" +
                        "\" اپلیکیشن جامع سلامت\"\n" +
                        "یک دکتر \ud83d\udc69\u200d\u2695\ufe0f\ud83d\udc68\u200d\u2695\ufe0f و عطار \ud83d\udc68\u200d\ud83e\uddb3 و مربی تغذیه و سلامت \ud83d\udc6f\u200d\u2642\ufe0f هر لحظه اراده کنید کنار شماست \ud83d\ude0d \u263a\ufe0f\n" + getString(
                            R.string.link_market_download
                        )
            )
            // Lets the user pick the target app; the request code comes from the companion object.
            startActivityForResult(Intent.createChooser(shareIntent, "اشتراک از طریق"), CHOOSER_REQUEST_CODE)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Request code that identifies the launch of the share chooser.
         */
        private const val CHOOSER_REQUEST_CODE = 1000
    }

}
