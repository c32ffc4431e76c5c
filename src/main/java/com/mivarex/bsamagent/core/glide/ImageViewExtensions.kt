/*
 * Extension functions that start Glide loads on image views directly from code. Unlike the binding
 * adapters, none of them checks whether the context is available. Most build a GlideApp request
 * with a placeholder and sometimes a transformation, and several set the background and scaleType
 * before loading. Two load raw bitmaps through Glide.with into a CustomTarget and set the bitmap
 * themselves, and one of those also passes it to PaletteHelper. The last two only forward to the
 * binding adapters of the same name.
 */
package com.mivarex.bsamagent.core.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.mivarex.bsamagent.core.util.PaletteHelper
import com.mivarex.bsamagent.core.view.LongImgRoundCorner
import com.mivarex.bsamagent.core.view.RoundCorner
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.CropCircleTransformation

/**
 * Builds the same fixed 9.00f RoundCorner request as the iconUrl binding adapter, but without
 * DiskCacheStrategy.ALL and without the availability check.
 */
fun ImageView.loadNormalAppIcon(url: String?) {
    GlideApp.with(context).load(url)
            .apply(
                    RequestOptions.bitmapTransform(
                            RoundCorner(
                                    context,
                                    9.00f,
                                    9.00f,
                                    9.00f,
                                    9.00f
                            )
                    )
            )
            .placeholder(com.mivarex.bsamagent.core.R.drawable.ic_icon_default)
            .error(com.mivarex.bsamagent.core.R.drawable.ic_icon_default)
            .into(this)
}

/**
 * Uses wasabeef's CropCircleTransformation as a bitmap transform, with the user icon for both
 * placeholder and error.
 */
fun AppCompatImageView.loadCircleImg(url: String?) {
    GlideApp.with(context).load(url)
            .apply(RequestOptions.bitmapTransform(CropCircleTransformation()))
            .placeholder(com.mivarex.bsamagent.core.R.drawable.ic_user_icon)
            .error(com.mivarex.bsamagent.core.R.drawable.ic_user_icon)
            .into(this)
}

/**
 * No error drawable is set, so when the load fails Glide falls back to showing the placeholder.
 */
fun AppCompatImageView.loadLargeAppIcon(url: String?) {
    GlideApp.with(context).load(url)
            .placeholder(com.mivarex.bsamagent.core.R.drawable.bg_icon_large_placeholder)
            .into(this)
}

fun AppCompatImageView.loadContentImage(url: String?) {
    // The background drawable stays behind the image, and FIT_XY stretches the result to the
    // view's bounds without keeping its ratio.
    background = context.getDrawable(com.mivarex.bsamagent.core.R.drawable.ic_big_image_no_corner)
    scaleType = ImageView.ScaleType.FIT_XY
    GlideApp.with(context).load(url)
            .placeholder(com.mivarex.bsamagent.core.R.drawable.ic_big_image_no_corner)
            .into(this)

}

fun AppCompatImageView.loadContentImage(url: String?, view: View?, shadowLl: RelativeLayout) {
    // A no-argument CustomTarget requests the original size, so the full bitmap is decoded.
    // Because setImageBitmap is called directly, Glide does not manage the view's content, and
    // PaletteHelper then receives the same bitmap along with view and shadowLl.
    Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
            setImageBitmap(bitmap)
            PaletteHelper.setPaletteColor(bitmap, view, shadowLl)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    })
}

fun AppCompatImageView.loadImmersionContentImage(url: String?) {
    // Loads the original-size bitmap in the same way as the palette variant above, and only sets
    // it on the view.
    Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            setImageBitmap(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    })
}


fun AppCompatImageView.loadCommentImg(url: String?, corners: Int) {
    // GlideRoundTransform receives the integer corners value, and no error drawable is set.
    GlideApp.with(context).load(url)
            .apply(
                    RequestOptions.bitmapTransform(
                            GlideRoundTransform(
                                    corners
                            )
                    )
            )
            .placeholder(com.mivarex.bsamagent.core.R.drawable.ic_big_img_corner_default)
            .into(this)
}

fun ImageView.loadContentImageFitWidth(url: String?) {
    // skipMemoryCache(true) keeps these results out of Glide's memory cache, so every call decodes
    // again from disk or network.
    GlideApp.with(context).load(url)
            .apply(
                    RequestOptions.bitmapTransform(
                            LongImgRoundCorner()
                    )
            )
            .placeholder(com.mivarex.bsamagent.core.R.drawable.ic_big_img_corner_default)
            .skipMemoryCache(true)
            .into(this)

}

fun AppCompatImageView.loadContentImageBlur(url: String?) {
    // A blur radius of 20 and a sampling of 3 are applied over the placeholder background, and
    // FIT_XY stretches the result to the view.
    background = context.getDrawable(com.mivarex.bsamagent.core.R.drawable.bg_place_holder)
    scaleType = ImageView.ScaleType.FIT_XY
    GlideApp.with(context).load(url)
            .apply(RequestOptions.bitmapTransform(BlurTransformation(20, 3)))
            .placeholder(com.mivarex.bsamagent.core.R.drawable.ic_big_img_corner_default)
            .error(com.mivarex.bsamagent.core.R.drawable.ic_big_img_corner_default)
            .into(this)

}

fun AppCompatImageView.loadContentImageKeepRatio(url: String?) {
    // FIT_CENTER scales the image to fit inside the view while keeping its aspect ratio.
    scaleType = ImageView.ScaleType.FIT_CENTER
    GlideApp.with(context).load(url)
            .placeholder(com.mivarex.bsamagent.core.R.drawable.ic_big_image_no_corner)
            .into(this)
}

/** The binding adapter loadHeadImg, called on the view. */
fun ImageView.loadHeadImg(headImg: String?) = loadHeadImg(this, headImg)

/** The binding adapter loadCornerImage, called on the view. */
fun ImageView.loadCornerImage(url: String?, corner: Float) = loadCornerImage(this, url, corner)
