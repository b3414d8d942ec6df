// Stand-in for the Metrix analytics SDK, which no registry serves here: events are only logged.
package ir.metrix.sdk

import android.util.Log

class Metrix private constructor() {

    fun newEvent(slug: String) {
        Log.i("Metrix", "event: $slug")
    }

    companion object {
        private val instance = Metrix()

        @JvmStatic
        fun getInstance(): Metrix = instance
    }
}
