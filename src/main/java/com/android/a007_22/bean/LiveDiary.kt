/*
 * Holds one diary entry with its author, house details, counters, viewer flags, comments, info
 * items and recommendations, all fixed at construction except the info list, which stays
 * reassignable.
 */
package com.android.a007_22.bean

/**
 * Equality and copy() cover every field, lists included; the info list defaults to null, so
 * callers must handle it being absent.
 */
data class LiveDiary(
    val id: Int,
    val title: String,
    val cover_url: String,
    val user_id: Int,
    val nickname: String,
    val avatar: String,
    val house_type: String,
    val area: String,
    val budget: String,
    val style: String,
    val city: String,
    val show_home_count: Int,
    val fans_count: Int,
    val user_identity: Int,
    val status: Int,
    val collect_count: Int,
    val share_count: Int,
    val vote_count: Int,
    val comment_count: Int,
    val is_vote: Boolean,
    val is_collect: Boolean,
    val has_attention: Boolean,
    val template_style_name: String,
    val has_template: Boolean,
    val page_view: Int,
    val create_time: String,
    val comment_list: List<CommentX>,
    var live_diary_info_list: List<LiveDiaryInfo>? = null,
    val recommend_list: List<Recommend>
)
