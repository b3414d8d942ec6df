/*
 * Renders the home screen to a PNG using Robolectric's native graphics. Once the five tiles have
 * loaded, it draws the window's decor view into a bitmap of the same size and saves it.
 */
package com.dalteDor.salamati

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start: launches MainActivity under Robolectric and writes the screen it shows to
 * target/home-screen.png. Its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val activity = startApp()
        waitUntil { activity.findViewById<RecyclerView>(R.id.recyclerHomeFragment).childCount == 5 }
        val screen = activity.window.decorView
        // Sized to the decor view's laid-out width and height; a view not yet laid out would
        // measure zero, and createBitmap throws on zero.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // PNG is lossless, so the quality of 100 has no effect; the target directory must already
        // exist, or opening the stream fails.
        File("target/home-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
