package com.android.a007_22

import android.content.Intent
import com.android.a007_22.activity.FangAnDetailsActivity
import com.android.a007_22.activity.FengGeDetailsActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The start: opens -Dscreen=FengGe|FangAn with -Did as the app's callers pass it, prints what it shows,
// and with -Dtap=N taps footer cell N and opens the screen that the tap started.
@RunWith(RobolectricTestRunner::class)
class RunScreen {

    @Test
    fun run() {
        val id = System.getProperty("id")
        val intent = if (System.getProperty("screen") == "FangAn") Screen.intent(FangAnDetailsActivity::class.java, id)
        else Screen.intent(FengGeDetailsActivity::class.java, id?.toInt())
        val activity = show(intent)
        val tap = System.getProperty("tap")?.toInt() ?: return
        Screen.footerCell(activity, tap).performClick()
        val next = shadowOf(activity).nextStartedActivity
        println("tapped footer cell $tap: started ${next.component?.shortClassName} ${next.extras}, finished ${activity.isFinishing}")
        show(next)
    }

    private fun show(intent: Intent) = Screen.open(intent).also { activity ->
        println("== ${activity.javaClass.simpleName} ${intent.extras}")
        Screen.shown(activity).forEach(::println)
    }
}
