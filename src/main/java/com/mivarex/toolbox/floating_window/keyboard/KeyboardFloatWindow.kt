package com.mivarex.toolbox.floating_window.keyboard

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Toast
import com.mivarex.toolbox.floating_window.FloatingWindowPlugin
import com.mivarex.toolbox.floating_window.R
import com.mivarex.toolbox.floating_window.util.Utils
import com.mivarex.toolbox.floating_window.view.FloatingBallView
import com.mivarex.toolbox.floating_window.view.FloatingBarView
import kotlin.math.abs

object KeyboardFloatWindow {

    private val TAG = this.javaClass.name

    var mContext: Context? = null

    var keyboardBar: FloatingBarView? = null

    private var floatingBall: FloatingBallView? = null

    private var keyTipsWindow: KeyTipsWindow? = null

    private var bgWindow: SettingWindow? = null

    private var addKeyWindow: AddKeyWindow? = null

    private var sensitivityControlWindow: SensitivityControlWindow? = null

    private var configurationWindow: ConfigurationWindow? = null

    const val FloatingViewFlag = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED or
            WindowManager.LayoutParams.FLAG_FULLSCREEN or
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN

    var screenHeight: Int = 0

    var screenOrientation: Int = Configuration.ORIENTATION_LANDSCAPE

    fun showBar(context: Context) {
        // Saved for later calls that take no context. changeKeyTipsWindowState and
        // screenOrientationChanged dereference it with !!, so one of them running before the first
        // showBar throws.
        mContext = context
        // The bar and its listeners are built only when neither bar nor ball exists. Otherwise the
        // existing bar is just shown again.
        if (null == keyboardBar && null == floatingBall) {
            keyboardBar = FloatingBarView(context, context.resources.getString(R.string.keyboard_name))
            keyboardBar?.setActionListener(object : FloatingBarView.ActionListener {
                override fun onClickShowKeyTip() {
                    if (keyTipsWindow == null) {
                        createKeyTipsWindow(context)
                    } else {
                        changeKeyTipsWindowState()
                    }
                }

                override fun onClickShowGuide() {
                    showFloatingBall(context)
                    var intent = Intent()
                    intent.component = ComponentName(
                        Utils.getPackageName(),
                        Utils.getComponentName()
                    )
                    intent.putExtra("page", "keyboard_guide_page")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.applicationContext.startActivity(intent)
                }

                override fun onClickBackKit() {
                    showFloatingBall(context)
                    var intent = Intent()
                    intent.component = ComponentName(
                        Utils.getPackageName(),
                        Utils.getComponentName()
                    )
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.applicationContext.startActivity(intent)
                }

                override fun onClickAdjustMap() {
                    showSettingWindow(context)
                }

                override fun onClickBar() {
                    showFloatingBall(context)
                }
            })
        }
        keyboardBar?.showBar()
    }

    fun updateBatteryLevel(battery: Int) {
        keyboardBar?.setBattery(battery)
    }

    private fun showSettingWindow(context: Context) {
        // With no current mapping, only a toast is shown and no window opens.
        if (KeyboardManager.currentMapping().isEmpty()) {
            Toast.makeText(context.applicationContext, R.string.keyboard_start_mapping, Toast.LENGTH_LONG).show()
            return
        }
        if (bgWindow == null) {
            bgWindow = SettingWindow(context)
            val lp = getLayoutParams(context, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            showFloatingView(bgWindow!!, lp)
            hideSystemNavigation(bgWindow)
        }
        // The key tips overlay is closed whenever the full-screen setting window opens.
        if (null != keyTipsWindow) {
            removeKeyTipsWindow()
        }
    }

    /**
     * 打开或关闭BG窗口
     */
    fun changeSettingWindowState(context: Context) {
        // Portrait orientation ignores the toggle.
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) return
        if (bgWindow == null) {
            showSettingWindow(context)
            removeKeyTipsWindow()
        } else {
            bgWindow!!.closeSettingWindow()
        }
        closeFloatingBall()
    }

    private fun showFloatingView(v: View, params: WindowManager.LayoutParams): Context {
        val context = v.context
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.addView(v, params)
        return context
    }

    private fun removeFloatingView(v: View) {
        val context = v.context
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.removeView(v)
    }

    /**
     * TYPE_APPLICATION_OVERLAY needs API 26 or later and the draw-over-apps permission. Every
     * window built here is not focusable unless a caller replaces the flags.
     */
    private fun getLayoutParams(context: Context, width: Int, height: Int): WindowManager.LayoutParams {
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        layoutParams.format = PixelFormat.RGBA_8888
        layoutParams.flags = FloatingViewFlag or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        layoutParams.width = width
        layoutParams.height = height
        layoutParams.x = 0
        layoutParams.y = 0
        layoutParams.packageName = context.packageName
        // Lets the overlay extend into a display cutout on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        return layoutParams
    }

    fun closeSettingWindow() {
        removeSensitivityControlWindow()
        removeAddKeyWindow()
        bgWindow?.let {
            removeFloatingView(it)
        }
        bgWindow = null
    }

    fun visibleSettingWindow() {
        bgWindow?.let {
            bgWindow!!.visibility = View.VISIBLE
        }
    }

    fun invisibleSettingWindow() {
        bgWindow?.let {
            bgWindow!!.visibility = View.INVISIBLE
        }
    }

    fun showAddKeyWindow(
        context: Context,
        currentKeyCodeList: MutableList<Int>,
        method: (mapData: KeyboardMappingData) -> Unit
    ) {
        if (addKeyWindow == null) {
            addKeyWindow = AddKeyWindow(context, currentKeyCodeList, method)
            val lp = getLayoutParams(context, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            showFloatingView(addKeyWindow!!, lp)
            hideSystemNavigation(addKeyWindow)
        }
    }

    fun removeAddKeyWindow() {
        addKeyWindow?.let {
            removeFloatingView(it)
        }
        addKeyWindow = null
        // Applies the immersive flags again to the setting window that stays underneath.
        hideSystemNavigation(bgWindow)
    }

    private var mMacroWindow: MacroWindow? = null

    fun showMacroCreateWindow(context: Context, method: () -> Unit) {
        mMacroWindow = MacroWindow(context, method)
        mMacroWindow?.showMacroListOfGame()
    }

    fun closeMacroWindow() {
        mMacroWindow?.closeAll()
    }

    /**
     * Any existing tips window is removed first, so at most one is attached. It is built on the
     * application context.
     */
    fun createKeyTipsWindow(context: Context) {
        if (null != keyTipsWindow) {
            removeFloatingView(keyTipsWindow!!)
            keyTipsWindow = null
        }
        keyTipsWindow = KeyTipsWindow(context.applicationContext)
        val lp = getLayoutParams(context.applicationContext, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // Replaces all flags, dropping FloatingViewFlag. FLAG_NOT_TOUCHABLE lets every touch pass
        // through to the app below.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        showFloatingView(keyTipsWindow!!, lp)
        showFloatingBall(context)
    }

    fun removeKeyTipsWindow() {
        keyTipsWindow?.let {
            removeFloatingView(keyTipsWindow!!)
            keyTipsWindow = null
        }
    }

    /**
     * 打开或关闭键位图标窗口
     */
    fun changeKeyTipsWindowState() {
        // Toggles only between VISIBLE and GONE. An INVISIBLE or missing window is left as is, and
        // the ball is still shown.
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) return
        if (null != keyTipsWindow && keyTipsWindow!!.visibility == View.VISIBLE) {
            keyTipsWindow!!.visibility = View.GONE
            showFloatingBall(mContext!!)
            return
        }
        if (null != keyTipsWindow && keyTipsWindow!!.visibility == View.GONE)
            keyTipsWindow!!.visibility = View.VISIBLE
        showFloatingBall(mContext!!)
    }

    fun createSensitivityControlWindow(
        context: Context,
        rockerSize: Int,
        perspective: Int,
        onRockerSizeChange: (size: Int) -> Unit,
        onPerspectiveChange: (perspective: Int) -> Unit
    ) {
        if (null == sensitivityControlWindow) {
            sensitivityControlWindow =
                SensitivityControlWindow(context, rockerSize, perspective, onRockerSizeChange, onPerspectiveChange)
            val lp = getLayoutParams(context, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            // Replacing the flags drops FLAG_NOT_FOCUSABLE, so this window can take focus, while
            // touches outside it still reach windows below.
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            showFloatingView(sensitivityControlWindow!!, lp)
            hideSystemNavigation(sensitivityControlWindow)
        }
    }

    fun removeSensitivityControlWindow() {
        sensitivityControlWindow?.let {
            removeFloatingView(sensitivityControlWindow!!)
            sensitivityControlWindow = null
        }
        hideSystemNavigation(bgWindow)
    }

    private fun createProgrammeWindow(context: Context, onConfigurationChange: (id: Int) -> Unit) {
        if (null == configurationWindow) {
            val con = context.applicationContext
            configurationWindow = ConfigurationWindow(con, onConfigurationChange)
            val lp = getLayoutParams(context, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            // Without FLAG_NOT_FOCUSABLE this window can take focus, which the soft input mode set
            // above depends on.
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            lp.windowAnimations = R.style.pro_anim
            showFloatingView(configurationWindow!!, lp)
            hideSystemNavigation(configurationWindow)
        }
    }

    /**
     * Slides in from one full own width to the left over 200 ms.
     */
    private fun getAnimationIn(): TranslateAnimation {
        val anima = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, -1.0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        anima.duration = 200 // 执行时间
        return anima
    }

    /**
     * context may be null only when the window already exists. Otherwise it is dereferenced with
     * !!.
     */
    fun showProgrammeWindow(context: Context? = null, onConfigurationChange: (id: Int) -> Unit) {
        if (configurationWindow != null) {
            configurationWindow?.clearAnimation()
            configurationWindow?.startAnimation(getAnimationIn()) // 动画
            configurationWindow?.visibility = View.VISIBLE
        } else {
            createProgrammeWindow(context!!.applicationContext, onConfigurationChange)
        }
        hideSystemNavigation(configurationWindow)
    }

    fun removeProgrammeWindow() {
        configurationWindow?.let {
            removeFloatingView(configurationWindow!!)
            configurationWindow = null
            hideSystemNavigation(bgWindow)
        }
    }

    fun refreshKeyWindows() {
        keyTipsWindow?.refreshKeyTips()
        bgWindow?.refreshUI()
        configurationWindow?.refreshUI()
    }

    /**
     * Fades the view in from alpha 0 back to its current alpha while moving it, then shifts it by
     * half its size so its center lands on (centerX, centerY). Width and height are halved as
     * integers, so a width of 101 shifts by 50.
     */
    fun fixPositioningView(view: View, centerX: Float, centerY: Float) {
        val alpha: Float = view.alpha
        view.alpha = 0f
        view.animate().alpha(alpha).translationX(centerX).translationY(centerY)
            .withEndAction(object : Runnable {
                override fun run() {
                    view.translationX = view.translationX - view.width / 2
                    view.translationY = view.translationY - view.height / 2
                }
            }).setDuration(60).start()
    }

    /**
     * Starts from translationX 0 after cancelling any running animation. Example with x = 10:
     * steps +10, -18, +14.4, -11.52, 9.216 and so on, giving positions 10, -8, 6.4, -5.12, 4.096
     * until a step is under 1. With x = 0, end is called after the first 60 ms step.
     */
    fun doShake(view: View, x: Float, end: (view: View) -> Unit) {
        view.animate().cancel()
        view.translationX = 0f
        view.animate().translationXBy(x).setDuration(60).withEndAction(object : Runnable {
            override fun run() {
                shakeX(view, -x - (x * 0.8f), end)
            }
        }).start()
    }

    /**
     * Each step reverses and shrinks to 0.8 of the last one, so the view swings with decaying
     * amplitude; once a step falls below 1 px, no more animation runs and end is called with the
     * view left at its current offset.
     */
    private fun shakeX(view: View, x: Float, end: (view: View) -> Unit) {
        if (abs(x) < 1) {
            end(view)
        } else {
            view.animate().translationXBy(x).setDuration(60).withEndAction(object : Runnable {
                override fun run() {
                    shakeX(view, -x * 0.8f, end)
                }
            }).start()
        }
    }

    fun hideSystemNavigation(view: View?) {
        view?.apply {
            systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    /**
     * The ball is created once and then reused. Its listener keeps the context from the first
     * call.
     */
    fun showFloatingBall(context: Context) {
        if (floatingBall == null) {
            floatingBall = FloatingBallView(context)
            floatingBall?.setActionListener(object : FloatingBallView.ActionListener {
                override fun onClickBall() {
                    showBar(context)
                    FloatingWindowPlugin.getInstance().getKeyboardBatteryLevel()
                }
            })
        }
        floatingBall?.showBall()
    }

    fun closeFloatingBall() {
        floatingBall?.removeBall()
    }

    /**
     * closeSettingWindow also removes the sensitivity and add-key windows.
     */
    fun clearAll() {
        Log.i(TAG, "clear all window")
        closeMacroWindow()
        closeSettingWindow()
        keyboardBar?.removeBar()
        closeFloatingBall()
        removeKeyTipsWindow()
        removeProgrammeWindow()
    }

    fun screenOrientationChanged(orientation: Int) {
        screenOrientation = orientation
        // In portrait everything is cleared and only the floating ball remains.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            clearAll()
            showFloatingBall(mContext!!)
        }
        floatingBall?.screenRotate()
    }
}
