/*
 * Observes exit-ad data for AppMainActivity and preloads the ad image so the exit dialog can show
 * it later. Each AdInfo is first stored on the activity. When it has an image URL and a
 * non-negative jumpType, Glide loads the image as an animated GIF or as a plain drawable,
 * depending on the URL suffix. On success the drawable goes into the activity's
 * exitDialogResource. On failure loadImageError is set and a load_image_error event is reported.
 */
package com.mivarex.bsamagent

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.Observer
import com.mivarex.bsamagent.core.data.AdInfo
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ExitAdObserver(private val activity: AppMainActivity) : Observer<AdInfo> {
    override fun onChanged(data: AdInfo) {
        val gifImgUrl = data.gifImgUrl
        // Stored before the checks, so the activity keeps the latest config even when no image
        // will be loaded.
        activity.exitDialogConfigData = data
        if (!TextUtils.isEmpty(gifImgUrl) && data.jumpType >= 0) {
            // Takes the text after the last dot, so ".../ad.gif" gives "gif". With no dot,
            // lastIndexOf returns -1, the index becomes 0 and the whole URL is treated as the
            // suffix.
            val index = gifImgUrl!!.lastIndexOf(".") + 1
            val suffix = gifImgUrl.substring(index)
            // The comparison is case-sensitive, so a URL ending in .GIF goes through the plain
            // drawable branch.
            if ((suffix == "gif")) {
                // submit() starts the load without a view target, so the result reaches the
                // activity only through this listener.
                Glide.with(activity)
                    .asGif()
                    .load(gifImgUrl)
                    .addListener(object : RequestListener<GifDrawable> {
                        override fun onResourceReady(
                            resource: GifDrawable,
                            model: Any?,
                            target: Target<GifDrawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            activity.exitDialogResource = resource as Drawable
                            // Returning false leaves Glide's default handling of the result in
                            // place.
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<GifDrawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            Log.i("AppMainActivity", "exit ad resource load failed")
                            activity.loadImageError = true
                            BSAMAgentEventUtils.reportAdAction(data,"/exit_ad", 100, "load_image_error")
                            return false
                        }
                    }).submit()
            } else {
                Glide.with(activity).load(gifImgUrl).addListener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        activity.exitDialogResource = resource
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        Log.i("AppMainActivity", "exit ad resource load failed")
                        activity.loadImageError = true
                        BSAMAgentEventUtils.reportAdAction(data,"/exit_ad", 100, "load_image_error")
                        return false
                    }

                })
                    .submit()
            }
        } else {
            Log.i("AppMainActivity", "exitDialog ad resource error")
        }
    }
}
