/*
 * Four list adapters each bind one bean to a row. Three write a single text field into R.id.tv of
 * item_text. The fourth loads a picture's URL into the row view itself.
 */
package com.android.a007_22.adapter

import android.widget.ImageView
import com.android.a007_22.R
import com.android.a007_22.bean.EffectImageInfoX
import com.android.a007_22.bean.LiveDiaryInfo
import com.android.a007_22.bean.LiveDiaryX
import com.android.a007_22.bean.RecommendDesignCaseX
import com.android.a007_22.utils.ImgUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RvAdapterOfFengGe(data: List<LiveDiaryInfo>) : BaseQuickAdapter<LiveDiaryInfo>(R.layout.item_text, data) {
    override fun convert(helper: BaseViewHolder, item: LiveDiaryInfo) {
        helper.setText(R.id.tv, item.content)
    }
}

/**
 * Recommended diaries are shown by title only, and the Int id is not read here.
 */
class RvAdapterOfComment(data: List<LiveDiaryX>) : BaseQuickAdapter<LiveDiaryX>(R.layout.item_text, data) {
    override fun convert(helper: BaseViewHolder, item: LiveDiaryX) {
        helper.setText(R.id.tv, item.title)
    }
}

class RvAdapterOfCaseComment(data: List<RecommendDesignCaseX>) :
    BaseQuickAdapter<RecommendDesignCaseX>(R.layout.item_text, data) {
    override fun convert(helper: BaseViewHolder, item: RecommendDesignCaseX) {
        helper.setText(R.id.tv, item.title)
    }
}

class RvAdapterOfFGDetails(data: List<EffectImageInfoX>) : BaseQuickAdapter<EffectImageInfoX>(R.layout.huxingtu, data) {
    override fun convert(helper: BaseViewHolder, item: EffectImageInfoX) {
        // The cast needs huxingtu's root view to be an ImageView. ImgUtil gets the image's own
        // width and height and uses them as Glide's target size.
        ImgUtil.loadImg(helper.itemView as ImageView, helper.itemView.context, item.image_url, item.img_width, item.img_height)
    }
}
