/*
 * Beans for the case-detail response, with field names kept in the JSON's snake_case so they map
 * directly. Images carry their pixel size, and recommended cases carry a String id and a title.
 */
package com.android.a007_22.bean

//  方案详情
data class FangAnDetailsBean(
    val title: String,
    val house_type: String,
    val build_area: String,
    val decorate_budget: String,
    val decorate_style_list: MutableList<String>,
    val house_image_info_list: List<EffectImageInfoX>,
    val effect_image_info_list: MutableList<EffectImageInfoX>,
    val recommend_design_cases: List<RecommendDesignCaseX>
)

data class EffectImageInfoX(
    val image_url: String,
    val img_width: Int,
    val img_height: Int
)

data class RecommendDesignCaseX(
    val id: String,
    val title: String
)
