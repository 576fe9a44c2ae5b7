package com.android.a007_22.bean

//  详情
data class DetalisBean(
    val status: String,
    val status_code: Int,
    var live_diary: LiveDiary? = null
)
