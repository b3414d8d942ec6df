/*
 * Wraps one home tile (an id, label text and drawable resource) as a FlexibleAdapter item that
 * inflates item_home and binds the label and icon into it. The adapter calls createViewHolder for
 * new rows and bindViewHolder for each position; equality and hash depend only on id.
 */
package com.dalteDor.salamati.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalteDor.salamati.R

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class HomeItem(val id: Int, val name: String, val image: Int) :
    AbstractFlexibleItem<HomeItem.HomeItemViewHolder>() {
    override fun createViewHolder(
        view: View?,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?
    ): HomeItemViewHolder {
        return HomeItemViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: HomeItemViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // A null holder or view skips binding without error.
        holder?.itemView?.run {
            this.findViewById<TextView>(R.id.textHomeItem).text = name
            this.findViewById<ImageView>(R.id.imageHomeItem).setImageResource(image)
        }
    }

    /**
     * Two tiles with the same id are equal even if their name or image differ, so the adapter
     * treats them as the same item.
     */
    override fun equals(other: Any?): Boolean {
        if (other is HomeItem) {
            return id == other.id
        }
        return false
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_home
    }

    /**
     * Adds nothing to FlexibleViewHolder; it gives the item a concrete holder type.
     */
    class HomeItemViewHolder(view: View?, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?) :
        FlexibleViewHolder(view, adapter)
}
