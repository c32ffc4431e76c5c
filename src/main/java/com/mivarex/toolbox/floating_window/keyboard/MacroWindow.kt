/*
 * Runs a three-step macro editor in full-screen overlay windows: a trigger-key picker, a recorder
 * where numbered draggable buttons mark tap points, and a list of saved macros with a details
 * panel. Creating a macro goes from the list to the trigger picker, then Next opens the recorder
 * with no macro, and Save asks for a name and passes a new Macro to KeyboardManager.addMacro.
 * Editing goes from the list straight to the recorder with the chosen macro, and Save rewrites
 * that macro's points and calls KeyboardManager.updateMacro. The windows share mTriggerKey,
 * mEditingMacro, mDefaultInterval, mSelectedMacroIndex and mMacrosOfGame. Every show method
 * returns early when its view is already attached, and every hide method returns early when it is
 * not.
 */
package com.mivarex.toolbox.floating_window.keyboard

import android.app.AlertDialog
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivarex.toolbox.floating_window.R
import com.mivarex.toolbox.floating_window.keyboard.KeyboardData.KeyCode
import com.mivarex.toolbox.floating_window.keyboard.KeyboardData.Macro
import com.mivarex.toolbox.floating_window.keyboard.KeyboardData.MacroPoint

/**
 * onMacroUpdated is invoked after a window hands control back to the settings window or a stored
 * macro changes, so the caller can refresh; renaming does not invoke it.
 */
class MacroWindow(context: Context, val onMacroUpdated: () -> Unit) {
    /**
     * Every key chosen in this view goes through onKeySelected, which decides whether it becomes
     * mTriggerKey.
     */
    private val mSelectTriggerView =
        KeySelectView(context, R.layout.macro_select_trigger) { key -> onKeySelected(key) }

    // Lets the user drag macro buttons; the editor title is hidden while dragging.
    private val mOnDragDropKeyListener = object : View.OnTouchListener {
        // The view being dragged; null between gestures, so moves that arrive without a down are
        // ignored.
        private var draggingView: View? = null
        // Raw screen coordinates of the finger at ACTION_DOWN; raw values are used because
        // view-relative coordinates would shift as the view itself moves.
        private var lastX: Float = 0f
        private var lastY: Float = 0f
        // Translation of the view at ACTION_DOWN; a move sets translation to this plus the raw
        // finger delta, e.g. down at rawX 200 with tX 260 and a move to rawX 250 gives
        // translationX 310.
        private var tX: Float = 0f
        private var tY: Float = 0f

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    draggingView = v!!
                    lastX = event!!.rawX
                    lastY = event.rawY
                    draggingView?.let {
                        tX = it.translationX
                        tY = it.translationY
                    }
                    mRecordMacroView.findViewById<LinearLayout>(R.id.macro_editor_title).visibility =
                        View.GONE
                }

                MotionEvent.ACTION_MOVE ->
                    draggingView?.let {
                        val dX = event!!.rawX - lastX
                        val dY = event.rawY - lastY
                        it.translationX = tX + dX
                        it.translationY = tY + dY
                    }

                // A second finger or a cancel also ends the drag, so one pointer never keeps
                // moving the button after another joins.
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_POINTER_DOWN,
                MotionEvent.ACTION_POINTER_UP,
                MotionEvent.ACTION_CANCEL -> {
                    draggingView = null
                    mRecordMacroView.findViewById<LinearLayout>(R.id.macro_editor_title).visibility =
                        View.VISIBLE
                }
            }
            // Consumes every event; returning false on ACTION_DOWN would stop later move events
            // from reaching this listener.
            return true
        }
    }

    /**
     * Full-screen overlay that dims what is behind it by half; TYPE_APPLICATION_OVERLAY needs the
     * draw-over-other-apps permission.
     */
    private fun getLayoutParams(context: Context): WindowManager.LayoutParams {
        return WindowManager.LayoutParams().apply {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            format = PixelFormat.RGBA_8888
            flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                    WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            gravity = Gravity.START or Gravity.TOP
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            x = 0
            y = 0
            dimAmount = 0.5f
            packageName = context.packageName
            // The short-edges cutout mode constant exists only from API 28, hence the guard; it
            // lets the window extend into the display cutout.
            if (Build.VERSION.SDK_INT >= 28) {
                layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
    }

    /**
     * Adds the view through its own context's WindowManager and returns that context so callers
     * can inflate child views from it.
     */
    private fun showFloatingView(floatingView: View): Context {
        val context = floatingView.context
        val wm: WindowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.addView(floatingView, getLayoutParams(context))
        KeyboardFloatWindow.hideSystemNavigation(floatingView)
        return context
    }

    /**
     * Inflated once and reused; its macro_editor frame holds the point buttons, and
     * hideMacroRecordWindow empties it so the next show starts from button 1.
     */
    private val mRecordMacroView = LayoutInflater.from(context).inflate(R.layout.macro_record, null)
    /**
     * Non-null only while an existing macro is being edited; it selects the save path in
     * finishMacroRecording and the back-button behaviour.
     */
    private var mEditingMacro: Macro? = null
    /**
     * A new macro starts with three buttons centred at (300,500), (600,500) and (900,500); an
     * existing macro gets one button per stored point in order.
     */
    private fun showMacroRecordWindow(macro: Macro? = null) {
        if (mRecordMacroView.isAttachedToWindow) {
            return
        }
        val currentContext = showFloatingView(mRecordMacroView)
        var intervalIndex = 0
        if (macro == null) {
            addMacroButton(currentContext, MacroPoint(300, 500, 0))
            addMacroButton(currentContext, MacroPoint(600, 500, 0))
            addMacroButton(currentContext, MacroPoint(900, 500, 0))
        } else {
            macro.points.forEach { addMacroButton(currentContext, it) }
            // Only the first point's interval is read, because saveMacro writes the same interval
            // to every point. A value outside mIntervals falls back to index 0: 400 gives index 1,
            // 250 gives -1 and thus 0.
            val intervalsInSep = macro.points.getOrNull(0)?.interval ?: 0
            intervalIndex = mIntervals.indexOf(intervalsInSep)
            if (intervalIndex < 0) {
                intervalIndex = 0
            }
        }
        mRecordMacroView.findViewById<TextView>(R.id.interval).text = mIntervalStrings[intervalIndex]
        mDefaultInterval = mIntervals[intervalIndex]
        mEditingMacro = macro
        // When editing, the step-2 label is hidden and the back icon becomes a close icon.
        mRecordMacroView.findViewById<TextView>(R.id.macro_step2).visibility =
            if (mEditingMacro != null) View.GONE else View.VISIBLE
        mRecordMacroView.findViewById<ImageView>(R.id.back_to_step1).setImageResource(
            if (mEditingMacro != null) R.drawable.close else R.drawable.macro_back
        )
        // Back returns to the trigger picker when creating, or to the settings window when
        // editing; the branch is evaluated before hideMacroRecordWindow clears mEditingMacro.
        mRecordMacroView.findViewById<ImageView>(R.id.back_to_step1).setOnClickListener {
            if (mEditingMacro == null) {
                showTriggerSelect()
            } else {
                KeyboardFloatWindow.visibleSettingWindow()
            }
            hideMacroRecordWindow()
            onMacroUpdated.invoke()
        }
    }

    /**
     * Clearing the buttons and mEditingMacro here means a later show does not mix old points or
     * the old edit mode into a new session.
     */
    private fun hideMacroRecordWindow() {
        if (!mRecordMacroView.isAttachedToWindow) {
            return
        }
        mRecordMacroView.findViewById<FrameLayout>(R.id.macro_editor).removeAllViews()
        val wm: WindowManager =
            mRecordMacroView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.removeView(mRecordMacroView)
        mEditingMacro = null

    }

    /**
     * The label is the child count after adding, so the first button reads 1, and the count label
     * matches the newest number.
     */
    private fun addMacroButton(ctx: Context, m: MacroPoint) {
        val macroButtonView = LayoutInflater.from(ctx).inflate(R.layout.macro_button, null)
        mRecordMacroView.findViewById<FrameLayout>(R.id.macro_editor).addView(macroButtonView)
        val index = mRecordMacroView.findViewById<FrameLayout>(R.id.macro_editor).childCount.toString()
        macroButtonView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        macroButtonView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        macroButtonView.findViewById<TextView>(R.id.key).text = mTriggerKey.name
        macroButtonView.findViewById<TextView>(R.id.index).text = index
        macroButtonView.setOnTouchListener(mOnDragDropKeyListener)
        // Animates the button's top-left corner to the point, then shifts it back by half its size
        // so the point is its centre. Width and height are read in the end action because they are
        // still zero before layout. E.g. point (300,500) and an 80x80 button end at translation
        // (260,460); saveMacro adds 40 back to get (300,500).
        macroButtonView.animate().translationX(m.x.toFloat()).translationY(m.y.toFloat())
            .withEndAction {
                macroButtonView.translationX -= macroButtonView.width / 2
                macroButtonView.translationY -= macroButtonView.height / 2
            }.setDuration(100).start()
        mRecordMacroView.findViewById<TextView>(R.id.count).text = index
    }

    /**
     * Resets the selection so Next is re-evaluated for a fresh choice.
     */
    private fun showTriggerSelect() {
        if (mSelectTriggerView.isAttachedToWindow) {
            return
        }
        showFloatingView(mSelectTriggerView)
        //reset the selected trigger key.
        onKeySelected(KeyboardMappingData.KeyCode.NONE)
        val currentMapping = KeyboardManager.currentMapping()
        // Each of G1 to G4 is advertised only while the current mapping does not already use it.
        mSelectTriggerView.findViewById<TextView>(R.id.recommend_g1).visibility =
            if (currentMapping.isKeyUsed(KeyboardMappingData.KeyCode.G1)) View.GONE else View.VISIBLE
        mSelectTriggerView.findViewById<TextView>(R.id.recommend_g2).visibility =
            if (currentMapping.isKeyUsed(KeyboardMappingData.KeyCode.G2)) View.GONE else View.VISIBLE
        mSelectTriggerView.findViewById<TextView>(R.id.recommend_g3).visibility =
            if (currentMapping.isKeyUsed(KeyboardMappingData.KeyCode.G3)) View.GONE else View.VISIBLE
        mSelectTriggerView.findViewById<TextView>(R.id.recommend_g4).visibility =
            if (currentMapping.isKeyUsed(KeyboardMappingData.KeyCode.G4)) View.GONE else View.VISIBLE
    }

    /**
     * Position of the highlighted row in mMacrosOfGame; deleteMacro sets it to -1.
     */
    private var mSelectedMacroIndex: Int = 0
    /**
     * Trigger for a new macro and the text shown on every point button; starts as the NONE code
     * with an empty name.
     */
    private var mTriggerKey: KeyCode = KeyCode(KeyboardMappingData.KeyCode.NONE.keyCode, "")

    /**
     * Each entry is formatted with the matching mIntervals value in the init block below. The loop
     * indexes mIntervals by string index, and the interval dialog reads entries 0 to 2, so the
     * resource needs exactly three entries.
     */
    val mIntervalStrings = context.resources.getStringArray(R.array.keyboard_macro_predefined_intervals)
    /**
     * Interval values written into MacroPoint by saveMacro; index i pairs with
     * mIntervalStrings[i].
     */
    private val mIntervals = arrayOf(100, 400, 800)
    /**
     * Interval applied to every point on save; set from the macro being edited or from the
     * interval dialog.
     */
    private var mDefaultInterval = mIntervals[0]

    /**
     * Initializers run top to bottom, so this block must stay below the two arrays it reads.
     */
    init {
        for (i in 0 until mIntervalStrings.size) {
            mIntervalStrings[i] = mIntervalStrings[i].format(mIntervals[i])
        }
    }

    private fun hideTriggerSelect() {
        if (!mSelectTriggerView.isAttachedToWindow) {
            return
        }
        val wm: WindowManager =
            mSelectTriggerView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.removeView(mSelectTriggerView)
    }


    /**
     * A key the mapping already uses or forbids is rejected: the hint and button show why, the
     * button shakes, and the lambda passed to doShake clears them. mTriggerKey stays unchanged in
     * those cases.
     */
    private fun onKeySelected(key: KeyboardMappingData.KeyCode) {
        if (KeyboardManager.currentMapping().isKeyUsed(key)) {
            mSelectTriggerView.findViewById<TextView>(R.id.hint).setText(R.string.keyboard_trigger_already_used_msg)
            mSelectTriggerView.findViewById<TextView>(R.id.trigger_button).text = key.displayName
            KeyboardFloatWindow.doShake(mSelectTriggerView.findViewById<TextView>(R.id.trigger_button), 30f) {
                mSelectTriggerView.findViewById<TextView>(R.id.trigger_button).translationX = 0f
                mSelectTriggerView.findViewById<TextView>(R.id.trigger_button).text = ""
                mSelectTriggerView.findViewById<TextView>(R.id.hint).setText(R.string.add_key_window_hint_bottom)
            }
            return
        }
        if (KeyboardManager.currentMapping().isKeyForbidden(key)) {
            mSelectTriggerView.findViewById<TextView>(R.id.hint).setText(R.string.keyboard_trigger_forbidden_msg)
            mSelectTriggerView.findViewById<TextView>(R.id.trigger_button).text = key.displayName
            KeyboardFloatWindow.doShake(mSelectTriggerView.findViewById<TextView>(R.id.trigger_button), 30f) {
                mSelectTriggerView.findViewById<TextView>(R.id.trigger_button).translationX = 0f
                mSelectTriggerView.findViewById<TextView>(R.id.trigger_button).text = ""
                mSelectTriggerView.findViewById<TextView>(R.id.hint).setText(R.string.add_key_window_hint_bottom)
            }
            return
        }
        // Stops any ViewPropertyAnimator still running on the trigger button before showing the
        // accepted key.
        mSelectTriggerView.findViewById<TextView>(R.id.trigger_button)?.animate()?.cancel()
        mTriggerKey = KeyCode(key.keyCode, key.displayName)
        mSelectTriggerView.findViewById<TextView>(R.id.trigger_button).text = mTriggerKey.name
        // Next is enabled only for a real key; selecting NONE, as showTriggerSelect does, disables
        // it.
        mSelectTriggerView.findViewById<TextView>(R.id.next).isEnabled =
            key != KeyboardMappingData.KeyCode.NONE
    }

    /**
     * Back leaves the create flow and returns to the settings window; Next opens the recorder in
     * create mode and ignores clicks while no trigger is chosen.
     */
    init {
        mSelectTriggerView.findViewById<ImageView>(R.id.back).setOnClickListener {
            KeyboardFloatWindow.visibleSettingWindow()
            hideTriggerSelect()
            mEditingMacro = null
            onMacroUpdated.invoke()
        }
        mSelectTriggerView.findViewById<TextView>(R.id.next).setOnClickListener {
            if (mTriggerKey.code == KeyboardMappingData.KeyCode.NONE.keyCode) {
                return@setOnClickListener
            }
            hideTriggerSelect()
            showMacroRecordWindow()
        }
    }

    /**
     * In edit mode the existing macro's points are replaced in place and saved. The return inside
     * also exits this method, so the naming dialog is only for new macros.
     */
    private fun finishMacroRecording() {
        if (!mRecordMacroView.isAttachedToWindow) {
            return
        }
        mEditingMacro?.also {
            saveMacro(it)
            KeyboardFloatWindow.visibleSettingWindow()
            KeyboardManager.updateMacro(mEditingMacro!!)
            onMacroUpdated.invoke()
            hideMacroRecordWindow()
            return
        }

        val wrapCtx = mRecordMacroView.context
        val macroNameView = LayoutInflater.from(wrapCtx).inflate(R.layout.macro_save_ask_for_name, null)
        val askForNameDialog = AlertDialog.Builder(wrapCtx).setTitle(R.string.keyboard_create_macro)
            .setView(macroNameView)
            .setPositiveButton(R.string.save) { _, _ ->
                KeyboardFloatWindow.visibleSettingWindow()
                // A blank name falls back to the create-macro title string, so a saved macro is
                // never left unnamed.
                val macroName = macroNameView?.findViewById<EditText>(R.id.input_macro_name)?.text.toString().ifBlank {
                    wrapCtx.getString(R.string.keyboard_create_macro)
                }
                // Points are filled before the name is set and the macro is added; hiding the
                // recorder afterwards is what empties the editor.
                val macro = Macro(mTriggerKey)
                saveMacro(macro)
                macro.name = macroName
                KeyboardManager.addMacro(macro)
                hideMacroRecordWindow()
                onMacroUpdated.invoke()
            }.setOnDismissListener {
                // After the dialog closes, system navigation is hidden again on the recorder.
                KeyboardFloatWindow.hideSystemNavigation(mRecordMacroView)
            }.setNegativeButton(android.R.string.cancel) { _, _ ->
            }.create()

        // Gives the dialog the same overlay window type as the floating windows so it can be shown
        // alongside them.
        askForNameDialog.window?.let {
            it.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        }

        // Opens the soft keyboard with the dialog so the name can be typed at once.
        askForNameDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        askForNameDialog.show()
        KeyboardFloatWindow.hideSystemNavigation(macroNameView)
    }

    /**
     * Rebuilds points in child order, which matches the button numbers because only the last
     * button is ever removed. Each point is the button centre, translation plus half size,
     * truncated to Int, and every point gets mDefaultInterval.
     */
    private fun saveMacro(macro: Macro) {
        val macroCount = mRecordMacroView.findViewById<FrameLayout>(R.id.macro_editor).childCount
        macro.points.clear()
        for (i in 0 until macroCount) {
            val child = mRecordMacroView.findViewById<FrameLayout>(R.id.macro_editor).getChildAt(i)
            val x = (child.translationX + child.width / 2)
            val y = (child.translationY + child.height / 2)
            macro.points += MacroPoint(x.toInt(), y.toInt(), mDefaultInterval)
        }
    }

    private val mMacrosOfGameView = LayoutInflater.from(context).inflate(R.layout.macro_my_macros, null)

    /**
     * Replaced from KeyboardManager.getConfigurationList() each time the list window opens;
     * selection, toggle, rename and delete index into it.
     */
    var mMacrosOfGame: MutableList<Macro> = mutableListOf()

    /**
     * A row click selects the row. The more button opens the shared more_actions panel, points its
     * rename, delete and finish buttons at this holder, and selects this row so the actions target
     * it.
     */
    inner class MacroVH(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        init {
            itemView.setOnClickListener(this@MacroVH)
            itemView.findViewById<ImageView>(R.id.more).setOnClickListener {
                mMacrosOfGameView.findViewById<View>(R.id.more_actions).visibility = View.VISIBLE
                mMacrosOfGameView.findViewById<TextView>(R.id.rename).setOnClickListener(this@MacroVH)
                mMacrosOfGameView.findViewById<TextView>(R.id.delete).setOnClickListener(this@MacroVH)
                mMacrosOfGameView.findViewById<TextView>(R.id.finish).setOnClickListener(this@MacroVH)
                onMacroListItemSelected(adapterPosition)
            }
        }

        // Rename and delete use mSelectedMacroIndex rather than this holder's position, so they
        // act on the highlighted macro whichever holder last bound the panel. Every click closes
        // the panel.
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.rename -> renameMacro(mSelectedMacroIndex)
                R.id.delete -> deleteMacro(mSelectedMacroIndex)
                R.id.finish -> {}
                else -> onMacroListItemSelected(adapterPosition)
            }
            mMacrosOfGameView.findViewById<View>(R.id.more_actions).visibility = View.GONE
        }
    }
    /**
     * The selected row gets the black background and the highlight text colour; all others get the
     * dark background and the normal colour.
     */
    inner class MacroAdapter : RecyclerView.Adapter<MacroVH>() {
        private val darkBg = mMacrosOfGameView.context.getColor(R.color.macro_dark_bg)
        private val blackBg = mMacrosOfGameView.context.getColor(R.color.macro_black_bg)
        private val textColorNormal = mMacrosOfGameView.context.getColor(R.color.macro_text_primary)
        private val textColorSelected = mMacrosOfGameView.context.getColor(R.color.macro_highlight)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MacroVH {
            return MacroVH(LayoutInflater.from(mMacrosOfGameView.context).inflate(R.layout.macro_item, null))
        }

        override fun getItemCount(): Int {
            return mMacrosOfGame.size
        }

        /**
         * Reads the live list at bind time, so selection and status changes show once the row is
         * notified.
         */
        override fun onBindViewHolder(holder: MacroVH, position: Int) {
            val macro = mMacrosOfGame[position]
            holder.itemView.findViewById<TextView>(R.id.name).text = macro.name
            holder.itemView.findViewById<TextView>(R.id.item_sub_title).text = macro.key.name
            holder.itemView.findViewById<TextView>(R.id.status).setText(
                if (macro.enabled) R.string.keyboard_macro_enabled else R.string.keyboard_macro_disabled
            )
            val selected = mSelectedMacroIndex == position
            holder.itemView.setBackgroundColor(if (selected) blackBg else darkBg)
            holder.itemView.findViewById<TextView>(R.id.name).apply {
                setTextColor(if (selected) textColorSelected else textColorNormal)
            }
        }
    }

    /**
     * Reloads the list and selects the first macro when there is one; with an empty list the
     * details panel stays invisible.
     */
    fun showMacroListOfGame() {
        if (mMacrosOfGameView.isAttachedToWindow) {
            return
        }

        showFloatingView(mMacrosOfGameView)
        mMacrosOfGame = KeyboardManager.getConfigurationList().macroList
        mMacrosOfGameView.findViewById<RecyclerView>(R.id.macro_list).adapter?.notifyDataSetChanged()

        //hide details.
        mMacrosOfGameView.findViewById<LinearLayout>(R.id.details).visibility = View.INVISIBLE

        //default to select the first item in list.
        if (mMacrosOfGame.size > 0) {
            onMacroListItemSelected(0)
        }
    }

    fun hideMacroListOfGame() {
        if (!mMacrosOfGameView.isAttachedToWindow) {
            return
        }
        val wm: WindowManager =
            mMacrosOfGameView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.removeView(mMacrosOfGameView)
    }

    /**
     * Fills the details panel from the macro, then notifies the old and new rows so both rebind,
     * e.g. moving from 2 to 0 refreshes rows 2 and 0.
     */
    fun onMacroListItemSelected(position: Int) {
        val macro = mMacrosOfGame[position]
        mMacrosOfGameView.findViewById<LinearLayout>(R.id.details).findViewById<TextView>(R.id.name).text = macro.name
        mMacrosOfGameView.findViewById<LinearLayout>(R.id.details).findViewById<TextView>(R.id.desc).text = macro.desc
        mMacrosOfGameView.findViewById<LinearLayout>(R.id.details).findViewById<TextView>(R.id.key_name).text = macro.key.name
        mMacrosOfGameView.findViewById<LinearLayout>(R.id.details).findViewById<CheckBox>(R.id.turn_on_off).isChecked = macro.enabled

        //refresh last selected view
        val lastSelected = mSelectedMacroIndex
        mSelectedMacroIndex = position
        mMacrosOfGameView.findViewById<RecyclerView>(R.id.macro_list).adapter?.notifyItemChanged(lastSelected)
        mMacrosOfGameView.findViewById<RecyclerView>(R.id.macro_list).adapter?.notifyItemChanged(position)

        //show details
        mMacrosOfGameView.findViewById<LinearLayout>(R.id.details).visibility = View.VISIBLE
    }

    /**
     * Wires the list, details and recorder controls once, after all three views exist.
     */
    init {
        mMacrosOfGameView.findViewById<RecyclerView>(R.id.macro_list)
            .setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        mMacrosOfGameView.findViewById<RecyclerView>(R.id.macro_list)
            .setAdapter(MacroAdapter())

        // Edit copies the macro's key into mTriggerKey so the point buttons show its name, then
        // opens the recorder in edit mode.
        mMacrosOfGameView.findViewById<LinearLayout>(R.id.details).findViewById<TextView>(R.id.edit)
            .setOnClickListener {
                hideMacroListOfGame()
                val macro = mMacrosOfGame[mSelectedMacroIndex]
                mTriggerKey = macro.key
                showMacroRecordWindow(macro)
            }

        mMacrosOfGameView.findViewById<TextView>(R.id.create_new_macro)
            .setOnClickListener {
                hideMacroListOfGame()
                showTriggerSelect()
            }
        mMacrosOfGameView.findViewById<ImageView>(R.id.close)
            .setOnClickListener {
                KeyboardFloatWindow.visibleSettingWindow()
                hideMacroListOfGame()
                onMacroUpdated.invoke()
            }
        // Reads the checkbox after the click has toggled it, stores the state on the macro,
        // refreshes its row's status text and saves.
        mMacrosOfGameView.findViewById<LinearLayout>(R.id.details).findViewById<CheckBox>(R.id.turn_on_off)
            .setOnClickListener {
                val macro = mMacrosOfGame[mSelectedMacroIndex]
                macro.enabled = mMacrosOfGameView.findViewById<CheckBox>(R.id.turn_on_off).isChecked
                mMacrosOfGameView.findViewById<RecyclerView>(R.id.macro_list).adapter?.notifyItemChanged(
                    mSelectedMacroIndex
                )
                KeyboardManager.updateMacro(macro)
                onMacroUpdated.invoke()
            }
        mRecordMacroView.findViewById<TextView>(R.id.save).setOnClickListener {
            finishMacroRecording()
        }

        // Keeps at least two buttons and removes the highest-numbered one, e.g. 3 buttons become
        // 2, while 2 stay 2.
        mRecordMacroView.findViewById<ImageView>(R.id.subtract).setOnClickListener {
            mRecordMacroView.findViewById<FrameLayout>(R.id.macro_editor)?.apply {
                if (childCount > 2) {
                    removeViewAt(childCount - 1)
                    mRecordMacroView.findViewById<TextView>(R.id.count).text = childCount.toString()
                }
            }
        }

        // Allows up to ten buttons; the new one is placed at the editor's centre and numbered
        // after the others.
        mRecordMacroView.findViewById<ImageView>(R.id.add).setOnClickListener {
            mRecordMacroView.findViewById<FrameLayout>(R.id.macro_editor)?.apply {
                if (childCount < 10) {
                    val point = MacroPoint(width / 2, height / 2, 0)
                    addMacroButton(context, point)
                }
            }
        }

        // Shows the three interval choices; a pick updates mDefaultInterval and the label, and it
        // is applied to every point only on save.
        mRecordMacroView.findViewById<TextView>(R.id.interval).setOnClickListener {
            val wrapCtx = mRecordMacroView.context
            val intervalView = LayoutInflater.from(wrapCtx).inflate(R.layout.macro_select_interval, null)
            intervalView.findViewById<TextView>(R.id.interval1).text = mIntervalStrings[0]
            intervalView.findViewById<TextView>(R.id.interval2).text = mIntervalStrings[1]
            intervalView.findViewById<TextView>(R.id.interval3).text = mIntervalStrings[2]
            val dialog = AlertDialog.Builder(wrapCtx).setView(intervalView)
                .setOnDismissListener {
                    KeyboardFloatWindow.hideSystemNavigation(mRecordMacroView)
                }.create()
            dialog.window?.let {
                it.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
            }
            dialog.show()
            KeyboardFloatWindow.hideSystemNavigation(intervalView)
            intervalView.findViewById<TextView>(R.id.interval1).setOnClickListener {
                mDefaultInterval = mIntervals[0]
                mRecordMacroView.findViewById<TextView>(R.id.interval).text = mIntervalStrings[0]
                dialog.dismiss()
            }
            intervalView.findViewById<TextView>(R.id.interval2).setOnClickListener {
                mDefaultInterval = mIntervals[1]
                mRecordMacroView.findViewById<TextView>(R.id.interval).text = mIntervalStrings[1]
                dialog.dismiss()
            }
            intervalView.findViewById<TextView>(R.id.interval3).setOnClickListener {
                mDefaultInterval = mIntervals[2]
                mRecordMacroView.findViewById<TextView>(R.id.interval).text = mIntervalStrings[2]
                dialog.dismiss()
            }
        }
    }

    /**
     * Removes the macro from the list, hides the details and clears the selection, then passes the
     * removed macro to KeyboardManager.updateMacro.
     */
    private fun deleteMacro(position: Int) {
        val macro = mMacrosOfGame[position]
        mMacrosOfGame.removeAt(position)
        mMacrosOfGameView.findViewById<RecyclerView>(R.id.macro_list).adapter?.notifyItemRemoved(position)
        mMacrosOfGameView.findViewById<LinearLayout>(R.id.details).visibility = View.INVISIBLE
        mSelectedMacroIndex = -1
        KeyboardManager.updateMacro(macro)
        onMacroUpdated.invoke()
    }

    /**
     * The name field is prefilled; a blank entry leaves the old name, otherwise the macro is saved
     * and reselected so the details panel and row show the new name.
     */
    private fun renameMacro(position: Int) {
        val macro = mMacrosOfGame[position]
        val wrapCtx = mMacrosOfGameView.context
        val macroNameView = LayoutInflater.from(wrapCtx).inflate(R.layout.macro_save_ask_for_name, null)
        macroNameView?.findViewById<EditText>(R.id.input_macro_name)?.apply {
            setText(macro.name)
        }
        val askForNameDialog = AlertDialog.Builder(wrapCtx).setTitle(R.string.keyboard_rename_macro)
            .setView(macroNameView)
            .setPositiveButton(R.string.save) { _, _ ->
                val macroName = macroNameView?.findViewById<EditText>(R.id.input_macro_name)?.text.toString()
                if (macroName.isNotBlank()) {
                    macro.name = macroName
                    KeyboardManager.updateMacro(macro)
                    onMacroListItemSelected(position)
                }
            }.setNegativeButton(android.R.string.cancel) { _, _ ->
            }.setOnDismissListener {
                KeyboardFloatWindow.hideSystemNavigation(mMacrosOfGameView)
            }.create()

        askForNameDialog.window?.let {
            it.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        }
        askForNameDialog.show()
        KeyboardFloatWindow.hideSystemNavigation(macroNameView)
    }

    /**
     * Removes all three windows; each hide returns without effect for a window that is not
     * attached, so this works in any state, and it does not invoke onMacroUpdated.
     */
    fun closeAll() {
        hideMacroListOfGame()
        hideTriggerSelect()
        hideMacroRecordWindow()
    }

}
