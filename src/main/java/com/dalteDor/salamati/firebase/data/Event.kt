/*
 * Groups constant event-name strings for training, certificate, violation, rate and ad events.
 */
package com.dalteDor.salamati.firebase.data

object Event {

    const val TRAINING = "training"
    const val CERTIFICATE = "certificate"
    const val VIOLATION = "violation"
    const val RATE = "rate"
    const val AD_CLICK = "app_ad_click"
    const val AD_IMPRESSION = "app_ad_impression"

}
