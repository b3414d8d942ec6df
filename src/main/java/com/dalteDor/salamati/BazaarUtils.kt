/*
 * Opens this app's page in a store app, using a link built from the package name. The intent is
 * tied to one store package, so startActivity throws ActivityNotFoundException when that app is
 * absent.
 */
package com.dalteDor.salamati

import android.content.Context
import android.content.Intent
import android.net.Uri

object BazaarUtils {

    /**
     * Opens Cafe Bazaar's rating screen for this app.
     */
    fun openRateScreen(context: Context) {
        context.startActivity(
            Intent(Intent.ACTION_EDIT, Uri.parse("bazaar://details?id=${context.packageName}"))
                .setPackage("com.farsitel.bazaar")
        )
    }
}
