/*
 * Binding adapters that let layouts load an image URL into an ImageView through Glide. Each
 * adapter is tied to its own XML attribute set and fixes which transformation and which
 * placeholder and error drawables to use. Every adapter starts from the view's own context and
 * ends with into(view), so Glide ties each request to that ImageView.
 */
package com.mivarex.bsamagent

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.mivarex.bsamagent.core.R
import com.mivarex.bsamagent.core.glide.GlideApp
import com.mivarex.bsamagent.core.view.RoundCorner
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.CropCircleTransformation

/**
 * All three attributes have to be set in the layout for this adapter to apply, since requireAll
 * defaults to true. The caller supplies both drawables rather than getting the fixed resources the
 * other adapters use.
 */
@BindingAdapter("imgUrl", "placeholder", "error")
fun loadImage(view: ImageView, imgUrl: String?, placeholder: Drawable, error: Drawable) {
    GlideApp.with(view.context).load(imgUrl).placeholder(placeholder).error(error).into(view)
}

@BindingAdapter("headImg")
fun loadHeadImg(view: ImageView, headImg: String?) {
    GlideApp.with(view.context)
        .load(headImg)
        .apply(RequestOptions.bitmapTransform(CropCircleTransformation()))
        .placeholder(R.drawable.ic_user_icon)
        .error(R.drawable.ic_user_icon)
        .into(view)
}

@BindingAdapter("iconUrl")
fun loadNormalAppIcon(view: ImageView, url: String?) {
    // ALL keeps both the source data and the transformed result in the disk cache, so rebinding
    // the same icon can skip a second download.
    val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)

    GlideApp.with(view.context)
        .load(url)
        .apply(options)
        .apply(RequestOptions.bitmapTransform(RoundCorner(view.context, 9f, 9f, 9f, 9f)))
        .placeholder(R.drawable.ic_icon_default)
        .error(R.drawable.ic_icon_default)
        .into(view)
}

@BindingAdapter("cornerImage", "corner")
fun loadCornerImage(view: ImageView, url: String?, corner: Float) {
    GlideApp.with(view.context)
        .load(url)
        .apply(RequestOptions.bitmapTransform(RoundCorner(view.context, corner, corner, corner, corner)))
        .placeholder(R.drawable.ic_big_img_corner_default)
        .error(R.drawable.ic_big_img_corner_default)
        .into(view)
}

@BindingAdapter("campaignUrl")
fun getCampaignImageUrl(view: ImageView, campaignUrl: String) {
    GlideApp.with(view.context).load(campaignUrl)
        .placeholder(R.drawable.ic_big_img_corner_default)
        .error(R.drawable.ic_big_img_corner_default).into(view)
}

@BindingAdapter("normalImg")
fun loadNormalImage(view: ImageView, url: String) {
    GlideApp.with(view.context)
        .load(url)
        .placeholder(R.drawable.ic_big_image_no_corner)
        .error(R.drawable.ic_big_image_no_corner)
        .into(view)
}

/**
 * Sets only an error drawable and no placeholder, unlike the other URL adapters.
 */
@BindingAdapter("screenAdImage")
fun screenAdImage(view: ImageView, url: String) {
    GlideApp.with(view.context)
        .load(url)
        .error(R.drawable.ic_big_image_no_corner)
        .into(view)
}
