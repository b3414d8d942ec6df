// Part of the small replacement for BaseRecyclerViewAdapterHelper 2.x (see BaseQuickAdapter.kt).
package com.chad.library.adapter.base.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

interface BaseAnimation {
    fun getAnimators(view: View): Array<Animator>
}

class SlideInBottomAnimation : BaseAnimation {
    override fun getAnimators(view: View): Array<Animator> =
        arrayOf(ObjectAnimator.ofFloat(view, "translationY", view.measuredHeight.toFloat(), 0f))
}
