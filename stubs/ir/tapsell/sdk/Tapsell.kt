// Stand-in for the Tapsell ad SDK, which no registry serves here: only the members the app calls.
// No ad server is reachable, so every request reports through its listener that no ad is available.
package ir.tapsell.sdk

import android.content.Context

object Tapsell {
    fun requestAd(
        context: Context,
        zoneId: String,
        options: TapsellAdRequestOptions,
        listener: TapsellAdRequestListener
    ) {
        listener.onError("No ad is available for zone $zoneId")
    }
}

/** A delivered ad; the stand-in never delivers one. */
class TapsellAd private constructor() {
    fun show(context: Context, options: TapsellShowOptions, listener: TapsellAdShowListener) {
        listener.onError("No ad to show")
    }
}

interface TapsellAdRequestListener {
    fun onAdAvailable(ad: TapsellAd?)
    fun onError(error: String?)
}

interface TapsellAdShowListener {
    fun onOpened()
    fun onClosed()
    fun onError(error: String?)
}

class TapsellAdRequestOptions(val cacheType: Int) {
    companion object {
        const val CACHE_TYPE_CACHED = 1
    }
}

class TapsellShowOptions {
    var backDisabled = false
    var rotationMode = 0
}
