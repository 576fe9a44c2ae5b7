/*
 * Checks the case-details screen against the local ApiStandIn server. It covers what a known case
 * shows, and that tapping a recommended case starts the same screen with a String id and finishes
 * the current one. It also checks that an empty response shows only a toast and the screen stays
 * open.
 */
package com.android.a007_22

import com.android.a007_22.activity.FangAnDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FangAnDetailsActivityTest {

    /**
     * The id is passed as a String, so Screen.intent puts it with the String overload of putExtra.
     */
    private fun open(id: String) = Screen.open(Screen.intent(FangAnDetailsActivity::class.java, id))

    @Test
    fun showsCaseWithStylesFloorPlansEffectImagesAndRecommendedCases() {
        assertEquals(
            listOf("海边的家", "地中海", "现代", "picture 400x300", "picture 200x150", "三室", "110㎡", "地中海", "30万",
                "picture 80x60", "森林小屋", "finished false"),
            Screen.shown(open("c1"))
        )
    }

    @Test
    fun tappingRecommendedCaseOpensItByStringIdAndCloses() {
        val activity = open("c1")
        // Cell 0 of the inner footer list is the first recommended case, which has id c2 in the
        // server's data.
        Screen.footerCell(activity, 0).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FangAnDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("c2", next.getStringExtra("id"))
        assertTrue(activity.isFinishing)
        assertEquals("森林小屋", Screen.shown(Screen.open(next))[0])
    }

    @Test
    fun emptyBodyToasts() {
        assertEquals(listOf("", "toast 数据传到了火星", "finished false"), Screen.shown(open("zz")))
    }
}
