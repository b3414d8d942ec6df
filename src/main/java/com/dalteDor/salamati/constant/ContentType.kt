/*
 * Names the five content categories. Reordering the entries changes the number that each category
 * is sent as.
 */
package com.dalteDor.salamati.constant

/**
 * In the home screen's order: only the ordinal travels to the list screen.
 */
enum class ContentType {
    MEDICAL_HERB,
    VEGETARIAN_FOOD,
    DIET_FOOD,
    FOOD_PROPERTY,
    HEALTHY_DIET
}
