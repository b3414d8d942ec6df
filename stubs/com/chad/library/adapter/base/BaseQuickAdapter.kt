// Small working replacement for BaseRecyclerViewAdapterHelper 2.x, which no registry serves here:
// only the members the app calls. Rows come from one layout, are bound through convert, report
// clicks to the listener and slide in once as they first appear.
package com.chad.library.adapter.base

import android.animation.AnimatorSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.animation.BaseAnimation

abstract class BaseQuickAdapter<T, K : BaseViewHolder>(private val layoutResId: Int) :
    RecyclerView.Adapter<K>() {

    var data: MutableList<T> = mutableListOf()
        private set
    private var onItemClickListener: OnItemClickListener? = null
    private var loadAnimation: BaseAnimation? = null
    private var lastAnimatedPosition = -1

    protected abstract fun convert(helper: K, item: T)

    fun setNewData(data: List<T>?) {
        this.data = data?.toMutableList() ?: mutableListOf()
        lastAnimatedPosition = -1
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun openLoadAnimation(animation: BaseAnimation) {
        loadAnimation = animation
    }

    override fun getItemCount() = data.size

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): K {
        val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        // Every holder here is a plain BaseViewHolder, whereas the library builds an instance of
        // the adapter's own K subclass by reflection.
        val holder = BaseViewHolder(view) as K
        view.setOnClickListener {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onItemClickListener?.onItemClick(this, it, position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: K, position: Int) {
        convert(holder, data[position])
    }

    override fun onViewAttachedToWindow(holder: K) {
        val animation = loadAnimation ?: return
        if (holder.layoutPosition > lastAnimatedPosition) {
            lastAnimatedPosition = holder.layoutPosition
            // The animators run with their default duration and interpolator here, whereas the
            // library sets 300 ms and a linear interpolator.
            AnimatorSet().apply { playTogether(*animation.getAnimators(holder.itemView)) }.start()
        }
    }

    interface OnItemClickListener {
        fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int)
    }
}

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
