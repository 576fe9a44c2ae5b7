/*
 * Shows one design case fetched by id. onCreate reads the string id extra, and getData posts a
 * JSON body on a new thread, then parses the reply with Gson on the main thread. setView then
 * builds a RecyclerView whose adapter holds a header of case facts, the effect-image list as rows,
 * and a footer of recommended cases when there are any. tvTitle must be bound by initView before
 * setView runs, which the order in onCreate ensures. A missing id or a failed request closes the
 * screen.
 */
package com.android.a007_22.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.android.a007_22.R
import com.android.a007_22.adapter.HOZVitItemDecoration
import com.android.a007_22.adapter.RvAdapterOfCaseComment
import com.android.a007_22.adapter.RvAdapterOfFGDetails
import com.android.a007_22.bean.FangAnDetailsBean
import com.android.a007_22.bean.RecommendDesignCaseX
import com.android.a007_22.utils.ImgUtil
import com.google.gson.Gson
import com.xhx.basemodle.http.ApiRetrofit
import com.xhx.basemodle.http.BaseObserver
import com.xhx.basemodle.login.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

class FangAnDetailsActivity : BaseActivity() {

    override fun layoutId() = R.layout.activity_feng_ge_details
    lateinit var tvTitle: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getStringExtra("id")
        // A missing "id" extra yields null, so the screen closes with a toast instead of loading.
        if (id == null) {
            finish()
            ToastUtil.showToast(this@FangAnDetailsActivity, "sorry数据花式交叉出错啦！")
        } else {
            initView()
            getData(id)
        }
    }

    private fun initView() {
        tvTitle = findViewById(R.id.tv_title)
    }

    private fun getData(id: String) {
        val url = "http://tuku-wap.m.jia.com/v1.2.4/hybrid/design-case/find"
        // The body is built by string concatenation, so id goes into the JSON as a quoted string,
        // and the other fields are fixed values sent with every request.
        val bodyStr = "{\"design_case_id\":\"" +
                id +
                "\",\"user_id\":\"\",\"device_id\":\"DEVICE_ID\",\"app_version\":\"2.9.0\",\"city\":\"上海\"}"
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyStr)
        // Work subscribes on a fresh thread and results arrive on the main thread, so onHandleNext
        // and onError can touch views and show toasts directly.
        ApiRetrofit.getInstance(false).apiService.getFengGe(url, body)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBody>() {
                override fun onHandleNext(t: ResponseBody?) {
                    val res = t!!.string()
                    val fangAnDetailsBean = Gson().fromJson(res, FangAnDetailsBean::class.java)
                    // Gson returns null for an empty response body, which is reported with a toast
                    // while the screen stays open.
                    if (fangAnDetailsBean == null) {
                        ToastUtil.showToast(this@FangAnDetailsActivity, "数据传到了火星")
                    } else {
                        setView(fangAnDetailsBean)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    ToastUtil.showToast(this@FangAnDetailsActivity, "sorry,服务器打瞌睡出了错！")
                    // Unlike the null-bean case, a failed request closes the screen after the
                    // toast.
                    finish()
                }
            })
    }

    private fun setView(fangAnDetails: FangAnDetailsBean) {
        // The effect images are the list rows, and everything else built here is attached to this
        // adapter as a header or footer view.
        val rvAdapter = RvAdapterOfFGDetails(fangAnDetails.effect_image_info_list)
        val headerView = layoutInflater.inflate(R.layout.header_fengge_details, null)
        val llStyle = headerView.findViewById<LinearLayout>(R.id.llStyle)
        val llImg = headerView.findViewById<LinearLayout>(R.id.llImg)
        val styles: MutableList<String> = fangAnDetails.decorate_style_list
        for (style in styles) {
            // Each style gets its own chip in llStyle. Inflating with a null parent leaves the
            // view without layout params, so the cast below works only because addView has already
            // assigned LinearLayout params.
            val styleView = layoutInflater.inflate(R.layout.include_style, null) as TextView
            styleView.text = style
            styleView.gravity = Gravity.CENTER
            llStyle.addView(styleView)
            val layoutParams = styleView.layoutParams as LinearLayout.LayoutParams
            layoutParams.leftMargin = 10
        }
        for (img in fangAnDetails.house_image_info_list) {
            val imageView = layoutInflater.inflate(R.layout.huxingtu, null) as ImageView
            llImg.addView(imageView)
            ImgUtil.loadImg(imageView, this@FangAnDetailsActivity, img.image_url, img.img_width, img.img_height)
        }
        headerView.findViewById<TextView>(R.id.tvHuXing).text = fangAnDetails.house_type
        headerView.findViewById<TextView>(R.id.tvMianJi).text = fangAnDetails.build_area
        // Only the first style goes in this field, and firstOrNull leaves it empty when the style
        // list is empty.
        headerView.findViewById<TextView>(R.id.tvFengGe).text = styles.firstOrNull()
        headerView.findViewById<TextView>(R.id.tvYuSuan).text = fangAnDetails.decorate_budget
        rvAdapter.addHeaderView(headerView)
        tvTitle.text = fangAnDetails.title
        val recyclerView = findViewById<RecyclerView>(com.jiazhua.sjtusd25.R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this@FangAnDetailsActivity, RecyclerView.VERTICAL, false)
        recyclerView.adapter = rvAdapter
        // The recommendations footer is added only when that list has entries, so with none the
        // list ends after the effect images.
        if (fangAnDetails.recommend_design_cases.isNotEmpty()) {
            val footerView = layoutInflater.inflate(R.layout.footer_details, null)
            val recyclerView1 = footerView.findViewById<RecyclerView>(R.id.recyclerView1)
            val commentAdapter = RvAdapterOfCaseComment(fangAnDetails.recommend_design_cases)
            // Opening a recommended case replaces the current screen
            commentAdapter.setOnItemClickListener { adapter, view, position ->
                val designCase = adapter.getItem(position) as RecommendDesignCaseX
                val intent = Intent(this@FangAnDetailsActivity, FangAnDetailsActivity::class.java)
                intent.putExtra("id", designCase.id)
                startActivity(intent)
                finish()
            }
            recyclerView1.addItemDecoration(HOZVitItemDecoration(5))
            recyclerView1.layoutManager = LinearLayoutManager(this@FangAnDetailsActivity, RecyclerView.VERTICAL, false)
            recyclerView1.adapter = commentAdapter
            rvAdapter.addFooterView(footerView)
        }
    }
}
