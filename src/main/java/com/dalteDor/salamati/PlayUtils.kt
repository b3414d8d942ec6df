/*
 * Opens this app's store listing through a market link built from the package name. No package is
 * set, so any app that handles the link may answer, and with none startActivity throws
 * ActivityNotFoundException.
 */
package com.dalteDor.salamati

import android.content.Context
import android.content.Intent
import android.net.Uri

object PlayUtils {

    /**
     * Opens this app's page in the Play Store.
     */
    fun openRateScreen(context: Context) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
        )
    }
}
