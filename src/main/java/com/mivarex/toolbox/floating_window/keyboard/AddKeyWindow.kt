/*
 * A floating ConstraintLayout panel that collects up to five keys, arriving as EventBus key
 * events, into one new KeyboardMappingData and passes it to the method callback when saved. The
 * init block inflates the layout, starts keyboard data reception, adds one empty button and
 * registers for events, and onDetachedFromWindow undoes each step. Each key event is checked
 * against currentViewList, the buttons already entered and the configured macro keys. An unused
 * key fills the empty button and a new empty one is added. A used key shakes the last button and
 * shows a red warning.
 */
package com.mivarex.toolbox.floating_window.keyboard

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.mivarex.toolbox.floating_window.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
 *add key float window
 */
class AddKeyWindow constructor(
    context: Context,
    private val currentViewList: List<Int>,
    val method: (KeyboardMappingData) -> Unit
) :
    ConstraintLayout(context) {

    private val TAG = AddKeyWindow::class.java.name

    /**
     * Filled only by the save click, so a window builds at most one mapping.
     */
    private val addKeyMapping = KeyboardMappingData()

    /**
     * Shared by every instance and overwritten by the init block of each new window.
     */
    companion object {
        var viewHeight: Int = 0
        var viewWidth: Int = 0
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.window_add_key, this)
        // These are the layout's declared params, so a match_parent or wrap_content size gives
        // Android's negative constant, not pixels.
        viewWidth = findViewById<ConstraintLayout>(R.id.add_key_window).layoutParams.width
        viewHeight = findViewById<ConstraintLayout>(R.id.add_key_window).layoutParams.height
        // Closed again in onDetachedFromWindow.
        KeyboardManager.openReceiverKeyboardData()
        // Starts with a single empty button, so refreshConfirmState leaves save disabled until a
        // key is entered.
        addKey()
        initListener()
        registerToEventBus()
    }

    /**
     * set click listeners
     */
    private fun initListener() {
        // Closing removes the window without calling method, so entered keys are dropped.
        findViewById<TextView>(R.id.tv_add_key_close).setOnClickListener(NoFastClickListener {
            KeyboardFloatWindow.removeAddKeyWindow()
        })

        findViewById<TextView>(R.id.tv_save)
            .setOnClickListener(NoFastClickListener {
                for (i in 0 until findViewById<LinearLayout>(R.id.ll_keys).childCount) {
                    val childView = findViewById<LinearLayout>(R.id.ll_keys).getChildAt(i)
                            as DynamicButton

                    // Skips the empty NONE slot so only entered keys are stored, each with point
                    // (1, 1) and type "normal".
                    if (childView.keyCode?.keyCode != KeyboardMappingData.KeyCode.NONE.keyCode) {
                        addKeyMapping.keyList.add(
                            KeyboardMappingData.Key(
                                childView.keyCode!!,
                                KeyboardMappingData.KeyPoint(1, 1),
                                "normal"
                            )
                        )
                    }
                }
                method(addKeyMapping)
                KeyboardFloatWindow.removeAddKeyWindow()
            })
    }

    private fun registerToEventBus() {
        EventBus.getDefault().register(this)
    }

    private fun unregisterToEventBus() {
        EventBus.getDefault().unregister(this)
    }

    /**
     *This method is called when a key is pressed
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKeyDown(key: KeyboardMappingData.KeyCode) {
        // While fewer than five keys are entered this last child is the empty slot, which is the
        // button that shakes on a conflict.
        val layoutChild =
            findViewById<LinearLayout>(R.id.ll_keys)
                .getChildAt(findViewById<LinearLayout>(R.id.ll_keys).childCount - 1)
                    as DynamicButton

        // A true result means the key was found nowhere else and can be used.
        if (isRepeatedKey(key)) {
            layoutChild.animate()?.cancel()
            setInputButtonData(key)
        } else {
            // A key already in use leaves every button's key code unchanged and only gives visual
            // feedback.
            findViewById<TextView>(R.id.tv_confirm).setText(R.string.keyboard_trigger_already_used_msg)
            findViewById<TextView>(R.id.tv_confirm)
                .setTextColor(Color.RED)
            layoutChild.setResource(key.srcAddError)
            // The completion block restores the button's position, image and hint text after the
            // shake.
            KeyboardFloatWindow.doShake(layoutChild, 30f) {
                layoutChild.translationX = 0f
                // A still-empty slot gets the plain add image back, and a filled one gets its
                // key's normal image.
                if (layoutChild.keyCode == null || layoutChild.keyCode == KeyboardMappingData.KeyCode.NONE) {
                    layoutChild.setResource(R.drawable.ic_keyboard_add_key_normal)
                } else {
                    layoutChild.setResource(
                        KeyboardMappingData.KeyCode.valueOf(
                            KeyboardMappingData.isIncludeInKeyCodeEnum(layoutChild.keyCode!!.keyCode)
                        ).srcAddNormal
                    )
                }
                findViewById<TextView>(R.id.tv_confirm).setText(R.string.add_key_window_hint_bottom)
                findViewById<TextView>(R.id.tv_confirm)
                    .setTextColor(resources.getColor(R.color.add_key_window_hint_bottom))
            }
        }
    }

    /**
     *value should not repeat
     */
    private fun isRepeatedKey(key: KeyboardMappingData.KeyCode): Boolean {
        // Each match sets this to false, and no loop stops early, so all three sources are always
        // checked.
        var isRepeated = true

        for (item in currentViewList) {
            if (item == key.keyCode) {
                isRepeated = false
            }
        }

        for (i in 0 until findViewById<LinearLayout>(R.id.ll_keys).childCount) {
            val childView = findViewById<LinearLayout>(R.id.ll_keys).getChildAt(i)
                    as DynamicButton
            if (childView.keyCode == key) {
                isRepeated = false
            }
        }


        // Keys bound to macros in the current configuration also count as taken.
        for (i in KeyboardManager.getConfigurationList().macroList) {
            if (key.keyCode == i.key.code) {
                isRepeated = false
            }
        }

        return isRepeated
    }

    /**
     *set input button data according the keyCode.
     */
    private fun setInputButtonData(code: KeyboardMappingData.KeyCode) {
        // With five buttons only the empty slot is filled and nothing is added, so at most five
        // keys fit. From one empty button, keys one to four each fill the slot and append a new
        // one, reaching five buttons, and the fifth key fills the last slot. A sixth key finds no
        // NONE button, so nothing changes.
        if (findViewById<LinearLayout>(R.id.ll_keys).childCount == 5) {
            for (i in 0 until findViewById<LinearLayout>(R.id.ll_keys).childCount) {
                val childView = findViewById<LinearLayout>(R.id.ll_keys)
                    .getChildAt(i) as DynamicButton

                if (childView.keyCode != null) {
                    if (childView.keyCode!! == KeyboardMappingData.KeyCode.NONE) {
                        childView.setAngleState(true)
                        childView.keyCode = code
                        childView.setResource(
                            KeyboardMappingData.KeyCode.valueOf(
                                KeyboardMappingData.isIncludeInKeyCodeEnum(code.keyCode)
                            ).srcAddNormal
                        )
                    }
                }
            }
        } else if (findViewById<LinearLayout>(R.id.ll_keys).childCount < 5) {
            // Fills the empty slot, then appends a fresh empty button for the next key.
            for (i in 0 until findViewById<LinearLayout>(R.id.ll_keys).childCount) {
                val childView =
                    findViewById<LinearLayout>(R.id.ll_keys)
                        .getChildAt(i) as DynamicButton
                if (childView.keyCode != null) {
                    if (childView.keyCode == KeyboardMappingData.KeyCode.NONE) {
                        childView.setAngleState(true)
                        childView.keyCode = code
                        childView.setResource(
                            KeyboardMappingData.KeyCode.valueOf(
                                KeyboardMappingData.isIncludeInKeyCodeEnum(code.keyCode)
                            ).srcAddNormal
                        )
                    }
                }
            }
            addKey()
        }
    }

    /**
     *add a key input button
     */
    private fun addKey() {
        // Passing removeKeyView lets each button remove itself from ll_keys.
        val dynamicButton = DynamicButton(context = context, method = ::removeKeyView)
        dynamicButton.setAngleState(false)
        dynamicButton.keyCode = KeyboardMappingData.KeyCode.NONE
        findViewById<LinearLayout>(R.id.ll_keys).addView(dynamicButton)
        refreshConfirmState()
    }

    /**
     *remove a key input button
     */
    private fun removeKeyView(dynamicButton: DynamicButton) {
        // Removing a key from a full row of five leaves no empty slot, so the check below adds one
        // back.
        findViewById<LinearLayout>(R.id.ll_keys).removeView(dynamicButton)
        // Keeps an empty button in ll_keys so a key can still be entered.
        val keys = findViewById<LinearLayout>(R.id.ll_keys)
        if ((0 until keys.childCount).none {
                (keys.getChildAt(it) as DynamicButton).keyCode == KeyboardMappingData.KeyCode.NONE
            }) {
            addKey()
        }
        refreshConfirmState()
    }

    /**
     *when we have only one key, the confirm button is not clickable
     */
    private fun refreshConfirmState() {
        // A single button disables save and dims it. Any larger count enables it, and zero changes
        // neither.
        if (findViewById<LinearLayout>(R.id.ll_keys).childCount == 1) {
            findViewById<TextView>(R.id.tv_save).isClickable = false
            findViewById<TextView>(R.id.tv_save).alpha = 0.6f
        } else if (findViewById<LinearLayout>(R.id.ll_keys).childCount >= 1) {
            findViewById<TextView>(R.id.tv_save).isClickable = true
            findViewById<TextView>(R.id.tv_save).alpha = 1f
        }
    }


    /**
     * Undoes the init steps, so no further key events reach this detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        KeyboardManager.closeReceiverKeyboardData()
        unregisterToEventBus()
        findViewById<LinearLayout>(R.id.ll_keys).removeAllViews()
    }
}
