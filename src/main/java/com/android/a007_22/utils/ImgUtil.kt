/*
 * Loads a picture from a URL into an ImageView through Glide, resized to the given width and
 * height.
 */
package com.android.a007_22.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object ImgUtil {

    fun loadImg(imageView: ImageView, context: Context, url: String, width: Int, height: Int) {
        Glide.with(context).load(url).override(width, height).into(imageView)
    }
}
