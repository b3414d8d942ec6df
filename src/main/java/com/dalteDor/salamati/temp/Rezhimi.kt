/*
 * Immutable record with an integer id, a title and text content.
 */
package com.dalteDor.salamati.temp

data class Rezhimi (
    val id: Int,
    val title: String,
    val content: String
)
