/*
 * Robolectric tests for the category list and article screens, driven through helpers that start
 * the app, open a category by tile position or an article by row, and wait. They check each tile's
 * toolbar title, header image and row titles. They also check that a submitted search filters the
 * rows, and that a row opens its article with title, text and image. The last test checks that the
 * share action starts a chooser whose send text holds the article and the download link.
 */
package com.dalteDor.salamati.ui.item

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.dalteDor.salamati.R
import com.dalteDor.salamati.idle
import com.dalteDor.salamati.openArticle
import com.dalteDor.salamati.openCategory
import com.dalteDor.salamati.rowTexts
import com.dalteDor.salamati.startApp
import com.dalteDor.salamati.waitUntil
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.miguelcatalan.materialsearchview.MaterialSearchView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ItemScreensTest {

    @Test
    fun eachTileOpensItsCategoryWithTheShippedRows() {
        val activity = startApp()
        // The list order must follow the home tiles, because forEachIndexed passes each triple's
        // index to openCategory as the tile position. Each triple holds the expected title string,
        // header drawable and row titles.
        listOf(
            Triple(R.string.label_medical_herb, R.drawable.ic_medical_herb, listOf("نعناع", "بابونه", "زنجبیل")),
            Triple(R.string.label_vegetarian_food, R.drawable.ic_vegetarian_food, listOf("عدس پلو", "کوکو سبزی", "خوراک لوبیا")),
            Triple(R.string.label_diet_food, R.drawable.ic_diet_food, listOf("سالاد کینوا", "سوپ جو", "مرغ آب‌پز با سبزیجات")),
            Triple(R.string.label_food_property, R.drawable.ic_food_property, listOf("گردو", "سیب", "ماست")),
            Triple(R.string.label_healthy_diet, R.drawable.ic_healthy_diet, listOf("نوشیدن آب کافی", "صبحانه سالم", "کم کردن نمک"))
        ).forEachIndexed { position, (label, image, titles) ->
            val rows = activity.openCategory(position)

            assertEquals(
                activity.getString(label),
                activity.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbarLayoutItemListFragment).title
            )
            // createdFromResId on the shadow drawable tells which resource the header was built
            // from. A wrong tile image therefore fails here even if it looks alike.
            assertEquals(image, shadowOf(activity.findViewById<ImageView>(R.id.imageItemListFragment).drawable).createdFromResId)
            assertEquals(titles, rows.rowTexts(R.id.textListItem))
            // Glide shows the gray placeholder until the row's image loads, and again if it fails.
            waitUntil {
                // Only the first row is waited on. While its ImageView has no drawable, the
                // null-safe call yields null, which is not true, so the wait goes on instead of
                // throwing.
                rows.getChildAt(0).findViewById<ImageView>(R.id.imageListItem).drawable
                    ?.let { shadowOf(it).createdFromResId != R.drawable.ic_launcher_gray } == true
            }

            // Each pass goes back and idles so that the next openCategory starts from the tiles
            // again.
            activity.onBackPressed()
            idle()
        }
    }

    @Test
    fun submittedSearchShowsOnlyMatchingRows() {
        val activity = startApp()
        val rows = activity.openCategory(0)
        // The field is the search view's first child, because MaterialSearchView adds its EditText
        // first. onEditorAction reaches the field's editor action listener, which submits the
        // query as the keyboard's search key would.
        fun search(query: String) {
            // The menu item is clicked on every call, because a submit closes the field whenever
            // the listener does not report the query as handled.
            activity.findViewById<Toolbar>(R.id.toolbarItemListFragment).menu.performIdentifierAction(R.id.action_search, 0)
            val searchView = activity.findViewById<MaterialSearchView>(R.id.searchItemListFragment)
            assertEquals(View.VISIBLE, searchView.visibility)
            (searchView.getChildAt(0) as EditText).apply {
                setText(query)
                onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            }
        }

        search("بابونه")
        // Filtering may finish after the submit, so waitUntil is used instead of a direct
        // assertion on the row titles.
        waitUntil { rows.rowTexts(R.id.textListItem) == listOf("بابونه") }

        search("قهوه")
        // A query that matches no row must leave the list with no children at all.
        waitUntil { rows.childCount == 0 }
    }

    @Test
    fun rowOpensItsArticle() {
        val activity = startApp()
        // The title asserted below is the second row title listed for tile position 0 above.
        activity.openArticle(1)

        assertEquals("بابونه", activity.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbarLayoutItemDetailFragment).title)
        assertEquals(
            "دم‌کرده بابونه آرام‌بخشی ملایم است و پیش از خواب نوشیده می‌شود.",
            activity.findViewById<TextView>(R.id.textItemDetailFragment).text.toString()
        )
        // Any drawable passes, the placeholder included, because the check is only that it is not
        // null.
        waitUntil { activity.findViewById<ImageView>(R.id.imageItemDetailFragment).drawable != null }
    }

    @Test
    fun shareActionStartsAChooserWithTheArticle() {
        val activity = startApp()
        activity.openArticle(0)

        activity.findViewById<Toolbar>(R.id.toolbarItemDetailFragment).menu
            .performIdentifierAction(R.id.action_item_detail_share, 0)

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Share is wrapped in a chooser, so the send intent is read from the chooser's
        // EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        listOf("نعناع", "دم‌کرده نعناع", activity.getString(R.string.link_market_download)).forEach {
            // contains rather than equality lets the text hold other parts too. Passing each
            // expected piece as the message shows which one is missing on failure.
            assertTrue(it, text.contains(it))
        }
    }
}
