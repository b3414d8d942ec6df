/*
 * Holds one item's id, title, content and image as immutable strings.
 */
package com.dalteDor.salamati.ui.item.model

data class Item(
    val id: String,
    val title: String,
    val content: String,
    val image: String
)
