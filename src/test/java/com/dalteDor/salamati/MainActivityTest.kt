/*
 * Robolectric tests of the app as a user meets it. They cover the home grid's labels, icons and
 * column spans, toolbar navigation back from article to list to home, and the exit dialog's two
 * buttons, including after the activity is recreated with the dialog open. Each test starts a
 * fresh activity through the AppDriver helpers and waits out the background database reads before
 * asserting.
 */
package com.dalteDor.salamati

import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalteDor.salamati.main.exit.ExitDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startShowsFiveLabelledTilesTheLastAcrossBothColumns() {
        val home = startApp().findViewById<RecyclerView>(R.id.recyclerHomeFragment)
        waitUntil { home.childCount == 5 }

        // Labels are compared in tile order, which is also ContentType's order.
        assertEquals(
            listOf("داروی گیاهی", "غذای گیاهی", "غذای رژیمی", "خواص مواد غذایی", "تغذیه سالم"),
            home.rowTexts(R.id.textHomeItem)
        )
        // Icons are compared by the resource id each drawable was created from, tile by tile in
        // the same order as the labels.
        assertEquals(
            listOf(R.drawable.ic_medical_herb, R.drawable.ic_vegetarian_food, R.drawable.ic_diet_food,
                R.drawable.ic_food_property, R.drawable.ic_healthy_diet),
            (0 until 5).map {
                shadowOf(home.getChildAt(it).findViewById<ImageView>(R.id.imageHomeItem).drawable).createdFromResId
            }
        )
        // The first four tiles span one column each and the fifth spans two, so it fills the last
        // row of the two-column grid alone.
        assertEquals(listOf(1, 1, 1, 1, 2), (0 until 5).map {
            (home.getChildAt(it).layoutParams as GridLayoutManager.LayoutParams).spanSize
        })
    }

    @Test
    fun toolbarNavigationGoesOneScreenBack() {
        val activity = startApp()
        activity.openArticle(0)
        // Taps the given toolbar's navigation icon, runs the looper, and reports where the nav
        // controller ended up.
        fun back(toolbarId: Int): Int? {
            activity.findViewById<Toolbar>(toolbarId).navigationButton().performClick()
            idle()
            return activity.findNavController(R.id.navHostMainActivity).currentDestination?.id
        }

        // The article's toolbar leads back to the list, then the list's toolbar leads back to
        // home.
        assertEquals(R.id.itemListFragment, back(R.id.toolbarItemDetailFragment))
        assertEquals(R.id.homeFragment, back(R.id.toolbarItemListFragment))
    }

    @Test
    fun backOnHomeAsksBeforeExit() {
        val activity = startApp()
        fun exitDialog() = activity.supportFragmentManager.findFragmentByTag("ExitDialog") as ExitDialog?

        activity.onBackPressed()
        idle()
        exitDialog()!!.requireView().findViewById<android.view.View>(R.id.buttonExitDialogNegative).performClick()
        idle()
        // The negative button removed the dialog and left the activity running.
        assertNull(exitDialog())
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        idle()
        exitDialog()!!.requireView().findViewById<android.view.View>(R.id.buttonExitDialogPositive).performClick()
        // Asserted right after the click, without idling the looper, so finishing must not wait
        // for posted work.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun exitDialogShownWhileRotatedStillExits() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().onBackPressed()
        idle()

        // recreate destroys and rebuilds the activity as a rotation does; the restored dialog must
        // still reach the new activity when its positive button is pressed.
        val activity = controller.recreate().get()
        idle()
        (activity.supportFragmentManager.findFragmentByTag("ExitDialog") as ExitDialog).requireView()
            .findViewById<android.view.View>(R.id.buttonExitDialogPositive).performClick()
        assertTrue(activity.isFinishing)
    }
}
