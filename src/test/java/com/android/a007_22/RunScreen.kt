package com.android.a007_22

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
        var intent = if (System.getProperty("screen") == "FangAn") Screen.intent(FangAnDetailsActivity::class.java, id)
        else Screen.intent(FengGeDetailsActivity::class.java, id?.toInt())
        while (true) {
            val activity = Screen.open(intent)
            println("== ${activity.javaClass.simpleName} ${intent.extras}")
            Screen.shown(activity).forEach(::println)
            val tap = System.getProperty("tap")?.toInt() ?: return
            System.clearProperty("tap")
            Screen.footerCell(activity, tap).performClick()
            intent = shadowOf(activity).nextStartedActivity
            println("tapped footer cell $tap: started ${intent.component?.shortClassName} ${intent.extras}, finished ${activity.isFinishing}")
        }
    }
}
