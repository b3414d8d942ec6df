/*
 * Test helpers that drive the real app under Robolectric. They start MainActivity, pump the paused
 * main looper, and poll until views appear, because database reads finish on other threads and
 * post their results back. openArticle builds on openCategory, which waits for the home grid's
 * five tiles before tapping. The helpers assume one navigation host whose last child fragment is
 * the screen on show.
 */
package com.dalteDor.salamati

import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts the app as Android does: MainActivity, created, started, resumed and shown. */
fun startApp(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

/**
 * Advances the paused main looper's clock by 20 ms and runs whatever falls due, including posted
 * view updates.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

/** Runs the main looper until the condition holds; database reads answer from Rx's io threads. */
fun waitUntil(condition: () -> Boolean) {
    // At most 1000 rounds of idle plus a 10 ms real sleep, about ten seconds of waiting, before
    // the test fails.
    repeat(1000) {
        idle()
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not met")
}

fun MainActivity.currentFragment(): Fragment =
    supportFragmentManager.findFragmentById(R.id.navHostMainActivity)!!.childFragmentManager.fragments.last()

/**
 * Reads only the attached child views, so rows scrolled out of view are missing from the result.
 */
fun RecyclerView.rowTexts(textId: Int) = (0 until childCount).map {
    getChildAt(it).findViewById<TextView>(textId).text.toString()
}

/** Taps a home tile and waits for the category's rows. */
fun MainActivity.openCategory(position: Int): RecyclerView {
    val home = findViewById<RecyclerView>(R.id.recyclerHomeFragment)
    waitUntil { home.childCount == 5 }
    // Position follows the grid order, and 0 is the first tile.
    home.getChildAt(position).performClick()
    waitUntil { (findViewById<RecyclerView>(R.id.recyclerItemListFragment)?.childCount ?: 0) > 0 }
    return findViewById(R.id.recyclerItemListFragment)
}

/** Taps a list row and waits for the article. */
fun MainActivity.openArticle(position: Int) {
    // Always opens the first category, so position picks a row within that category's list.
    openCategory(0).getChildAt(position).performClick()
    waitUntil { currentFragment().view?.findViewById<View>(R.id.textItemDetailFragment) != null }
}

/**
 * The navigation icon is the toolbar's ImageButton child; first throws NoSuchElementException if
 * no navigation icon is set.
 */
fun Toolbar.navigationButton(): View = (0 until childCount).map { getChildAt(it) }.first { it is ImageButton }
