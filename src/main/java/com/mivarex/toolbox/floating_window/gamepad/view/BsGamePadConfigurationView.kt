/*
 * Shows a list of gamepad mapping plans in an overlay window and lets the user pick, add, rename
 * or delete a plan. The view inflates its own layout and passes itself to the WindowManager, and
 * its RecyclerView rows come from the plan list held by BsGamePadControlManager. Tapping a row
 * records that index as current in the manager, loads the plan into the manager's current mapper,
 * tells the ActionListener and closes the window. The more button on a row stores its index in
 * chooserTarget and opens a bottom menu dialog, whose rename and delete dialogs then act on that
 * stored index.
 */
package com.mivarex.toolbox.floating_window.gamepad.view

import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.toolbox.floating_window.R
import com.mivarex.toolbox.floating_window.gamepad.BsGamePadControlManager
import com.mivarex.toolbox.floating_window.gamepad.BsGamePadMapper
import com.mivarex.toolbox.floating_window.util.ScreenUtils
import com.mivarex.toolbox.floating_window.util.ToastUtil
import com.mivarex.toolbox.floating_window.util.ViewUtils

class BsGamePadConfigurationView(context: Context) : RelativeLayout(context) {
    private val mWindowManager: WindowManager
    /**
     * Holds what inflate returned; because the layout is inflated into this view with attach set
     * to true, LayoutInflater returns this view itself. It is set to null once the window is
     * removed.
     */
    private var mConfigurationView: View? = null
    private var dataAdapter: ConfigurationAdapter? = null
    /**
     * Filled in initData from the manager; additions go to the manager's list while the adapter
     * counts this one, so the code treats them as a single list.
     */
    private var configurationList: MutableList<BsGamePadMapper> = ArrayList()
    /**
     * Row index chosen by the last more click; it stays -1 until then and is read by the rename
     * and delete dialogs.
     */
    private var chooserTarget = -1
    private var actionListener: ActionListener? = null
    private val checkedColor = ContextCompat.getColor(context.applicationContext, R.color.checked)
    private val noChecked = ContextCompat.getColor(context.applicationContext, R.color.noChecked)

    fun showConfigurationView() {
        mWindowManager.addView(
            mConfigurationView,
            ViewUtils.getLayoutParams(context, "GDV-" + "gamepad")
        )
    }

    fun removeConfigurationView() {
        // Checking isAttachedToWindow means the view is only removed while it is actually in a
        // window, so repeated calls do nothing.
        if (mConfigurationView != null && mConfigurationView!!.isAttachedToWindow) {
            mWindowManager.removeView(mConfigurationView)
            mConfigurationView = null
        }
    }

    private fun initData() {
        configurationList = BsGamePadControlManager.getInstance(context).gamePadMapperConfigs.bsGamePadMapperList
        var configurationListView = findViewById<RecyclerView>(R.id.programme_list)
        // A LinearLayoutManager built from only a context lays rows out vertically.
        configurationListView!!.layoutManager = LinearLayoutManager(context)
        dataAdapter = ConfigurationAdapter()
        configurationListView = findViewById(R.id.programme_list)
        configurationListView!!.adapter = dataAdapter
    }

    internal inner class ConfigurationAdapter :
        RecyclerView.Adapter<BsGamePadConfigurationView.MyVH>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BsGamePadConfigurationView.MyVH {
            val v = LayoutInflater.from(context).inflate(R.layout.game_pad_configuration_item, parent, false)
            return MyVH(v)
        }

        override fun getItemCount(): Int {
            return configurationList.size
        }

        override fun onBindViewHolder(
            holder: BsGamePadConfigurationView.MyVH,
            position: Int
        ) {
            holder.bind(position, configurationList[position])
        }
    }

    internal inner class MyVH(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(
            position: Int,
            curConfiguration: BsGamePadMapper
        ) {
            val tvConfigurationName = itemView.findViewById<TextView>(R.id.programme_name)
            tvConfigurationName.text = curConfiguration.planName
            // A row counts as selected when its position equals the manager's current index; with
            // current at 2, only the third row gets checkedColor and the selected foreground.
            val isCheck: Boolean =
                position == BsGamePadControlManager.getInstance(context).gamePadMapperConfigs.current
            val itemColor = if (isCheck) checkedColor else noChecked
            itemView.findViewById<TextView>(R.id.programme_name).setTextColor(itemColor)
            // The click handlers read adapterPosition when the click happens rather than the bound
            // position, so rows shifted by a deletion report their new index, and clicks on a row
            // whose removal is pending are ignored.
            itemView.findViewById<ImageView>(R.id.programme_more_setting)
                .setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) onItemMoreClick(adapterPosition) }
            itemView.findViewById<FrameLayout>(R.id.programme_item)
                .setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) onItemClick(adapterPosition) }
            // FrameLayout foreground can only be set from API 23, so on older devices the text
            // colour is the only mark of the selected row.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val layout = itemView.findViewById<FrameLayout>(R.id.programme_item)
                if (isCheck) {
                    layout.foreground = context.getDrawable(R.drawable.game_pad_configuration_item_selected)
                } else {
                    layout.foreground = null
                }
            }
        }

    }

    /**
     * Order matters: the index is stored first, then that plan is loaded into the current mapper,
     * and only then is the listener told and the window closed.
     */
    internal fun onItemClick(position: Int) {
        BsGamePadControlManager.getInstance(context).gamePadMapperConfigs.current = position
        BsGamePadControlManager.getInstance(context).getmCurrentMapper().loadCurrentSelectedConfiguration(
            BsGamePadControlManager.getInstance(context).gamePadMapperConfigs.bsGamePadMapperList[position]
        )
        actionListener?.onCurrentConfigurationChange()
        removeConfigurationView()
    }


    internal fun onItemMoreClick(position: Int) {
        chooserTarget = position
        showDialogMenu()
    }

    private fun showDialogMenu() {
        val dialogView: View =
            LayoutInflater.from(context)
                .inflate(R.layout.game_pad_configuration_dialog_content, null)
        // The dialog may not be shown from an activity, so its window is given the application
        // overlay type before show().
        val alertDialog = AlertDialog.Builder(
            context
        ).create()
        val window = alertDialog.window
        window?.setGravity(Gravity.BOTTOM)
        window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        alertDialog.show()
        // Clearing the decor background and padding lets dialogView fill the window, which is
        // resized only after show() because its attributes are applied then.
        window?.decorView?.setBackgroundDrawable(null)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setContentView(dialogView)
        val wlp = window?.attributes
        // The size comes from screen fractions: a 1080 pixel wide screen gives 604 (1080 × 0.56 =
        // 604.8, truncated) and a 2340 pixel tall screen gives 1287.
        wlp?.width = (ScreenUtils().getScreenWidth(context) * (0.56)).toInt()
        wlp?.height = (ScreenUtils().getScreenHeight(context) * (0.55)).toInt()

        window?.setAttributes(wlp)
        val controlScreenDecorView = window?.decorView
        hideSystemNavigation(controlScreenDecorView)

        dialogView.findViewById<TextView>(R.id.renameConfiguration)
            .setOnClickListener { v ->
                alertDialog.dismiss()
                showDialogRename()
            }
        dialogView.findViewById<TextView>(R.id.deleteConfiguration)
            .setOnClickListener { v ->
                alertDialog.dismiss()
                // Deleting the last plan is refused with a toast, so the list never becomes empty
                // and index 0 stays valid for the reset after a delete.
                if (configurationList.size == 1) {
                    ToastUtil.showToast(context, context.getString(R.string.game_pad_dialog_delete_tip))
                } else {
                    showDialogDelete()
                }
            }
        dialogView.findViewById<TextView>(R.id.cancel)
            .setOnClickListener { v -> alertDialog.dismiss() }
    }

    private fun showDialogRename() {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.configuration_save_ask_for_name, null)
        val mInputDialog = AlertDialog.Builder(
            context
        )
            .setTitle(R.string.configuration_window_rename)
            .setView(view)
            .setPositiveButton(
                R.string.save
            ) { dialog, which ->
                val planName = view.findViewById<EditText>(R.id.input_name)?.text.toString().run {
                    // Input that is empty or only whitespace falls back to the default mapping
                    // name, so a plan never gets a blank name.
                    if(this.isNullOrBlank()) context.getString(R.string.game_pad_mapping)
                    else this
                }
                // The name is written into the plan object itself, and only that row is redrawn.
                configurationList[chooserTarget].planName = planName
                dataAdapter?.notifyItemChanged(chooserTarget)
            }
            .setNegativeButton(
                android.R.string.cancel
            ) { dialogInterface, i -> }.create()
        mInputDialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        mInputDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        mInputDialog.show()
    }

    private fun showDialogDelete() {
        AlertDialog.Builder(
            context
        )
            .setTitle(R.string.delete)
            .setMessage(R.string.game_pad_dialog_delete_content)
            .setPositiveButton(
                R.string.submit
            ) { dialog, which ->
                configurationList.removeAt(chooserTarget)
                // Whichever plan was deleted, the selection moves to the first plan, which is
                // loaded into the current mapper and reported to the listener.
                BsGamePadControlManager.getInstance(context).gamePadMapperConfigs.current = 0
                BsGamePadControlManager.getInstance(context).getmCurrentMapper().loadCurrentSelectedConfiguration(
                    BsGamePadControlManager.getInstance(context).gamePadMapperConfigs.bsGamePadMapperList[0]
                )
                actionListener?.onCurrentConfigurationChange()
                // notifyItemRemoved drops the deleted row, and notifyItemRangeChanged redraws the
                // remaining rows so only the first row takes the selected highlight.
                dataAdapter?.notifyItemRemoved(chooserTarget)
                dataAdapter?.notifyItemRangeChanged(0, configurationList.size)
            }
            .setNegativeButton(R.string.cancel) { dialog, which -> }
            .create().apply {
            // Set before show() for the same overlay reason as the menu dialog.
            window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        }.show()
    }

    // Sticky immersive mode: hides the status and navigation bars.
    private fun hideSystemNavigation(controlScreenDecorView: View?) {
        // LAYOUT flags keep the content laid out as if the bars were hidden, and IMMERSIVE_STICKY
        // lets a swipe bring the bars back only for a short time before they hide again.
        val flags =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        controlScreenDecorView?.systemUiVisibility = flags
    }

    fun refreshUI() {
        // Rebinds every row; used after a plan is added, where only the count changes.
        dataAdapter?.notifyDataSetChanged()
    }

    private fun initListener() {
        // Tapping the background outside the list closes the window without changing the
        // selection.
        findViewById<LinearLayout>(R.id.bg).setOnClickListener { removeConfigurationView() }
        findViewById<LinearLayout>(R.id.add_programme).apply {
            setOnClickListener {
                // The new plan starts from the default configuration and is added at the end of
                // the list; the current index is left unchanged.
                val newMapper = BsGamePadMapper(context)
                newMapper.loadDefaultConfiguration()
                BsGamePadControlManager.getInstance(context).gamePadMapperConfigs.bsGamePadMapperList.add(newMapper)
                refreshUI()
            }
        }
    }

    fun setActionListener(actionListener: ActionListener) {
        this.actionListener = actionListener
    }

    /**
     * Tells the owner that a different plan is now loaded, after a row is picked or after a delete
     * resets the selection.
     */
    interface ActionListener {
        fun onCurrentConfigurationChange()
    }

    /**
     * The layout must be inflated first so the findViewById calls in initData and initListener
     * find their views; the colour fields above are already set, since property initializers
     * declared before this block run first.
     */
    init {
        if (mConfigurationView == null) mConfigurationView =
            LayoutInflater.from(context).inflate(R.layout.game_pad_configuration_plan, this)
        mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        initData()
        initListener()
    }
}
