/*
 * Room table row keyed by a string id, with title, content and image text columns.
 */
package com.dalteDor.salamati.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class FoodProperty(@PrimaryKey val id: String,
                        val title: String,
                        val content: String,
                        val image: String)
