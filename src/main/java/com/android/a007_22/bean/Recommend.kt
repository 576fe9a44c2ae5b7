/*
 * Response beans for recommended diaries with Int ids, for diary text entries, and for
 * nickname-and-content comments.
 */
package com.android.a007_22.bean

data class Recommend(
    val live_diary_list: List<LiveDiaryX>
)

data class LiveDiaryX(
    val id: Int,
    val title: String
)

data class LiveDiaryInfo(
    val content: String
)

data class CommentX(
    val nickname: String,
    val content: String
)
