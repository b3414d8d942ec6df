/*
 * Binds each Item to the item_list row layout: the title goes into the row's text view, and the
 * item's image is loaded asynchronously into the row's image view with Glide.
 */
package com.dalteDor.salamati.ui.item

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalteDor.salamati.R
import com.dalteDor.salamati.ui.item.model.Item
import kotlinx.android.synthetic.main.item_list.view.*

class ItemAdapter : BaseQuickAdapter<Item, BaseViewHolder>(R.layout.item_list) {

    override fun convert(helper: BaseViewHolder, item: Item) {
        helper.apply {

            itemView.textListItem.text = item.title
            // The request is tied to the row's context. The gray launcher icon shows while the
            // image loads and if it fails. DiskCacheStrategy.ALL keeps both the fetched and the
            // transformed image on disk, so rows scrolled back into view reuse them.
            Glide.with(itemView.context)
                .load(item.image)
                .apply(
                    RequestOptions
                        .centerInsideTransform()
                        .placeholder(R.drawable.ic_launcher_gray)
                        .error(R.drawable.ic_launcher_gray)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .into(itemView.imageListItem)
        }
    }
}
