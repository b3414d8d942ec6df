/*
 * Reads the title and item back from the detail screen's navigation bundle. Both are required, and
 * either one missing throws NullPointerException through !!.
 */
package com.dalteDor.salamati.ui.item.detail

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The safe-args arguments of the nav graph's itemDetailFragment; navArgs calls fromBundle.
 */
data class ItemDetailFragmentArgs(val title: String, val item: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            ItemDetailFragmentArgs(bundle.getString("title")!!, bundle.getString("item")!!)
    }
}
