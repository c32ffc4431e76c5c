/*
 * Data binding adapters that load image URLs into ImageViews with GlideApp, each registered under
 * one or more layout attributes. Whenever a bound attribute changes, the binding layer calls the
 * matching adapter, which first checks view.context.isAvailable() and starts no request when that
 * is false. Each adapter pairs the request with placeholder and error drawables from the core R
 * class. Some adapters add a transformation such as circle crop, RoundCorner, rounded corners or
 * blur, and some set DiskCacheStrategy.ALL. No state is shared between adapters, and each call
 * builds a fresh request for the given view.
 */
package com.mivarex.bsamagent.core.glide

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.mivarex.bsamagent.core.isAvailable
import com.mivarex.bsamagent.core.view.RoundCorner
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.makeramen.roundedimageview.RoundedImageView
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * Because BindingAdapter's requireAll defaults to true, the layout must set all three attributes
 * for this adapter to run, and the two Drawables arrive already resolved from the layout.
 */
@BindingAdapter("imgUrl", "placeholder", "error")
fun loadImage(
        view: ImageView,
        imgUrl: String?,
        placeholder: Drawable,
        error: Drawable
) {
    if (view.context.isAvailable()) {
        GlideApp.with(view.context).load(imgUrl)
                .placeholder(placeholder).error(error).into(view)
    }
}


/**
 * When headImg is null, Glide has no model, and with no fallback drawable set it shows the error
 * drawable, which here is the same user icon used as the placeholder.
 */
@BindingAdapter("headImg")
fun loadHeadImg(view: ImageView, headImg: String?) {
    if (view.context.isAvailable()) {
        GlideApp.with(view.context).load(headImg)
                .circleCrop()
                .placeholder(com.mivarex.bsamagent.core.R.drawable.ic_user_icon)
                .error(com.mivarex.bsamagent.core.R.drawable.ic_user_icon).into(view)
    }
}

/**
 * Builds the same circle-cropped request as loadHeadImg under its own attribute, and accepts only
 * RoundedImageView.
 */
@BindingAdapter("headImgRounded")
fun loadHeadImgRounded(view: RoundedImageView, headImg: String?) {
    if (view.context.isAvailable()) {
        GlideApp.with(view.context).load(headImg)
                .circleCrop()
                .placeholder(com.mivarex.bsamagent.core.R.drawable.ic_user_icon)
                .error(com.mivarex.bsamagent.core.R.drawable.ic_user_icon).into(view)
    }
}

/**
 * MultiTransformation applies CenterCrop first and RoundedCorners second, so the corners are cut
 * on the cropped bitmap. The redio value is in dp and is converted with SizeUtils.dp2px, so redio
 * = 8f on a 2.0 density screen gives (8 × 2 + 0.5).toInt() = 16 px.
 */
@BindingAdapter("postImg", "redio")
fun loadPostImg(view: ImageView, headImg: String?, redio: Float) {
    if (view.context.isAvailable()) {
        GlideApp.with(view.context).load(headImg).transform(
                MultiTransformation(CenterCrop(), RoundedCorners(SizeUtils.dp2px(redio)))
        ).placeholder(com.mivarex.bsamagent.core.R.drawable.ic_big_img_corner_default).error(
                com.mivarex.bsamagent.core.R.drawable.ic_big_img_corner_default
        ).into(view)
    }
}

/**
 * This variant applies when the layout sets iconUrl alone, and it passes a fixed 9.00f for all
 * four RoundCorner arguments. DiskCacheStrategy.ALL keeps both the fetched source and the
 * transformed result on disk.
 */
@BindingAdapter("iconUrl")
fun loadNormalAppIcon(view: ImageView, url: String?) {
    val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
    if (view.context.isAvailable()) {
        GlideApp.with(view.context).load(url).apply(options).apply(
                RequestOptions.bitmapTransform(
                        RoundCorner(
                                view.context,
                                9.00f,
                                9.00f,
                                9.00f,
                                9.00f
                        )
                )
        )
                .placeholder(com.mivarex.bsamagent.core.R.drawable.ic_icon_default)
                .error(com.mivarex.bsamagent.core.R.drawable.ic_icon_default).into(view)
    }
}

/**
 * When the layout sets both iconUrl and corner, requireAll selects this overload, which passes the
 * same corner value to all four RoundCorner arguments.
 */
@BindingAdapter("iconUrl", "corner")
fun loadNormalAppIcon(view: ImageView, url: String?, corner: Float) {
    val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
    if (view.context.isAvailable()) {
        GlideApp.with(view.context).load(url).apply(options).apply(
                RequestOptions.bitmapTransform(
                        RoundCorner(
                                view.context,
                                corner,
                                corner,
                                corner,
                                corner
                        )
                )
        )
                .placeholder(com.mivarex.bsamagent.core.R.drawable.ic_icon_default)
                .error(com.mivarex.bsamagent.core.R.drawable.ic_icon_default).into(view)
    }
}

/**
 * Like the fixed-value icon adapter, but it uses 4.36f for RoundCorner and the coupon icon as its
 * placeholder and error drawable.
 */
@BindingAdapter("mineIcon")
fun loadNormalMineAppIcon(view: ImageView, url: String?) {
    val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
    if (view.context.isAvailable()) {
        GlideApp.with(view.context).load(url).apply(options).apply(
                RequestOptions.bitmapTransform(
                        RoundCorner(
                                view.context, 4.36f, 4.36f, 4.36f, 4.36f
                        )
                )
        )
                .placeholder(com.mivarex.bsamagent.core.R.drawable.ic_icon_mine_coupon_nor)
                .error(com.mivarex.bsamagent.core.R.drawable.ic_icon_mine_coupon_nor)
                .into(view)
    }
}

/**
 * A plain load with no transformation and no explicit disk cache option, using the no-corner
 * default image.
 */
@BindingAdapter("nearyUrl")
fun loadNorNedbanner(view: ImageView, url: String?) {
    if (view.context.isAvailable()) {
        GlideApp.with(view.context).load(url).placeholder(
                com.mivarex.bsamagent.core.R.drawable.ic_big_image_no_corner
        ).error(com.mivarex.bsamagent.core.R.drawable.ic_big_image_no_corner).into(view)
    }
}

/**
 * Unlike the other RoundCorner calls in this file, this one passes only two values after the
 * context.
 */
@BindingAdapter("bigImgUrl")
fun loadBigImg(view: ImageView, url: String?) {
    val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
    if (view.context.isAvailable()) {
        GlideApp.with(view.context).load(url).apply(options).apply(
                RequestOptions.bitmapTransform(
                        RoundCorner(
                                view.context, 8.73f, 8.73f
                        )
                )
        )
                .placeholder(com.mivarex.bsamagent.core.R.drawable.ic_big_img_default)
                .error(com.mivarex.bsamagent.core.R.drawable.ic_big_img_default).into(view)
    }
}

/**
 * No DiskCacheStrategy is applied here, so Glide's default disk caching decides what gets stored.
 */
@BindingAdapter("cornerImage", "corner")
fun loadCornerImage(view: ImageView, url: String?, corner: Float) {
    if (view.context.isAvailable()) {
        GlideApp.with(view.context).load(url).apply(
                RequestOptions.bitmapTransform(
                        RoundCorner(
                                view.context, corner, corner, corner, corner
                        )
                )
        )
                .placeholder(com.mivarex.bsamagent.core.R.drawable.ic_big_img_corner_default)
                .error(com.mivarex.bsamagent.core.R.drawable.ic_big_img_corner_default)
                .into(view)
    }
}

/**
 * transform applies PostDetailImageSizeTransform and then RoundCorner, in that order. downsample
 * swaps Glide's default decode sampling for PostDetailImageSampleStrategy.
 */
@BindingAdapter("scaleImage", "corner")
fun loadScaleImage(view: ImageView, url: String?, corner: Float) {
    if (view.context.isAvailable()) {
        GlideApp.with(view.context).load(url).transform(
                PostDetailImageSizeTransform,
                RoundCorner(
                        view.context, corner, corner, corner, corner
                )
        ).downsample(PostDetailImageSampleStrategy)
                .placeholder(com.mivarex.bsamagent.core.R.drawable.ic_big_img_corner_default)
                .error(com.mivarex.bsamagent.core.R.drawable.ic_big_img_corner_default)
                .into(view)
    }
}

/**
 * A plain load that uses the cornered default as both placeholder and error.
 */
@BindingAdapter("campaignUrl")
fun getCampaignImageUrl(view: ImageView, campaignUrl: String) {
    if (view.context.isAvailable()) {
        GlideApp.with(view.context).load(campaignUrl).placeholder(
                com.mivarex.bsamagent.core.R.drawable.ic_big_img_corner_default
        ).error(com.mivarex.bsamagent.core.R.drawable.ic_big_img_corner_default).into(view)
    }
}

@BindingAdapter("normalImg")
fun loadNormalImage(view: ImageView, url: String?) {
    if (view.context.isAvailable()) {
        GlideApp.with(view.context).load(url).placeholder(
                com.mivarex.bsamagent.core.R.drawable.ic_big_image_no_corner
        ).error(com.mivarex.bsamagent.core.R.drawable.ic_big_image_no_corner).into(view)
    }
}

@BindingAdapter("postCornerImage", "imgCorner")
fun loadPostImage(view: ImageView, url: String?, corner: Float) {
    if (view.context.isAvailable()) {
        // asDrawable with a custom DrawableImageViewTarget lets the view's layout size follow the
        // loaded drawable before it is displayed.
        GlideApp.with(view.context).asDrawable().load(url).apply(
                RequestOptions.bitmapTransform(
                        RoundCorner(
                                view.context, corner, corner, corner, corner
                        )
                )
        )
                .placeholder(com.mivarex.bsamagent.core.R.drawable.ic_big_img_corner_default)
                .error(com.mivarex.bsamagent.core.R.drawable.ic_big_img_corner_default)
                .into(object : DrawableImageViewTarget(view) {
                    // Glide passes null here when a request starts, fails or is cleared, and
                    // passes the decoded drawable on success. In each case the layout params are
                    // set before super displays the resource.
                    override fun setResource(resource: Drawable?) {
                        resource?.apply {
                            // Small images keep their own size, larger ones fill the screen width
                            // minus margins with the aspect ratio preserved.
                            val originWidth = intrinsicWidth
                            val originHeight = intrinsicHeight
                            val layoutParams = view.layoutParams
                            // The threshold compares intrinsic pixels. For example, a 1080×720
                            // image on a 1080 px wide screen at density 3 gets width 1080 − 65 × 2
                            // = 950 and height (720 × 950 / 1080).toInt() = 633. An image 200 px
                            // wide keeps its own size.
                            if (originWidth < 300) {
                                layoutParams.width = originWidth
                                layoutParams.height = originHeight
                            } else {
                                layoutParams.width =
                                        ScreenUtils.getScreenWidth() - SizeUtils.dp2px(21.81f) * 2
                                layoutParams.height = (originHeight *
                                        (layoutParams.width.toFloat() / originWidth)).toInt()
                            }
                            view.layoutParams = layoutParams
                        } ?: let {
                            val layoutParams = view.layoutParams
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            view.layoutParams = layoutParams
                        }
                        // Only super.setResource puts the drawable on the ImageView, so skipping
                        // it would leave the view without the image.
                        super.setResource(resource)
                    }
                })
    }
}

/**
 * No placeholder is set, so the view shows nothing while loading, and the no-corner image appears
 * only on failure.
 */
@BindingAdapter("screenAdImage")
fun screenAdImage(view: ImageView, url: String) {
    if (view.context.isAvailable()) {
        GlideApp.with(view.context).load(url).error(
                com.mivarex.bsamagent.core.R.drawable.ic_big_image_no_corner
        ).into(view)
    }
}

/**
 * BlurTransformation takes a radius of 13 and a sampling of 3, and runs as a bitmap transform
 * before the result is shown.
 */
@BindingAdapter("imageBlur")
fun loadImageBlur(view: ImageView, url: String?) {
    if (view.context.isAvailable()) {
        GlideApp.with(view.context).load(url)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(13, 3)))
                .placeholder(com.mivarex.bsamagent.core.R.drawable.ic_icon_default)
                .error(com.mivarex.bsamagent.core.R.drawable.ic_icon_default).into(view)
    }
}
