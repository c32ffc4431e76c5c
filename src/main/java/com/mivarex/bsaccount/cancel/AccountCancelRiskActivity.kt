/*
 * Warns, before cancellation continues, about other devices still logged in to the account, then
 * forwards to AccountCancelReasonActivity. The device list comes from the "devices" intent extra.
 * When that extra is missing or empty, requestRiskInfo fetches the list in a coroutine held in
 * mRiskJob. With enough devices, the list is shown through LoginDeviceListAdapter and
 * resetHintTips writes the count into the hint. Otherwise, and on any request failure, the flow
 * moves straight on.
 */
package com.mivarex.bsaccount.cancel

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.data.AccountCancelRiskResp
import com.mivarex.bsaccount.data.source.remote.BSAccountRemoteDateSource
import com.mivarex.bsaccount.data.source.repository.BSAccountRepository
import com.mivarex.bsaccount.injection.Injection
import com.mivarex.bsaccount.retrofit.BSAccountService
import com.mivarex.bsaccount.ui.base.BaseMiActivity
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountCancelRiskActivity: BaseMiActivity() {
    private val mBSAccountRepository: BSAccountRepository by lazy { Injection.provideAccountRepository(applicationContext) }
    private val mBSAccountWebService: BSAccountService.APIs by lazy { BSAccountRemoteDateSource.getInstance(applicationContext).mBSAccountWebService }
    /**
     * Set only when the server request is made. It is cancelled in onDestroy because GlobalScope
     * is not tied to the activity lifecycle.
     */
    private var mRiskJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_cancel_risk)
        title = "注销风险提示"

        val btn = findViewById<Button>(R.id.btn_know_info)
        btn.setOnClickListener {
            goNextStep()
        }

        val deviceListView = findViewById<RecyclerView>(R.id.ry_devices)
        deviceListView.layoutManager = LinearLayoutManager(this)
        val deviceList = intent.getStringArrayListExtra("devices")
        // A single device passed as an extra is still displayed here, whereas the fetched path
        // skips ahead when it returns one device or fewer.
        if (deviceList == null || deviceList.isEmpty())  {
            requestRiskInfo()
        } else {
            val dl = findViewById<RecyclerView>(R.id.ry_devices)
            dl.adapter = LoginDeviceListAdapter(deviceList)
            resetHintTips()
        }
    }

    override fun onDestroy() {
        mRiskJob?.cancel()
        mRiskJob = null
        super.onDestroy()
    }

    private fun goNextStep() {
        val intent = Intent(this, AccountCancelReasonActivity::class.java)
        // Copies every extra, including "devices", so the reason screen gets the same inputs. This
        // activity is not finished, so Back returns to it.
        intent.putExtras(getIntent()) //携带参数
        startActivity(intent)
    }

    private fun requestRiskInfo() {
        mRiskJob = GlobalScope.launch(Dispatchers.Main) {
            try {
                val resp = withContext(Dispatchers.IO) {
                    mBSAccountWebService.cancelAccountTips(
                            mapOf("shark_id" to (mBSAccountRepository.getAccessToken()?.sharkId ?: ""))
                    )
                }
                // A null response or non-zero code shows the server message and continues anyway,
                // so a failed check never blocks cancellation.
                if (resp != null && resp.code == 0) {
                    (resp.data as? AccountCancelRiskResp)?.let {
                        it.devices?.let { dl ->
                            if (dl.size <= 1) {
                                goNextStep()
                            } else {
                                findViewById<RecyclerView>(R.id.ry_devices).adapter = LoginDeviceListAdapter(dl)
                                resetHintTips()
                            }
                        } ?: goNextStep()
                    } ?: goNextStep()
                } else {
                    ToastUtils.showShort(resp?.message ?: "err")
                    goNextStep()
                }
            } catch (e: Exception) {
                // Rethrown so that the cancel in onDestroy does not show a toast and start the
                // next screen from a destroyed activity.
                if (e is CancellationException) throw e
                ToastUtils.showShort(e.message)
                goNextStep()
            }
        }
    }

    private fun resetHintTips() {
        // Each setForegroundColor applies to the text appended just before it, so only the device
        // count and the advice phrase turn green.
        SpanUtils.with(findViewById<TextView>(R.id.tv_risk_tip_info))
                .append("该帐号已在其他")
                .append(((findViewById<RecyclerView>(R.id.ry_devices).adapter?.itemCount ?: 1) - 1).toString() + "台设备")
                .setForegroundColor(this.getColor(R.color.green_00d766))
                .append("上登录，建议先")
                .append("退出后再注销")
                .setForegroundColor(this.getColor(R.color.green_00d766))
                .append("。\n否则可能影响其他设备的正常使用")
                .create()

    }

    inner class LoginDeviceListAdapter(private val vendorList: List<String>): RecyclerView.Adapter<LoginDeviceListAdapter.VendorViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VendorViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_login_device, parent, false)
            return VendorViewHolder(view)
        }

        override fun getItemCount(): Int {
            return vendorList.size
        }

        override fun onBindViewHolder(holder: VendorViewHolder, position: Int) {
            // Marks the first entry as the current device, which is why the hint subtracts one
            // from the item count.
            if (position == 0) {
                holder.tvDeviceName.text = "  •  ${vendorList[position]}（当前设备）"
            } else {
                holder.tvDeviceName.text = "  •  ${vendorList[position]}"
            }
        }

        inner class VendorViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
            var tvDeviceName: TextView =  itemView.findViewById(R.id.tv_login_device_name)
        }
    }
}
