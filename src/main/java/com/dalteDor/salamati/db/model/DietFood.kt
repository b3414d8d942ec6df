/*
 * Room table row keyed by a text id, holding title, content and image strings.
 */
package com.dalteDor.salamati.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DietFood(@PrimaryKey val id: String, val title: String, val content: String,
                              val image: String)
