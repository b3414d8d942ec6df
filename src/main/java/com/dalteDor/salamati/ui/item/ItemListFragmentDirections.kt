/*
 * Builds the navigation request from the item list to the detail screen, putting the title and
 * item strings under the keys title and item. ItemDetailFragmentArgs.fromBundle reads the same
 * keys, so renaming a key on one side alone breaks the hand-off.
 */
package com.dalteDor.salamati.ui.item

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.dalteDor.salamati.R

/**
 * The safe-args directions of the nav graph's itemListFragment.
 */
object ItemListFragmentDirections {
    fun actionItemListFragmentToItemDetailFragment(title: String, item: String): NavDirections =
        object : NavDirections {
            override fun getActionId() = R.id.action_itemListFragment_to_itemDetailFragment
            override fun getArguments() = bundleOf("title" to title, "item" to item)
        }
}
