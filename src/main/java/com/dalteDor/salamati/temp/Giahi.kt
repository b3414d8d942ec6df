/*
 * Immutable record with a string id, a title and text content.
 */
package com.dalteDor.salamati.temp

data class Giahi (
    val id: String,
    val title: String,
    val content: String
)
