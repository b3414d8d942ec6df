/*
 * Pairs each store build flavor with the string name it is known by.
 */
package com.dalteDor.salamati.constant

enum class Flavor(val flavor: String) {
    GOOGLE_PLAY("googlePlay"),
    CAFE_BAZAAR("cafeBazaar")
}
