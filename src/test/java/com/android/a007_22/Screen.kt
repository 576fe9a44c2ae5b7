/*
 * Tests drive each detail screen through this object. intent puts the id extra, and open starts
 * the activity and pumps the main looper until the screen settles. shown then flattens the view
 * tree into strings, and footerCell reaches a cell of the nested list in the main list's last row.
 * Rows come from calling the adapter's create and bind directly, so they don't depend on layout
 * passes. The proxy is set once, on first use of the object, before any request goes out.
 */
package com.android.a007_22

import android.app.Activity
import android.content.Intent
import android.os.Looper.getMainLooper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import api.ApiStandIn
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// Opens a screen as the app's callers do, with the API stand-in behind the proxy, and reads back what it
// shows: the RecyclerViews' rows are made and bound through their adapters, whatever fits the window.
object Screen {

    init {
        ApiStandIn.useProxy(ApiStandIn.port)
    }

    fun intent(cls: Class<out Activity>, id: Any?) = Intent(RuntimeEnvironment.getApplication(), cls).apply {
        // Only Int and String ids become an extra. A null or any other type leaves the intent
        // without one, which is how the no-id case is built.
        if (id is Int) putExtra("id", id)
        if (id is String) putExtra("id", id)
    }

    fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        // Waits for any of four end states: the activity is closing, a toast appeared, the list
        // got an adapter, or the no-data text is visible. Without any of these it gives up after
        // ten seconds and returns the activity as it is.
        idleUntil {
            activity.isFinishing || ShadowToast.getLatestToast() != null || list(activity).adapter != null ||
                activity.findViewById<View>(R.id.tvNoData).isShown
        }
        return activity
    }

    // The title, what each row shows (a text, or a picture's size), then any toast and whether it closed.
    fun shown(activity: Activity): List<String> {
        val views = leaves(activity.findViewById(android.R.id.content))
        // Pictures arrive after the rows are bound, so this waits, up to ten seconds, until every
        // ImageView holds a drawable before reading its size.
        idleUntil { views.all { it !is ImageView || it.drawable != null } }
        return views.mapNotNull {
            when (it) {
                is TextView -> if (it.visibility == View.VISIBLE) it.text.toString() else null
                is ImageView -> "picture ${it.drawable.intrinsicWidth}x${it.drawable.intrinsicHeight}"
                else -> null
            }
        } + listOfNotNull(ShadowToast.getTextOfLatestToast()?.let { "toast $it" }, "finished ${activity.isFinishing}")
    }

    /**
     * The main list's last row must be a RecyclerView, or the cast throws. n indexes that inner
     * list's rows as its adapter counts them, header and footer included.
     */
    fun footerCell(activity: Activity, n: Int) = rows(rows(list(activity)).last() as RecyclerView)[n]

    private fun list(activity: Activity) = activity.findViewById<RecyclerView>(R.id.recyclerView)

    private fun rows(list: RecyclerView): List<View> {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>? ?: return emptyList()
        // Every position gets a fresh holder of its own view type, bound at that position, whether
        // or not it would be laid out on screen.
        return (0 until adapter.itemCount).map { i ->
            adapter.onCreateViewHolder(list, adapter.getItemViewType(i)).also { adapter.onBindViewHolder(it, i) }.itemView
        }
    }

    /**
     * Depth-first, so the order of strings in shown follows the view hierarchy, with a
     * RecyclerView's rows expanded in adapter order instead of its attached children.
     */
    private fun leaves(view: View): List<View> = when (view) {
        is RecyclerView -> rows(view).flatMap(::leaves)
        is ViewGroup -> (0 until view.childCount).flatMap { leaves(view.getChildAt(it)) }
        else -> listOf(view)
    }

    private fun idleUntil(done: () -> Boolean) {
        // The condition is checked before each idle, so a screen that has already settled returns
        // at once; the ten-second cap stops a stuck screen from hanging the test.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle()
            // The short sleep gives network and image threads time to post their results to the
            // main looper.
            Thread.sleep(10)
        }
    }
}
