/*
 * One POST call that takes a full URL and a request body and emits the raw response as an
 * Observable.
 */
package com.xhx.basemodle.http

import io.reactivex.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface ApiService {

    @POST
    fun getFengGe(@Url url: String, @Body body: RequestBody): Observable<ResponseBody>
}
