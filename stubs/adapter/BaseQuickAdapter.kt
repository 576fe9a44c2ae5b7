// Stand-in for BaseQuickAdapter and BaseViewHolder of com.chad.library, which no registry here serves:
// only the members this app calls. A header and a footer view stand around the data rows, and the
// position handed to the click listener counts data rows only.
package com.chad.library.adapter.base

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun setText(viewId: Int, text: CharSequence?) = apply { itemView.findViewById<TextView>(viewId).text = text }
}

abstract class BaseQuickAdapter<T>(private val layoutResId: Int, private val data: List<T>) :
    RecyclerView.Adapter<BaseViewHolder>() {

    private var headerView: View? = null
    private var footerView: View? = null
    private var onItemClick: ((BaseQuickAdapter<*>, View, Int) -> Unit)? = null

    abstract fun convert(helper: BaseViewHolder, item: T)

    /**
     * A second call replaces the header view in this stub, whereas the library's adapter stacks
     * each added header in one header layout.
     */
    fun addHeaderView(view: View) {
        headerView = view
        notifyDataSetChanged()
    }

    /**
     * Likewise a second footer replaces the first here, unlike the library, which stacks added
     * footers.
     */
    fun addFooterView(view: View) {
        footerView = view
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (adapter: BaseQuickAdapter<*>, view: View, position: Int) -> Unit) {
        onItemClick = listener
    }

    fun getItem(position: Int): T? = data.getOrNull(position)

    private fun headerCount() = if (headerView == null) 0 else 1

    override fun getItemCount() = headerCount() + data.size + (if (footerView == null) 0 else 1)

    override fun getItemViewType(position: Int) = when {
        position < headerCount() -> HEADER
        position < headerCount() + data.size -> 0
        else -> FOOTER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BaseViewHolder(
        when (viewType) {
            HEADER -> headerView!!
            FOOTER -> footerView!!
            else -> LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        }
    )

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (getItemViewType(position) != 0) return
        val index = position - headerCount()
        convert(holder, data[index])
        holder.itemView.setOnClickListener { onItemClick?.invoke(this, it, index) }
    }

    private companion object {
        const val HEADER = 1
        const val FOOTER = 2
    }
}
