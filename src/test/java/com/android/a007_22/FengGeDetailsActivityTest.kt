/*
 * Runs the diary-details screen against the local ApiStandIn server for six cases: a full diary, a
 * tap on a recommended diary, a diary without recommendations, an unknown id, a missing id and an
 * unreachable server. Each case compares the strings that Screen.shown reads back.
 */
package com.android.a007_22

import api.ApiStandIn
import com.android.a007_22.activity.FengGeDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class FengGeDetailsActivityTest {

    /**
     * Passing null leaves the intent without any id extra.
     */
    private fun open(id: Int?) = Screen.open(Screen.intent(FengGeDetailsActivity::class.java, id))

    private fun shown(id: Int?) = Screen.shown(open(id))

    @Test
    fun showsDiaryWithStyleChipsRowsAndRecommendedDiaries() {
        assertEquals(
            listOf("三室两厅的新家", "现代", "北欧", "三室两厅", "120㎡", "现代,北欧", "20万", "开工", "水电", "小户型改造", "老房翻新", "finished false"),
            shown(1001)
        )
    }

    @Test
    fun tappingRecommendedDiaryOpensItByIntIdAndCloses() {
        val activity = open(1001)
        // Cell 1 is the second recommended diary, whose Int id is 1003.
        Screen.footerCell(activity, 1).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FengGeDetailsActivity::class.java.name, next.component!!.className)
        assertEquals(1003, next.getIntExtra("id", -1))
        assertTrue(activity.isFinishing)
        assertEquals("老房翻新", Screen.shown(Screen.open(next))[0])
    }

    @Test
    fun diaryWithoutRecommendationsHasNoFooter() {
        assertEquals(listOf("小户型改造", "简约", "一室一厅", "45㎡", "简约", "8万", "设计", "finished false"), shown(1002))
    }

    @Test
    fun unknownIdShowsNoDataAndStays() {
        // For an unknown id the server answers 404 with no live_diary. The screen then shows its
        // no-data text, raises no toast and stays open.
        assertEquals(listOf("", "暂无数据", "finished false"), shown(9))
    }

    @Test
    fun noIdToastsAndCloses() {
        assertEquals(listOf("", "toast sorry数据花式交叉出错啦！", "finished true"), shown(null))
    }

    @Test
    fun networkErrorToastsAndCloses() {
        // Port 0 binds a free port, and the socket is closed right away, so the proxy points at a
        // port with nothing listening and the request fails.
        ApiStandIn.useProxy(ServerSocket(0).use { it.localPort })
        try {
            assertEquals(listOf("", "toast sorry,服务器打瞌睡出了错！", "finished true"), shown(1001))
        } finally {
            // Points the proxy back at the server, so later tests in the same JVM reach it again.
            ApiStandIn.useProxy(ApiStandIn.port)
        }
    }
}
