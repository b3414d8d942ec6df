/*
 * Robolectric tests for the about dialog that opens from the home screen card. openAbout starts
 * the app, clicks the card, calls idle, and takes the newest dialog, which both tests then drive.
 * The first test checks the version line. It then checks that Share closes the dialog, copies the
 * installed package file into the app's files directory, and starts an activity whose wrapped send
 * intent carries that copy as a content URI, with text ending in the download link. The second
 * test checks that Rate opens the store page for the app's id.
 */
package com.dalteDor.salamati.home

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dalteDor.salamati.MainActivity
import com.dalteDor.salamati.R
import com.dalteDor.salamati.idle
import com.dalteDor.salamati.startApp
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AboutDialogTest {

    private fun openAbout(): Pair<MainActivity, AlertDialog> {
        val activity = startApp()
        activity.findViewById<View>(R.id.cardHomeFragment).performClick()
        // Calling idle before reading getLatestDialog lets the click's effects settle, so the
        // dialog this click opened is the one returned. A null or non-AlertDialog result makes the
        // cast throw.
        idle()
        return activity to ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun shareCopiesTheApkAndOffersItWithTheText() {
        val (activity, dialog) = openAbout()
        assertEquals(
            "Version: 1.1.1-google_play",
            dialog.findViewById<TextView>(R.id.textSimpleMessageDialogVersion)!!.text.toString()
        )

        dialog.findViewById<View>(R.id.buttonSimpleMessageDialogShare)!!.performClick()

        assertFalse(dialog.isShowing)
        // The expected name is the app name, the version shown in the dialog, and 5, joined by
        // hyphens. Any other name makes readBytes throw FileNotFoundException.
        val copy = File(activity.filesDir, "ExtractedApk/salamati-1.1.1-google_play-5.apk")
        // Byte-for-byte equality with the package at sourceDir shows that the whole file was
        // copied, not just part of it.
        assertArrayEquals(File(activity.applicationInfo.sourceDir).readBytes(), copy.readBytes())
        // The started intent only wraps the send intent, so the send intent is read from its
        // EXTRA_INTENT. nextStartedActivity also takes that intent off the shadow's queue.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The test expects the stream URI's extracted_apk path to name the same file as the copy
        // checked above. The authority is written in lower case.
        assertEquals(
            Uri.parse("content://com.daltedor.salamati.fileProvider/extracted_apk/salamati-1.1.1-google_play-5.apk"),
            send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        )
        // Only the ending is fixed, so the share text may change before the link without breaking
        // this check.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(activity.getString(R.string.link_market_download)))
    }

    @Test
    fun rateOpensThisAppsStorePage() {
        val (activity, dialog) = openAbout()

        dialog.findViewById<View>(R.id.buttonSimpleMessageDialogRate)!!.performClick()

        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // Unlike the file provider authority above, the store id keeps the package's mixed case.
        assertEquals("market://details?id=com.dalteDor.salamati", store.dataString)
    }
}
