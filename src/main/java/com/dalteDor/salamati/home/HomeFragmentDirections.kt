/*
 * Builds the navigation request from home to the item list, carrying the title and the category
 * number under the keys title and type. ItemListFragmentArgs.fromBundle reads these same keys
 * back.
 */
package com.dalteDor.salamati.home

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.dalteDor.salamati.R

/**
 * The safe-args directions of the nav graph's homeFragment.
 */
object HomeFragmentDirections {
    fun actionHomeFragmentToItemListFragment(title: String, type: Int): NavDirections =
        object : NavDirections {
            override fun getActionId() = R.id.action_homeFragment_to_itemListFragment
            override fun getArguments() = bundleOf("title" to title, "type" to type)
        }
}
