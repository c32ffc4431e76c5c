/*
 * Runs the privacy settings screen, which links to policy documents, a permission management page,
 * an optional service cancellation page and a clear-data confirmation dialog. onCreate sets up the
 * binding and view model, registers with EventBus, attaches click handlers and LiveData observers,
 * starts the data requests, and finally sets the initial view state. The view model's
 * service-cancel response decides whether the cancellation row shows and which URL it opens. Its
 * video-share status drives the isOpen binding flag. An account change event with flag 1 runs the
 * same data requests again, and the matching EventBus unregister happens in onDestroy.
 */
package com.mivarex.bsamagent

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.CancelServiceResponse
import com.mivarex.bsamagent.core.data.VideoShareStatus
import com.mivarex.bsamagent.core.event.AccountChangedEvent
import com.mivarex.bsamagent.databinding.ActivityPrivacyBinding
import com.mivarex.bsamagent.viewmodels.PrivacyViewModel
import com.mivarex.common.CommonCarrier
import com.mivarex.common.util.RuntimeCmdManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PrivacyActivity : BaseActivity() {

    private lateinit var binding: ActivityPrivacyBinding
    private lateinit var mViewModel: PrivacyViewModel
    @JvmField
    @Autowired(name = "subFrom")
    var subFrom: String? = ""
    private val TAG: String = this::class.java.simpleName
    /**
     * Holds the last URL from an enabled cancel-service response, and stays empty otherwise.
     */
    private var cancelServiceUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy)
        binding.isToolboxUse = CommonCarrier.isToolBoxUse()
        mViewModel = ViewModelProvider(this).get(PrivacyViewModel::class.java)
        EventBus.getDefault().register(this)
        initListeners()
        initObservers()
        initData()
        initView()
    }

    private fun initListeners() {
        binding.titleLayout.findViewById<TextView>(R.id.tv_title).text =
            getString(R.string.setting_item_18)
        binding.titleLayout.findViewById<ImageView>(R.id.image_back).setOnClickListener {
            finish()
        }
        binding.itemClear.setOnClickListener {
            showClearDialog()
        }
        binding.itemPolicy.setOnClickListener {
            // The toolbox check runs at click time, so a toolbox build opens a different document
            // from the game build.
            CommonStartActivity.openUrl(
                this,
                if (CommonCarrier.isToolBoxUse()) "https://docs.example/res/doc/eula_toolbox_ext.html?region=cn&lang=zh_CN"
                else "https://docs.example/res/doc/eula_game.html?lang=zh_CN&region=cn"
            )
        }
        binding.itemPrivacy.setOnClickListener {
            CommonStartActivity.openUrl(
                this,
                if (CommonCarrier.isToolBoxUse()) "https://docs.example/res/doc/privacy_toolbox_android.html?lang=zh_CN"
                else "https://docs.example/res/doc/privacy_game.html?lang=zh_CN&region=cn"
            )
        }
        // The current cancelServiceUrl is used at click time, and a null subFrom becomes an empty
        // string before it is passed on.
        binding.itemServiceCancellation.setOnClickListener {
            CommonStartActivity.startPrivacyProtocolPage(
                getString(R.string.setting_item_service_cancellation),
                cancelServiceUrl,
                subFrom.orEmpty()
            )
        }
        binding.itemPermissionManagement.setOnClickListener {
            CommonStartActivity.startPermissionManagementPage()
        }
    }

    private fun initObservers() {
        // Runs on every value the view model posts, including the ones from reloads after an
        // account change.
        mViewModel.serviceCancelData.observe(this, Observer<CancelServiceResponse> {
            // Both the enable flag and a non-empty URL are required. Any other response hides the
            // row again and clears the URL.
            if (it.enable && it.url.isNotEmpty()) {
                cancelServiceUrl = it.url
                binding.itemServiceCancellation.visibility = View.VISIBLE
            } else {
                cancelServiceUrl = ""
                binding.itemServiceCancellation.visibility = View.GONE
            }
        })
        mViewModel.videoShareStatusData.observe(this, Observer<VideoShareStatus> {
            // Only a status of exactly 0 turns the switch on, while any other value, for example 1
            // or -1, turns it off.
            if (it.status == 0) {
                binding.isOpen = true
            } else {
                binding.isOpen = false
            }
        })
    }

    private fun initData() {
        // These calls only start the requests, and their results reach the screen through the
        // observers registered in initObservers.
        mViewModel.initServiceCancelData()
        mViewModel.getVideoShareStatus()
    }

    private fun initView() {
        // The switch starts off until videoShareStatusData delivers a status, and binding the view
        // model lets layout expressions call into it.
        binding.isOpen = false
        binding.model = mViewModel
    }

    private fun showClearDialog() {
        // A new dialog and view are built on each call, so no dialog state carries over between
        // opens.
        val bottomSheetDialog =
            BottomSheetDialog(this@PrivacyActivity, R.style.BottomSheetDialog)
        val dialogView =
            View.inflate(this@PrivacyActivity, R.layout.layout_dialog_privacy, null)
        bottomSheetDialog.setContentView(dialogView)
        dialogView.findViewById<Button>(R.id.button_cancel).setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        dialogView.findViewById<Button>(R.id.button_confirm).setOnClickListener {
            // The dialog is dismissed first, and then this app's own package name is passed to
            // clearAppUserData. Cancel only dismisses and clears nothing.
            bottomSheetDialog.dismiss()
            RuntimeCmdManager.clearAppUserData(applicationContext.packageName)
        }
        bottomSheetDialog.show()
    }

    /**
     * MAIN thread mode keeps the binding updates triggered by initData on the UI thread, and
     * events with any flag other than 1 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountChangeEvent(event: AccountChangedEvent) {
        if (event.flag == 1) {
            initData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate, since without it EventBus would keep
        // delivering to a destroyed activity and keep it referenced.
        EventBus.getDefault().unregister(this)
    }
}
