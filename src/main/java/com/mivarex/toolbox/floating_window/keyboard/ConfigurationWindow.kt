/*
 * Shows a floating panel that lists the keyboard mapping plans from KeyboardManager and lets the
 * user switch, add, rename or delete them. The constructor inflates the layout, copies the
 * background's layout size into the companion fields, binds a RecyclerView to the plan list, then
 * wires the click handlers. Tapping a row asks the manager to switch plans and, on success,
 * reports the index through onConfigurationChange and closes the panel. Tapping a row's more icon
 * records that row in chooserTarget and shows the controller panel, whose rename and delete
 * buttons then act on that row.
 */
package com.mivarex.toolbox.floating_window.keyboard

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.toolbox.floating_window.R
import java.util.ArrayList

class ConfigurationWindow(context: Context, val onConfigurationChange: (Int) -> Unit) :
    RelativeLayout(context) {

    private var dataAdapter: MyAdapter? = null
    /**
     * Row chosen through the more icon, read by the rename and delete handlers; it stays -1 until
     * a more icon is tapped.
     */
    private var chooserTarget: Int = -1
    private val TAG = javaClass.simpleName
    private var configurationList: List<KeyboardData> = ArrayList()
    private val checkedColor = ContextCompat.getColor(
        context.applicationContext,
        R.color.checked
    )

    init {
        LayoutInflater.from(context).inflate(R.layout.window_plan, this)
        // Stored in the companion, so the size is shared by every instance and can be read without
        // holding one.
        viewWidth = findViewById<ConstraintLayout>(R.id.bg).layoutParams.width
        viewHeight = findViewById<ConstraintLayout>(R.id.bg).layoutParams.height
        initData()
        initListener()
    }

    private fun initData() {
        findViewById<TextView>(R.id.tv_game_name).text = KeyboardManager.getCurrentGameLabel()
        // The list reference is captured once here, and the adapter's count and binding read this
        // captured reference.
        configurationList = KeyboardManager.getConfigurationList().mappingList
        val layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rcv_programme).layoutManager = layoutManager
        dataAdapter = MyAdapter()
        findViewById<RecyclerView>(R.id.rcv_programme).adapter = dataAdapter
    }

    fun refreshUI() {
        dataAdapter?.notifyDataSetChanged()
    }

    private fun initListener() {
        // A tap anywhere on the background closes the panel, the same as the close icon.
        findViewById<ConstraintLayout>(R.id.bg).setOnClickListener {
            closeMySelf()
        }

        findViewById<ImageView>(R.id.img_close).setOnClickListener(NoFastClickListener {
            closeMySelf()
        })

        findViewById<Button>(R.id.btn_rename).setOnClickListener(NoFastClickListener {
            // Stops when chooserTarget is past the last index. For example, with 3 plans a target
            // of 3 returns here.
            if (configurationList.size - 1 < chooserTarget) return@NoFastClickListener
            val view =
                LayoutInflater.from(context).inflate(R.layout.configuration_save_ask_for_name, null)
            val dialog = AlertDialog.Builder(context)
                .setTitle(R.string.configuration_window_rename)
                .setView(view)
                .setPositiveButton(R.string.save) { _, _ ->
                    KeyboardFloatWindow.visibleSettingWindow()
                    // Blank input, including whitespace only, falls back to the
                    // keyboard_create_macro string as the plan name.
                    val name =
                        (view?.findViewById<EditText>(R.id.input_name)?.text).toString()
                            .let {
                                if (it.isBlank()) {
                                    context.getString(R.string.keyboard_create_macro)
                                } else {
                                    it
                                }
                            }
                    // The plan is renamed in place in the list, so only that row needs rebinding.
                    configurationList[chooserTarget].planName = name
                    dataAdapter?.notifyItemChanged(chooserTarget)
                }
                .setOnDismissListener {
                    KeyboardFloatWindow.hideSystemNavigation(this@ConfigurationWindow)
                }
                .setNegativeButton(android.R.string.cancel) { _, _ -> }
                .create()

            // The overlay window type lets the dialog appear above other apps from this
            // non-activity context. The visible soft input state opens the keyboard for the name
            // field.
            dialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            dialog.show()
            // Navigation is hidden again once the dialog shows, and the dismiss listener repeats
            // this when the dialog closes.
            KeyboardFloatWindow.hideSystemNavigation(this@ConfigurationWindow)
            findViewById<LinearLayout>(R.id.ll_controller).visibility = View.GONE

        })

        findViewById<Button>(R.id.btn_delete).setOnClickListener(NoFastClickListener {
            // On success the callback receives 0 and the removed row is animated out. Row 0 is
            // rebound because each bind recomputes the checked mark from
            // getLatestConfigurationIndex.
            val success = KeyboardManager.removeConfigure(chooserTarget)
            if (success) {
                onConfigurationChange.invoke(0)
                dataAdapter?.notifyItemRemoved(chooserTarget)
                dataAdapter?.notifyItemChanged(0)
                findViewById<LinearLayout>(R.id.ll_controller).visibility = View.GONE
            }
        })

        findViewById<ImageView>(R.id.btn_confirm).setOnClickListener(NoFastClickListener {
            findViewById<LinearLayout>(R.id.ll_controller).visibility = View.GONE
        })

        findViewById<ImageView>(R.id.img_add_programme).setOnClickListener(NoFastClickListener {

            val defaultConfiguration = KeyboardMappingData.getDefaultConfiguration(context)
            // The suffix is the current row count. For example, with 3 plans the new plan is named
            // the keyboard_plan string followed by "-3". It falls back to 1 only when the adapter
            // is null.
            defaultConfiguration.planName = context.getString(R.string.keyboard_plan) + '-' +
                    (dataAdapter?.itemCount ?: 1).toString()
            KeyboardManager.getConfigurationList().mappingList.add(
                KeyboardData.from(defaultConfiguration)
            )
            // The new plan was appended, so its position is the last index of the manager's list.
            dataAdapter?.notifyItemInserted(KeyboardManager.getConfigurationList().mappingList.lastIndex)

        })
    }

    private fun closeMySelf() {
        KeyboardFloatWindow.removeProgrammeWindow()
    }

    private fun onItemMoreClick(position: Int) {
        chooserTarget = position
        findViewById<LinearLayout>(R.id.ll_controller).visibility = View.VISIBLE
        // With one plan or none, the delete button is hidden, so the last remaining plan cannot be
        // removed from this panel.
        if (configurationList.size <= 1) {
            findViewById<Button>(R.id.btn_delete).visibility = View.GONE
        } else {
            findViewById<Button>(R.id.btn_delete).visibility = View.VISIBLE
        }
    }

    private fun onItemClick(index: Int) {
        // The callback fires and the panel closes only when the manager accepts the switch.
        val success = KeyboardManager.changeConfigure(index)
        if (success) {
            onConfigurationChange.invoke(index)
            closeMySelf()
        }
    }

    inner class MyAdapter : RecyclerView.Adapter<MyVH>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyVH {
            val itemView = LayoutInflater.from(context).inflate(R.layout.adapter_programme, null)
            return MyVH(itemView)
        }

        override fun getItemCount(): Int {
            return configurationList.size
        }

        override fun onBindViewHolder(holder: MyVH, position: Int) {
            holder.bind(position, configurationList[position])
        }
    }

    inner class MyVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int, item: KeyboardData) {
            // Only the first five rows get a shortcut label, from Fn+F1 to Fn+F5. Later rows use
            // INVISIBLE rather than GONE, so the label keeps its space and the rows stay aligned.
            val fastKeyArray = arrayOf("Fn+F1", "Fn+F2", "Fn+F3", "Fn+F4", "Fn+F5")
            itemView.findViewById<TextView>(R.id.tv_fast_key).visibility =
                if (position < 5) View.VISIBLE else View.INVISIBLE
            if (position < 5) {
                itemView.findViewById<TextView>(R.id.tv_fast_key).text =
                    fastKeyArray[position]
            }
            itemView.findViewById<TextView>(R.id.tv_content).text =
                item.planName
            val isChecked: Boolean = position == KeyboardManager.getLatestConfigurationIndex()
            // The active plan uses the checked color. Other rows use white with alpha 0xB2, which
            // is partly transparent.
            val textColor: Int = if (isChecked) checkedColor else 0xB2FFFFFF.toInt()
            itemView.findViewById<TextView>(R.id.tv_content).setTextColor(
                textColor
            )
            itemView.findViewById<ImageView>(R.id.img_check).visibility =
                if (isChecked) View.VISIBLE else View.INVISIBLE
            itemView.findViewById<ImageView>(R.id.img_more).setOnClickListener {
                // adapterPosition is read at click time rather than the bound position. After an
                // insert or remove, rows shift without being rebound, so the bound position can be
                // stale; NO_POSITION means the row is being removed.
                if (adapterPosition != RecyclerView.NO_POSITION) onItemMoreClick(adapterPosition)
            }

            itemView.findViewById<ConstraintLayout>(R.id.cl_item)
                .setOnClickListener {
                    if (adapterPosition != RecyclerView.NO_POSITION) onItemClick(adapterPosition)
                }
        }
    }


    companion object {
        /**
         * Width and height of the background view's layout params, set by the most recently
         * constructed panel.
         */
        var viewWidth = 0
        var viewHeight = 0
    }
}
