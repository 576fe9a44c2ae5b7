package com.android.a007_22.adapter

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

// Spaces every item by the same number of pixels on each side.
class HOZVitItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }
}
