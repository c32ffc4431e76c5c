/*
 * Adjusts activity and dialog windows: full width, bottom gravity, and soft-input mode and size by
 * orientation. It styles text views with a system text appearance, found by scanning the app's
 * R.style fields through reflection. It also builds link spans that open a URL in BrowserActivity
 * or an external browser, and reports night mode. setCommonOperationBtnStyle works through
 * setDialogTitleStyle, which works only when getXiaoMiStyleResId finds a match.
 */
package com.mivarex.bsaccount.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.ui.BrowserActivity
import com.blankj.utilcode.util.ScreenUtils
import java.lang.reflect.Modifier

/**
 * fun : 显示尺寸适配相关的工具类
 */
object DisplayUtils {

    const val TAG = "DisplayUtils"

    /**
     * Sets the window width to the display width in pixels and its height to wrap content. The
     * attributes object must be assigned back for the change to take effect. A null window makes
     * this a no-op.
     */
    fun setActivityFullWidth(activity: Activity){
        val window: Window? = activity.window
        window?.let {
            val lp = window.attributes
            lp.width = activity.resources.displayMetrics.widthPixels
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = lp
        }
    }

    fun setActivityWindowBottom(activity: Activity){
        val window = activity.window
        window?.let {
            window.setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * Resolves the style once and applies it to every passed view. When no style matches, the
     * views are left unchanged and only an error is logged.
     */
    fun<T: TextView> setDialogTitleStyle(context: Context, vararg viewArray: T){
        val resId = getXiaoMiStyleResId(context, "TextAppearance_DialogTitle")
        if(resId > 0){
            viewArray.forEach {
                it.setTextAppearance(resId)
            }
        }else{
            Log.e(TAG, "res \"TextAppearance_DialogTitle\" not found")
        }
    }

    /**
     * get xiaomi style res id by given name
     */
    fun getXiaoMiStyleResId(context: Context, styleName: String):Int{
        // Underscores become dots because R field names replace dots with underscores. For
        // example, "TextAppearance_DialogTitle" is matched against
        // "miui:style/TextAppearance.DialogTitle".
        val targetStyle: String = "miui:style/" + styleName.replace("_",".")
        // Walks every public static int field of the app's R.style class and resolves each id to
        // its full resource name. It returns the first id whose name equals the target. An
        // IllegalArgumentException or IllegalAccessException on one field is printed and the scan
        // moves on. The whole scan repeats on each call.
        R.style::class.java.declaredFields?.forEach {
            if ((it.modifiers and Modifier.STATIC) != 0 && (it.modifiers and Modifier.PUBLIC) != 0
                && it.type == Int::class.javaPrimitiveType){
                try{
                    val styleId = it.getInt(null)
                    val resName = context.resources.getResourceName(styleId)
                    if(TextUtils.equals(resName, targetStyle)){
                        return styleId
                    }
                }catch (exception: IllegalArgumentException){
                    exception.printStackTrace()
                }catch (exception: IllegalAccessException){
                    exception.printStackTrace()
                }
            }
        }
        // Returns -1 when no field matched, which setDialogTitleStyle detects with its resId > 0
        // test.
        return -1
    }

    /**
     * Applies the dialog title appearance to each view before setting black text. That order lets
     * the black color override any color the appearance brings.
     */
    fun<T: TextView> setCommonOperationBtnStyle(context: Context, vararg viewArray: T){
        viewArray.forEach {
            setDialogTitleStyle(context, it)
            it.setTextColor(context.getColor(R.color.black))
        }
    }

    /**
     * highLightColor is a color resource id, not a color value, because it is passed to getColor.
     * Null falls back to R.color.confirm_enable. The returned span keeps a reference to the
     * activity it was built with.
     */
    fun getClickSpanForHyperText(activity: Activity, url: String, highLightColor: Int? = null, useOuterBrowser: Boolean = false):ClickableSpan{
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                // open in an outer browser if requested, otherwise in BrowserActivity
                if(useOuterBrowser){
                    // The external path sends ACTION_VIEW with the parsed URL. If no app can
                    // handle it, the ActivityNotFoundException is logged and nothing opens.
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(url)
                    }
                    try {
                        activity.startActivity(intent)
                    }catch (exception: ActivityNotFoundException){
                        exception.printStackTrace()
                        Log.e(TAG, "no available browser")
                    }
                }else{
                    // The in-app path hands the URL to BrowserActivity as the "url" extra. This
                    // start call has no exception handler.
                    val intent = Intent(activity, BrowserActivity::class.java).apply {
                        putExtra("url", url)
                    }
                    activity.startActivity(intent)
                }
            }

            /**
             * Keeps the default link paint from super, then removes the underline and replaces the
             * color.
             */
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                if(highLightColor == null){
                    ds.color = activity.resources.getColor(R.color.confirm_enable,activity.theme)
                }else{
                    ds.color = activity.resources.getColor(highLightColor,activity.theme)
                }
            }
        }
    }

    /**
     * adapt softInputModel by orientation
     */
    fun adaptWindowSoftInputMode(window: Window?, configuration: Configuration?){
        Log.i(TAG, "adaptWindowSoftInputMode")
        window?.let{
            // Landscape pans the window above the keyboard. Portrait resizes the window and starts
            // with the keyboard hidden. A null configuration or an undefined orientation only
            // logs. A null window skips everything.
            when(configuration?.orientation){
                Configuration.ORIENTATION_LANDSCAPE -> {
                    // landscape
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                }
                Configuration.ORIENTATION_PORTRAIT -> {
                    // portrait
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                }
                else -> {
                    Log.i(TAG, "orientation is null")
                }
            }
        }
    }

    /**
     * adapt window width by orientation
     */
    fun adaptWindowWidth(window: Window?, configuration: Configuration?){
        Log.i(TAG, "adaptWindowWidth")
        window?.let{
            val attrs = window.attributes
            when(configuration?.orientation){
                Configuration.ORIENTATION_LANDSCAPE -> {
                    // landscape
                    val screenWidth = getRealScreenWidth()
                    // In landscape, the window width is the screen's short edge from
                    // getRealScreenWidth, so it is not stretched across the long side, while the
                    // height fills the parent.
                    attrs.width = screenWidth
                    attrs.height = WindowManager.LayoutParams.MATCH_PARENT
                    window.attributes = attrs
                    Log.i(TAG, "screenWidth: $screenWidth")
                }
                // In portrait, the window fills the parent in both directions.
                Configuration.ORIENTATION_PORTRAIT -> {
                    // portrait
                    attrs.width = WindowManager.LayoutParams.MATCH_PARENT
                    attrs.height = WindowManager.LayoutParams.MATCH_PARENT
                    window.attributes = attrs
                }
                else -> {
                    Log.i(TAG, "orientation is null")
                }
            }
        }
    }

    /**
     * get real short edge length of screen
     */
    fun getRealScreenWidth():Int{
        // Takes the smaller of the two dimensions, so the result is the short edge in either
        // orientation. For example, a 2400 by 1080 screen gives 1080.
        val width = ScreenUtils.getScreenWidth()
        val height = ScreenUtils.getScreenHeight()
        return Math.min(width, height)
    }

    /**
     * 判断当前Activity是否是深色模式
     */
   fun inDarkMode(activity: Activity):Boolean{
        // Masks the night bits out of uiMode. Only UI_MODE_NIGHT_YES gives true, and an undefined
        // night mode counts as not night.
        val currentNightMode = activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val isNight = when(currentNightMode){
            Configuration.UI_MODE_NIGHT_NO -> {
                false
            }
            Configuration.UI_MODE_NIGHT_YES -> {
                true
            }
            else -> {
                false
            }
        }
        return isNight
    }
}
