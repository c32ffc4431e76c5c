/*
 * Shows an editing layer where the saved keyboard mapping is laid out as draggable views: one
 * TagView per key, plus the mouse, the mouse scroller and a RockerView. All of them are built from
 * KeyboardManager.currentMapping() and copied into the working copy currentMapping. Dragging a key
 * into the remove area deletes it, and a long press opens a popup that toggles the key between
 * "normal" and "vision". Toolbar buttons add keys, edit macros, tune rocker size and click cycle,
 * reset, or close. Only closeSettingWindow reads the final view positions back into currentMapping
 * and hands it to KeyboardManager.updateKeys, so edits made before that are held in views and the
 * working copy only.
 */
package com.mivarex.toolbox.floating_window.keyboard

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.mivarex.toolbox.floating_window.R
import com.mivarex.toolbox.floating_window.util.ScreenUtils
import com.mivarex.toolbox.floating_window.util.ViewUtils

/**
 * Inflates keyboard_mapping into itself so every findViewById below looks up children of this
 * layout; the mapping views are added on top of that inflated content.
 */
class SettingWindow(context: Context) : ConstraintLayout(context) {
    /**
     * The key view last pressed; it is set only in addKey's down callback and read by the
     * long-press task and the popup positioning.
     */
    private var mCurrentView: TagView? = null
    /**
     * Holds every key, mouse and scroller view but not the rocker; reset, refresh and close walk
     * this list.
     */
    private var currentTagViewList: MutableList<TagView> = mutableListOf()
    /**
     * Filled only with copies by the add methods, so changes here don't touch KeyboardManager's
     * data until updateKeys is called on close.
     */
    private var currentMapping: KeyboardMappingData = KeyboardMappingData()
    private var mRocker: RockerView? = null
    /**
     * Half the side of each tag view: views are 2 * mKeySize square and placed at center minus
     * mKeySize.
     */
    private val mKeySize: Int = resources.getDimension(R.dimen.keyboard_key_size).toInt()
    /**
     * Milliseconds before the long-press task runs; the up callback uses the same limit to decide
     * whether to cancel it.
     */
    private val MAX_LONG_PRESS_TIME = 500
    /**
     * Pixels a key may move past its down position before the pending long press is cancelled.
     */
    private val MAX_MOVE_FOR_LONG_PRESS = 5
    private var mLastDownTime: Long = 0
    private var mLastUpTime: Long = 0
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds this
     * view; the long-press task is posted and removed through it.
     */
    private val mHandler = Handler()

    /**
     * Mapping entry of mCurrentView; its key code supplies the hover and edit images swapped while
     * the popup is open.
     */
    private var mCurrentKey: KeyboardMappingData.Key? = null

    /**
     * Set by the long-press task and cleared on each new down, so the up callback leaves the hover
     * image in place while the popup is showing.
     */
    private var showPopMenu: Boolean = false

    /**
     * One animator shared by all keys; it sweeps 0 to 360 to fill the pressed key's circular
     * progress bar.
     */
    lateinit var anim: ValueAnimator

    init {
        LayoutInflater.from(context).inflate(R.layout.keyboard_mapping, this)
        initUI()

        initListener()
        // Assigned after initUI has built the key views, which works because their callbacks only
        // touch anim once a touch arrives after construction.
        anim = ValueAnimator.ofFloat(0f, 360f)
    }

    /**
     * Runs MAX_LONG_PRESS_TIME ms after a key down unless a move or early up removes it; it shows
     * the advanced popup above or below that key.
     */
    private val mLongPressTask = Runnable {
        mCurrentView ?: return@Runnable

        showPopMenu = true
        val rootView = LayoutInflater.from(context).inflate(R.layout.keyboard_settings_advanced_pop_items_layout, null, false)
        val tvVision = rootView.findViewById<TextView>(R.id.key_advanced_vision)

        val arrowUpView: ImageView = rootView.findViewById(R.id.arrow_up)
        val arrowDownView: ImageView = rootView.findViewById(R.id.arrow_down)

        // The same text view becomes the toggle button below, so its label must match the key's
        // current type.
        if (mCurrentView?.keyType == "normal") {
            tvVision.setText(R.string.keyboard_enable_vision)
        } else {
            tvVision.setText(R.string.keyboard_disable_vision)
        }
        // Shows the hover image while the menu is open; the dismiss listener puts the edit image
        // back.
        mCurrentView?.setKeyImg(mCurrentKey?.keyCode?.srcHover!!)

        // Popup is 128dp wide, the same width getOffsetX uses as menuWidth, and focusable.
        val popupWindow = PopupWindow(
                rootView,
                ViewUtils.dp2px(context, 128f),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true)
        popupWindow.isTouchable = true
        // Returning false lets every touch pass on to the popup's own views.
        popupWindow.setTouchInterceptor(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return false
            }
        })

        // A transparent background, so only the inflated items are seen.
        popupWindow.setBackgroundDrawable(ColorDrawable(0));
        // getOffsetX and getOffsetY also place and reveal the arrows, so they must run before the
        // popup is shown. With Gravity.TOP and no horizontal gravity, the x offset is taken from
        // the horizontal center, which is what getOffsetX returns.
        popupWindow.showAtLocation(mCurrentView, Gravity.TOP, getOffsetX(arrowUpView, arrowDownView), getOffsetY(arrowUpView, arrowDownView))
        // Undoes the hover image and the arrow that getOffsetY made visible, ready for the next
        // popup.
        popupWindow.setOnDismissListener {
            mCurrentView?.setKeyImg(mCurrentKey?.keyCode?.srcEdit!!)

            arrowDownView.visibility = View.INVISIBLE
            arrowUpView.visibility = View.INVISIBLE
        }

        rootView.findViewById<TextView>(R.id.key_advanced_vision).setOnClickListener {
            // reset the other keys to normal and toggle the type of the current key
            val iterator = currentTagViewList.iterator()
            // Only the views are changed here; the matching mapping entries are set in the loop
            // below.
            while (iterator.hasNext()) {
                val tagView = iterator.next()
                if (tagView != mCurrentView) {
                    tagView.keyType = "normal"
                }
            }
            // Keys are matched by their integer code. The matching entry flips between "normal"
            // and "vision" and every other entry is forced to "normal", so at most one key is
            // "vision". For example, if A is "vision" and A is toggled, all keys end up "normal".
            for (key in currentMapping.keyList) {
                if (mCurrentView?.getKeyCode()?.keyCode == key.keyCode.keyCode) {
                    if (key.keyType == "normal") {
                        key.keyType = "vision"
                    } else {
                        key.keyType = "normal"
                    }
                    // Keeps the view's type equal to the flipped entry so the next popup shows the
                    // right label.
                    mCurrentView?.keyType = key.keyType
                } else {
                    key.keyType = "normal"
                }
            }
            // Dismissing runs the listener above, which restores the edit image and hides the
            // arrows.
            popupWindow.dismiss()
        }
    }

    /**
     * Rebuilds everything from KeyboardManager's current mapping. Only planName is copied
     * directly; the key list, mouse, rocker and scroller reach currentMapping through the add
     * methods, each storing its own copy.
     */
    private fun initUI() {
        val configKeyboardData = KeyboardManager.currentMapping()
        currentMapping.planName = configKeyboardData.planName
        for (key in configKeyboardData.keyList) {
            addKey(key)
        }
        configKeyboardData.mouse?.let { addMouse(it) }
        configKeyboardData.rocker?.let { addRocker(it) }
        configKeyboardData.mouseScroller?.let { addMouseScroller(it) }
        refreshMacros()
    }


    /**
     * The two callbacks hide and show the toolbar, as the tag views do while they are dragged.
     */
    private fun addRocker(rockerInfo: KeyboardMappingData.Rocker) {
        val rocker = RockerView(context, {
            invisibleTitle()
        }, {
            visibleTitle()
        })
        addView(rocker)
        rocker.layoutParams.apply {
            // Clamps the diameter between screenWidth / MIN_WIDTH_SCALE and screenWidth /
            // MAX_WIDTH_SCALE. For example, if the lower bound is 200 and viewRadius is 80, the
            // diameter 160 is raised to 200; a diameter between both bounds is kept as it is.
            val size = if (ScreenUtils().getScreenWidth(context) / RockerView.MIN_WIDTH_SCALE > rockerInfo.attribute.viewRadius * 2) {
                ScreenUtils().getScreenWidth(context) / RockerView.MIN_WIDTH_SCALE
            } else if (ScreenUtils().getScreenWidth(context) / RockerView.MAX_WIDTH_SCALE < rockerInfo.attribute.viewRadius * 2) {
                ScreenUtils().getScreenWidth(context) / RockerView.MAX_WIDTH_SCALE
            } else {
                rockerInfo.attribute.viewRadius * 2
            }
            width = size
            height = size
            // The mapping stores centers, so half the size is subtracted to get the top-left
            // corner.
            rocker.x = (rockerInfo.point.centerX - size / 2).toFloat()
            rocker.y = (rockerInfo.point.centerY - size / 2).toFloat()
            rocker.layoutParams = this
        }
        currentMapping.rocker = rockerInfo.copy()
        mRocker = rocker
    }

    /**
     * The mouse view only swaps images and toggles the toolbar; it never calls the remove-area
     * handlers, so dragging cannot delete it.
     */
    private fun addMouse(mouseInfo: KeyboardMappingData.Mouse) {
        val view = TagView(context, {
            it.setKeyImg(mouseInfo.keyCode.srcHover)
        }, { x, y, _view ->
            invisibleTitle()
        }, { x, y, _view ->
            visibleTitle()
            _view.setKeyImg(mouseInfo.keyCode.srcEdit)
        })
        // Converts the stored center to a top-left corner for a view 2 * mKeySize wide.
        view.x = (mouseInfo.point.centerX - mKeySize).toFloat()
        view.y = (mouseInfo.point.centerY - mKeySize).toFloat()
        view.setKeyCode(mouseInfo.keyCode)
        addView(view)
        view.layoutParams.let {
            it.width = mKeySize.times(2)
            it.height = mKeySize.times(2)
        }
        view.setKeyImg(mouseInfo.keyCode.srcEdit)
        currentMapping.mouse = mouseInfo.copy()
        currentTagViewList.add(view)
    }

    /**
     * Like addMouse, but moves and ups go through the remove-area handlers, which highlight and
     * may remove the view.
     */
    private fun addMouseScroller(mouseScrollerInfo: KeyboardMappingData.MouseScroller) {
        val view = TagView(context, {
            it.setKeyImg(mouseScrollerInfo.keyCode.srcHover)
        }, { x, y, _view ->
            invisibleTitle()
            onTagViewActionMove(x, y, _view)
        }, { x, y, _view ->
            visibleTitle()
            onTagViewActionUp(x, y, _view)
            _view.setKeyImg(mouseScrollerInfo.keyCode.srcEdit)
        })
        view.x = (mouseScrollerInfo.point.centerX - mKeySize).toFloat()
        view.y = (mouseScrollerInfo.point.centerY - mKeySize).toFloat()
        view.setKeyCode(mouseScrollerInfo.keyCode)
        addView(view)
        view.layoutParams.let {
            it.width = mKeySize.times(2)
            it.height = mKeySize.times(2)
        }
        view.setKeyImg(mouseScrollerInfo.keyCode.srcEdit)
        currentMapping.mouseScroller = mouseScrollerInfo.copy()
        currentTagViewList.add(view)
    }

    /**
     * startX and startY are captured per key, so each key's move callback compares against that
     * key's own down position.
     */
    private fun addKey(keyInfo: KeyboardMappingData.Key) {
        var startX = 0
        var startY = 0
        val view = TagView(context, {
            showPopMenu = false
            mCurrentView = it
            mCurrentKey = keyInfo
            startX = it.x.toInt()
            startY = it.y.toInt()
            mLastDownTime = System.currentTimeMillis()
            // Schedules the popup; the move or up callback removes it if the press turns into a
            // drag or ends early.
            mHandler.postDelayed(mLongPressTask, MAX_LONG_PRESS_TIME.toLong())
            anim.duration = 500
            // The animator is shared, so listeners from an earlier key are removed; otherwise they
            // would keep driving older progress bars.
            anim.removeAllUpdateListeners()
            anim.addUpdateListener {
                val bar = mCurrentView?.findViewById<CircularProgressBar>(R.id.circular_progress_bar)
                // Over 500 ms the value runs 0 to 360, so the bar fills in step with the
                // long-press delay.
                bar?.progress = (it.animatedValue as Float).toInt()
                bar?.visibility = View.VISIBLE

            }
            anim.start()
        }, { x, y, _view ->
            _view.setKeyImg(keyInfo.keyCode.srcHover)
            invisibleTitle()
            visibleDeleteView()
            onTagViewActionMove(x, y, _view)
            val offsetX = x.toInt().minus(startX)
            val offsetY = y.toInt().minus(startY)
            // For example, down at x = 100 and a move reporting x = 108 gives an offset of 8,
            // which is above 5, so the long press and its progress bar are cancelled.
            if (offsetX > MAX_MOVE_FOR_LONG_PRESS || offsetY > MAX_MOVE_FOR_LONG_PRESS) {
                mHandler.removeCallbacks(mLongPressTask)
                anim.cancel()
                mCurrentView?.findViewById<CircularProgressBar>(R.id.circular_progress_bar)?.visibility = View.INVISIBLE

            }
        }, { x, y, _view ->
            visibleTitle()
            invisibleDeleteView()
            onTagViewActionUp(x, y, _view)
            // After a long press the popup owns the image, and its dismiss listener restores the
            // edit image.
            if (!showPopMenu) {
                _view.setKeyImg(keyInfo.keyCode.srcEdit)
            }
            mLastUpTime = System.currentTimeMillis()
            // An up within the delay cancels the pending popup; after a longer press the task has
            // already run.
            if (mLastUpTime - mLastDownTime <= MAX_LONG_PRESS_TIME) {
                mHandler.removeCallbacks(mLongPressTask)
                anim.cancel()
            }
            mCurrentView?.findViewById<CircularProgressBar>(R.id.circular_progress_bar)?.visibility = View.INVISIBLE

        })
        view.x = (keyInfo.point.centerX - mKeySize).toFloat()
        view.y = (keyInfo.point.centerY - mKeySize).toFloat()
        view.setKeyCode(keyInfo.keyCode)
        view.keyType = keyInfo.keyType
        addView(view)
        view.layoutParams.let {
            it.width = mKeySize.times(2)
            it.height = mKeySize.times(2)
        }
        view.setKeyImg(keyInfo.keyCode.srcEdit)
        // A copy is stored, so dragging the view leaves it unchanged until closeSettingWindow
        // writes the positions back.
        currentMapping.keyList.add(keyInfo.copy())
        currentTagViewList.add(view)


    }

    /**
     * Both branches return the key center minus half this layout's width, the offset from the
     * horizontal center. For example, with width 1000, x 100 and key width 80, the result is 140 -
     * 500 = -360. Near the left or right edge, both arrows are also moved by how far the key
     * center lies within half the menu width of that edge.
     */
    private fun getOffsetX(arrowUpView: View, arrowDownView: View): Int {
        val left = mCurrentView!!.x
        val currentKeyWidth = mCurrentView!!.width
        val menuWidth = ViewUtils.dp2px(context, 128f)
        val selfCenter = (width / 2).toFloat()
        val keyCenterX = left + (currentKeyWidth / 2).toFloat()
        return if (selfCenter > keyCenterX) {
            if (mCurrentView!!.x < menuWidth / 2) {
                // For example, with a menu 256 px wide, x 40 and key width 80, the arrows move to
                // -(128 - 40 - 40) = -48.
                arrowUpView.x = (-(menuWidth / 2 - mCurrentView!!.x - (currentKeyWidth / 2))).toFloat()
                arrowDownView.x = (-(menuWidth / 2 - mCurrentView!!.x - (currentKeyWidth / 2))).toFloat()

            }
            (-(width / 2 - left - (currentKeyWidth / 2))).toInt()
        } else {
            if (mCurrentView!!.x > width - menuWidth / 2) {
                arrowUpView.x = (menuWidth / 2 - width + mCurrentView!!.x + (currentKeyWidth / 2))
                arrowDownView.x = (menuWidth / 2 - width + mCurrentView!!.x + (currentKeyWidth / 2))
            }
            (keyCenterX - width / 2).toInt()
        }
    }

    /**
     * If the key top is less than one key height below the toolbar, the menu goes below the key
     * with the up arrow. Otherwise it goes 60dp above the key with the down arrow. For example,
     * with toolbar bottom 100, key height 80 and y 150, 150 < 180, so the menu sits at 150 + 80 +
     * 5dp.
     */
    private fun getOffsetY(arrowUpView: View, arrowDownView: View): Int {
        val menuTop = mCurrentView!!.y
        val currentKeyHeight = mCurrentView!!.height
        val toolbar = findViewById<RelativeLayout>(R.id.toolbar)!!
        val toolbarBottom = toolbar.y + toolbar.height
        return if (menuTop < toolbarBottom + currentKeyHeight) {
            arrowUpView.visibility = View.VISIBLE
            (menuTop + currentKeyHeight + ViewUtils.dp2px(context, 5f)).toInt()
        } else {
            arrowDownView.visibility = View.VISIBLE
            (menuTop - ViewUtils.dp2px(context, 60f)).toInt()
        }
    }

    /**
     * Highlights the remove area only when a box the size of the view, centered on (x, y), lies
     * fully inside the remove image.
     */
    private fun onTagViewActionMove(x: Float, y: Float, view: View) {
        findViewById<ImageView>(R.id.img_remove_bg).isSelected =
                (x - view.width / 2 > findViewById<ImageView>(R.id.img_remove_bg).x
                        && x + view.width / 2 < findViewById<ImageView>(R.id.img_remove_bg).x + findViewById<ImageView>(R.id.img_remove_bg).width
                        && y - view.height / 2 > findViewById<ImageView>(R.id.img_remove_bg).y
                        && y + view.height / 2 < findViewById<ImageView>(R.id.img_remove_bg).y + findViewById<ImageView>(R.id.img_remove_bg).height)
    }

    /**
     * Uses the same containment test as onTagViewActionMove. When it passes, the first keyList
     * entry with the view's key code is removed along with the view; a view with no keyList entry
     * stays.
     */
    private fun onTagViewActionUp(x: Float, y: Float, view: TagView) {
        if (x - view.width / 2 > findViewById<ImageView>(R.id.img_remove_bg).x
                && x + view.width / 2 < findViewById<ImageView>(R.id.img_remove_bg).x + findViewById<ImageView>(R.id.img_remove_bg).width
                && y - view.height / 2 > findViewById<ImageView>(R.id.img_remove_bg).y
                && y + view.height / 2 < findViewById<ImageView>(R.id.img_remove_bg).y + findViewById<ImageView>(R.id.img_remove_bg).height) {
            for (i in 0 until currentMapping.keyList.size) {
                if (i == currentMapping.keyList.size) {
                    break
                }
                if (currentMapping.keyList[i].keyCode == view.getKeyCode()) {
                    currentMapping.keyList.removeAt(i)
                    currentTagViewList.remove(view)
                    removeView(view)
                    // Stops right after the removal, because the list has shrunk and later indexes
                    // would be out of step.
                    break
                }
            }
            return
        }
    }

    /**
     * Clears the macro point buttons and hides the four macro slots, then draws each enabled macro
     * again. The first four enabled macros also fill a slot with their key image, in list order;
     * any further ones get point buttons but no slot.
     */
    private fun refreshMacros() {
        KeyboardManager.currentMapping()
        val context = context

        findViewById<FrameLayout>(R.id.macro_container).removeAllViews()
        val macroButtons = mutableListOf<ImageView?>(
                findViewById(R.id.macro1),
                findViewById(R.id.macro2),
                findViewById(R.id.macro3),
                findViewById(R.id.macro4)
        )

        macroButtons.forEach { it?.visibility = View.GONE }
        var index = 0
        KeyboardManager.getConfigurationList().macroList.forEach { macro ->
            if (!macro.enabled) {
                return@forEach
            }
            addMacroButtons(context, macro)
            if (index < macroButtons.size) {
                val keyIndexToShow = macroButtons[index++]!!
                keyIndexToShow.visibility = View.VISIBLE
                val key = KeyboardMappingData.keyCodeOf(macro.key.code)!!
                keyIndexToShow.setImageResource(key.srcEdit)
            }

        }
        invalidate()


    }

    /**
     * Adds one numbered button per macro point, numbered from 1, and slides each to its point over
     * 100 ms. The end action shifts it back by half its size so the point becomes its center; for
     * example, point (300, 200) with a 40 x 40 button ends at (280, 180).
     */
    private fun addMacroButtons(context: Context, m: KeyboardData.Macro) {
        var i = 0
        for (point in m.points) {
            i++
            val view = LayoutInflater.from(context).inflate(R.layout.macro_button_small, null)
            findViewById<FrameLayout>(R.id.macro_container).addView(view)
            view.layoutParams.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            val key = KeyboardMappingData.keyCodeOf(m.key.code)!!
            view.findViewById<ImageView>(R.id.key).setImageResource(key.srcAddNormal)
            view.findViewById<TextView>(R.id.index).apply {
                text = "$i"
            }
            view.animate()
                    .translationX(point.x.toFloat())
                    .translationY(point.y.toFloat())
                    .withEndAction {
                        view.apply {
                            translationX -= width / 2
                            translationY -= height / 2
                        }
                    }
                    .setDuration(100)
                    .start()
        }
    }

    private fun initListener() {
        // When the programme window completes, the mapping is synced to the device and the views
        // are rebuilt from the current mapping.
        findViewById<TextView>(R.id.tv_programme).setOnClickListener(NoFastClickListener(click = {
            KeyboardFloatWindow.showProgrammeWindow(context) {
                KeyboardManager.syncMappingDataToDevice()
                refreshUI()
            }
        }))

        // The setting window is hidden while the macro editor is open; on completion only the
        // macros are redrawn.
        findViewById<LinearLayout>(R.id.tv_macro).setOnClickListener(NoFastClickListener(click = {
            KeyboardFloatWindow.invisibleSettingWindow()
            KeyboardFloatWindow.showMacroCreateWindow(context) {
                refreshMacros()
                KeyboardFloatWindow.hideSystemNavigation(this)
            }
        }))

        findViewById<ImageView>(R.id.tv_close).setOnClickListener {
            closeSettingWindow()
        }

        findViewById<TextView>(R.id.tv_new_button).setOnClickListener(NoFastClickListener(click = {
            addNewKeys()
        }))

        findViewById<TextView>(R.id.tv_setting).let {
            // Does nothing without a rocker, because the seek bar maps to the rocker radius.
            it.setOnClickListener(NoFastClickListener(click = click@{
                mRocker ?: return@click
                val maxRockerRadius = ScreenUtils().getScreenWidth(context) / RockerView.MAX_WIDTH_SCALE
                val minRockerRadius = ScreenUtils().getScreenWidth(context) / RockerView.MIN_WIDTH_SCALE
                // map the current rocker radius onto the seek bar range
                val maxRockerDiameterRange = (maxRockerRadius - minRockerRadius) / 2
                // Maps the current radius onto 0 to MAX_SEEK_BAR_VALUE. For example, with bounds
                // 200 and 400 the range is 100, and a rocker 300 wide gives (150 - 100) / 100 * 40
                // = 20.
                val seekBarValue = ((mRocker!!.width / 2).toFloat() - ScreenUtils().getScreenWidth(context) / RockerView.MIN_WIDTH_SCALE / 2) /
                        maxRockerDiameterRange *
                        MAX_SEEK_BAR_VALUE

                // Click cycle is shown shifted down by MIN_SEEK_BAR_VALUE, so a clickCycle of 30
                // appears as 20; the second callback adds it back.
                val progress = currentMapping.mouse?.attribute?.clickCycle!! - MIN_SEEK_BAR_VALUE


                KeyboardFloatWindow.createSensitivityControlWindow(
                        context.applicationContext,
                        seekBarValue.toInt(),
                        progress,
                        {
                            // Inverse of the mapping above: seek value 20 gives radius 100 + 100 *
                            // 0.5 = 150.
                            mRocker!!.updateRockerSize(
                                    ScreenUtils().getScreenWidth(context) / RockerView.MIN_WIDTH_SCALE / 2 + maxRockerDiameterRange * (it.toFloat() / MAX_SEEK_BAR_VALUE)

                            )
                        },
                        {
                            currentMapping.mouse?.attribute?.clickCycle = it + MIN_SEEK_BAR_VALUE
                        })
            }))
        }


        // Discards unsaved edits by removing all views and rebuilding from KeyboardManager's
        // mapping, since nothing has been written back before close.
        findViewById<TextView>(R.id.tv_reset).setOnClickListener {
            currentTagViewList.forEach { view ->
                removeView(view)
            }
            mRocker?.let {
                removeView(mRocker)
            }
            currentMapping.clearAllDatas()
            currentTagViewList.clear()
            initUI()
        }


    }

    /**
     * New items are placed right of the screen center, spaced by their index: keys at +110, +220
     * and so on, and the scroller at index * 50 + 60.
     */
    private fun addNewKeys() {
        KeyboardFloatWindow.showAddKeyWindow(context, getCurrentViewKeyCode()) {
            val startXPosition = ScreenUtils().getScreenWidth(context) / 2
            val startYPosition = ScreenUtils().getScreenHeight(context) / 2
            for ((index, it) in it.keyList.withIndex()) {

                if (it.keyCode == KeyboardMappingData.KeyCode.MOUSE_ROLLER) {
                    val mouseScroller = KeyboardMappingData.MouseScroller(
                            keyCode = it.keyCode,
                            point = KeyboardMappingData.KeyPoint(
                                    centerX = startXPosition + (index + 1) * 50 + 10,
                                    centerY = startYPosition),
                            attribute = KeyboardMappingData.Attribute(
                                    attribute = 0,
                                    keyboardRadius = 20,
                                    mode = 53,
                                    clickCycle = 30,
                                    viewRadius = 0
                            )
                    )
                    addMouseScroller(mouseScroller)
                } else {
                    val k = KeyboardMappingData.Key(
                            it.keyCode,
                            KeyboardMappingData.KeyPoint(startXPosition + (index + 1) * 110, startYPosition),
                            "normal")
                    addKey(k)
                }
            }
        }
    }

    /**
     * Reads positions back from the views, then saves, closes this window and opens the key tips
     * window. Rocker keyboardRadius is its width over the screen height times 127, so a rocker 300
     * wide on a 1080 screen gives 35.
     */
    fun closeSettingWindow() {
        currentMapping.rocker?.point?.let {
            currentMapping.rocker?.point?.centerX = (mRocker!!.x + mRocker!!.width / 2).toInt()
        }
        currentMapping.rocker?.point?.let {
            currentMapping.rocker?.point?.centerY = (mRocker!!.y + mRocker!!.height / 2).toInt()
        }
        currentMapping.rocker?.attribute?.let {
            currentMapping.rocker?.attribute?.viewRadius = (mRocker!!.width / 2)
        }
        currentMapping.rocker?.attribute?.let {
            currentMapping.rocker?.attribute?.keyboardRadius = (mRocker!!.width.toFloat() / ScreenUtils().getScreenHeight(context) * 127).toInt()
        }
        currentTagViewList.forEach { view ->
            if (view.getKeyCode() == KeyboardMappingData.KeyCode.MOUSE) {
                currentMapping.mouse?.let {
                    currentMapping.mouse?.point?.centerX = (view.x + view.width / 2).toInt()
                }
                currentMapping.mouse?.let {
                    // The tag views are square, so width also serves as height when finding the
                    // center.
                    currentMapping.mouse?.point?.centerY = (view.y + view.width / 2).toInt()

                }
            }
            if (view.getKeyCode() == KeyboardMappingData.KeyCode.MOUSE_ROLLER) {
                currentMapping.mouseScroller?.let {
                    currentMapping.mouseScroller?.point?.centerX = (view.x + view.width / 2).toInt()
                }
                currentMapping.mouseScroller?.let {
                    currentMapping.mouseScroller?.point?.centerY = (view.y + view.width / 2).toInt()

                }
                currentMapping.mouseScroller?.attribute?.let {
                    currentMapping.mouseScroller?.attribute?.attribute = 0
                }
                currentMapping.mouseScroller?.attribute?.let {
                    currentMapping.mouseScroller?.attribute?.keyboardRadius = 20
                }
                currentMapping.mouseScroller?.attribute?.let {
                    currentMapping.mouseScroller?.attribute?.mode = 53
                }
                currentMapping.mouseScroller?.attribute?.let {
                    currentMapping.mouseScroller?.attribute?.clickCycle = 30
                }
            }
            // Every keyList entry with this view's key code receives this view's center.
            for (key in currentMapping.keyList) {
                if (key.keyCode == view.getKeyCode()) {
                    key.point.centerX = (view.x + view.width / 2).toInt()
                    key.point.centerY = (view.y + view.width / 2).toInt()
                }
            }
        }
        KeyboardManager.updateKeys(currentMapping)

        KeyboardFloatWindow.closeSettingWindow()

        KeyboardFloatWindow.createKeyTipsWindow(context)
    }

    /**
     * Same teardown as reset, but mRocker is also cleared, so a mapping without a rocker leaves no
     * stale reference.
     */
    fun refreshUI() {
        currentMapping.clearAllDatas()
        currentTagViewList.forEach { view ->
            removeView(view)
        }
        mRocker?.let {
            removeView(it)
        }
        currentTagViewList.clear()
        mRocker = null
        initUI()
    }

    /**
     * Codes of the keys on screen, with W, A, S, D and MOUSE always appended whether or not they
     * are shown.
     */
    private fun getCurrentViewKeyCode(): MutableList<Int> {
        val codes = mutableListOf<Int>()
        for (key in currentMapping.keyList) {
            codes.add(key.keyCode.keyCode)
        }
        codes.add(KeyboardMappingData.KeyCode.W.keyCode)
        codes.add(KeyboardMappingData.KeyCode.A.keyCode)
        codes.add(KeyboardMappingData.KeyCode.S.keyCode)
        codes.add(KeyboardMappingData.KeyCode.D.keyCode)
        codes.add(KeyboardMappingData.KeyCode.MOUSE.keyCode)
        return codes
    }


    private fun invisibleTitle() {
        findViewById<RelativeLayout>(R.id.toolbar).visibility = View.GONE
    }

    private fun visibleTitle() {
        findViewById<RelativeLayout>(R.id.toolbar).visibility = View.VISIBLE
    }

    private fun invisibleDeleteView() {
        findViewById<ImageView>(R.id.img_remove_bg).visibility = View.GONE
        findViewById<ImageView>(R.id.img_remove_center).visibility = View.GONE
        findViewById<TextView>(R.id.text_remove_key).visibility = View.GONE
    }

    /**
     * Shown only while a key is being dragged; the up callback hides it again.
     */
    private fun visibleDeleteView() {
        findViewById<ImageView>(R.id.img_remove_bg).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_remove_center).visibility = View.VISIBLE
        findViewById<TextView>(R.id.text_remove_key).visibility = View.VISIBLE
    }

    /**
     * Seek bar units shared by the sensitivity window callbacks: the rocker slider spans 0 to
     * MAX_SEEK_BAR_VALUE, and the click cycle is offset by MIN_SEEK_BAR_VALUE.
     */
    companion object {
        const val MAX_SEEK_BAR_VALUE = 40
        const val MIN_SEEK_BAR_VALUE = 10
    }


}
