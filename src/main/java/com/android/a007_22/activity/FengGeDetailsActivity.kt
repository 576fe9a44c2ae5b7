/*
 * Shows one live diary fetched by integer id. onCreate reads the id extra and treats the default
 * -1 as missing, and getData posts a JSON body and parses the reply on the main thread. setView
 * fills a RecyclerView with diary entries and a header of house facts, plus a footer with a
 * two-column grid of recommended diaries when any exist. The entries are copied into the
 * live_diary_info_list field, which the adapter uses as its data. Tapping a recommendation opens a
 * new instance of this screen for that id and closes the current one.
 */
package com.android.a007_22.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.android.a007_22.R
import com.android.a007_22.adapter.HOZVitItemDecoration
import com.android.a007_22.adapter.RvAdapterOfComment
import com.android.a007_22.adapter.RvAdapterOfFengGe
import com.android.a007_22.bean.DetalisBean
import com.android.a007_22.bean.LiveDiaryInfo
import com.android.a007_22.bean.LiveDiaryX
import com.google.gson.Gson
import com.xhx.basemodle.http.ApiRetrofit
import com.xhx.basemodle.http.BaseObserver
import com.xhx.basemodle.login.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

class FengGeDetailsActivity : BaseActivity() {

    override fun layoutId() = R.layout.activity_feng_ge_details
    lateinit var tvTitle: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getIntExtra("id", -1)
        // -1 is the default from getIntExtra, so an absent id and an explicit -1 both close the
        // screen.
        if (id == -1) {
            finish()
            ToastUtil.showToast(this@FengGeDetailsActivity, "sorry数据花式交叉出错啦！")
        } else {
            initView()
            getData(id)
        }
    }

    private fun initView() {
        tvTitle = findViewById(R.id.tv_title)
    }

    private fun getData(id: Int) {
        val url = "http://tuku-wap.m.jia.com/v1.2.4/hybrid/live-diary/detail"
        // The request asks for three comments and sends id as a quoted JSON string, even though it
        // is held as an Int.
        val bodyStr = "{\"return_comment_count\":3,\"id\":\"" + id + "\"}"
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyStr)
        ApiRetrofit.getInstance(false).apiService.getFengGe(url, body)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBody>() {
                override fun onHandleNext(t: ResponseBody?) {
                    val res = t!!.string()
                    val fengGeDetails = Gson().fromJson(res, DetalisBean::class.java)
                    // A null parse result shows the no-data label and then closes the screen. A
                    // bean without live_diary keeps the screen open with only the label visible.
                    if (fengGeDetails == null) {
                        findViewById<TextView>(R.id.tvNoData).visibility = View.VISIBLE
                        finish()
                        return
                    } else {
                        if (fengGeDetails.live_diary != null) {
                            setView(fengGeDetails)
                        } else {
                            findViewById<TextView>(R.id.tvNoData).visibility = View.VISIBLE
                            return
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    ToastUtil.showToast(this@FengGeDetailsActivity, "sorry,服务器打瞌睡出了错！")
                    finish()
                }
            })
    }

    /**
     * Holds the diary entries handed to RvAdapterOfFengGe. setView clears and refills it, so a
     * repeated call replaces the rows rather than appending. When the reply has no entry list, the
     * field keeps its previous contents.
     */
    val live_diary_info_list: MutableList<LiveDiaryInfo> = mutableListOf()
    private fun setView(fengGeDetails: DetalisBean) {
        // This check is repeated here so that the later live_diary!! dereferences rest on this
        // method's own guard rather than on the caller's.
        if (fengGeDetails.live_diary == null) {
            findViewById<TextView>(R.id.tvNoData).visibility = View.VISIBLE
            return
        }
        fengGeDetails.live_diary?.live_diary_info_list?.let {
            live_diary_info_list.clear()
            live_diary_info_list.addAll(it)
        }
        val rvAdapter = RvAdapterOfFengGe(live_diary_info_list)
        val headerView = layoutInflater.inflate(R.layout.header_fengge_details, null)
        val llStyle = headerView.findViewById<LinearLayout>(R.id.llStyle)
        val styles = fengGeDetails.live_diary!!.style
        // The style field is a comma-separated string, and each piece becomes a chip, so "A,B"
        // gives two chips while tvFengGe below shows the whole string. addView must come before
        // the layoutParams cast, since the inflated view has no params until then.
        for (style in styles.split(",")) {
            val styleView = layoutInflater.inflate(R.layout.include_style, null) as TextView
            styleView.text = style
            styleView.gravity = Gravity.CENTER
            llStyle.addView(styleView)
            val layoutParams = styleView.layoutParams as LinearLayout.LayoutParams
            layoutParams.leftMargin = 10
        }
        headerView.findViewById<TextView>(R.id.tvHuXing).text = fengGeDetails.live_diary!!.house_type
        headerView.findViewById<TextView>(R.id.tvMianJi).text = fengGeDetails.live_diary!!.area
        headerView.findViewById<TextView>(R.id.tvFengGe).text = fengGeDetails.live_diary!!.style
        headerView.findViewById<TextView>(R.id.tvYuSuan).text = fengGeDetails.live_diary!!.budget
        rvAdapter.addHeaderView(headerView)
        tvTitle.text = fengGeDetails.live_diary!!.title

        val recyclerView = findViewById<RecyclerView>(com.jiazhua.sjtusd25.R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this@FengGeDetailsActivity, RecyclerView.VERTICAL, false)
        recyclerView.adapter = rvAdapter

        // Collect the diaries of all recommendations into one list
        val livds = mutableListOf<LiveDiaryX>()
        // Flattens recommend_list, so two recommendations with 2 and 3 diaries give a footer of 5
        // items.
        fengGeDetails.live_diary!!.recommend_list.forEach {
            livds.addAll(it.live_diary_list)
        }
        if (livds.size > 0) {
            val footerView = layoutInflater.inflate(R.layout.footer_details, null)
            val recyclerView1 = footerView.findViewById<RecyclerView>(R.id.recyclerView1)
            val commentAdapter = RvAdapterOfComment(livds)
            commentAdapter.setOnItemClickListener { adapter, view, position ->
                val liv = adapter.getItem(position) as LiveDiaryX
                val intent = Intent(this@FengGeDetailsActivity, FengGeDetailsActivity::class.java)
                intent.putExtra("id", liv.id)
                startActivity(intent)
                finish()
            }
            recyclerView1.addItemDecoration(HOZVitItemDecoration(5))
            // Unlike the main list, recommendations are laid out in a two-column staggered grid.
            recyclerView1.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            recyclerView1.adapter = commentAdapter
            rvAdapter.addFooterView(footerView)
        }
    }
}
