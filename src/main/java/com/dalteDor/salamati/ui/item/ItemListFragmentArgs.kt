/*
 * Rebuilds the list screen's title and type from the navigation bundle. A missing title throws
 * NullPointerException through !!, while a missing type reads as 0, the first ContentType.
 */
package com.dalteDor.salamati.ui.item

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The safe-args arguments of the nav graph's itemListFragment; navArgs calls fromBundle.
 */
data class ItemListFragmentArgs(val title: String, val type: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            ItemListFragmentArgs(bundle.getString("title")!!, bundle.getInt("type"))
    }
}
