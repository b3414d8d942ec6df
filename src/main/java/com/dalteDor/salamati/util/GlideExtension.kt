/*
 * Adds ImageView extensions that load an image into the view through Glide, either from a URL
 * string or from an Int resource, caching on disk.
 */
package com.dalteDor.salamati.util

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

fun ImageView.setImageUrl(url: String) {
    // The thumbnail request loads the same image at a tenth of the target size and shows it while
    // the full image loads.
    Glide.with(this.context)
        .load(url)
        .apply(
            RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        )
        .thumbnail(0.1f)
        .into(this)
}

fun ImageView.setImageUrl(drawable: Int) {
    Glide.with(this.context)
        .load(drawable)
        .apply(
            RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        )
        .thumbnail(0.1f)
        .into(this)
}
