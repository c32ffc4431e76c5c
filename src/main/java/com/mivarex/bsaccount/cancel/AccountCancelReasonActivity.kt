/*
 * Shows a checklist of account cancellation reasons and submits the ticked ones, along with a
 * verify code passed in by the caller. onCreate reads the code and closes the screen if it is
 * missing. The inner adapter draws each reason and writes checkbox changes into selectedInfo,
 * matched by position. The confirm button logs an event, then cancelAccount turns those flags into
 * indices and sends them to the web service.
 */
package com.mivarex.bsaccount.cancel

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsaccount.BSAccountApp
import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.data.AccountCancelRep
import com.mivarex.bsaccount.data.source.remote.BSAccountRemoteDateSource
import com.mivarex.bsaccount.injection.Injection
import com.mivarex.bsaccount.ui.base.BaseMiActivity
import com.mivarex.bsaccount.utils.EventUtils
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.IOException

class AccountCancelReasonActivity : BaseMiActivity() {
    internal val mBSAccountRepository by lazy { Injection.provideAccountRepository(applicationContext) }
    internal val mBSAccountWebService by lazy { BSAccountRemoteDateSource.getInstance(applicationContext).mBSAccountWebService }
    private val reasonsInfo: ArrayList<String> = arrayListOf(
            "帐号存在安全隐患",
            "需要解绑手机号",
            "使用体验不好",
            "多余的帐号",
            "其它"
    )
    /**
     * One flag per reason, all false at start, so index i always matches reasonsInfo[i]; the list
     * is sized once here and never grows.
     */
    private val selectedInfo: ArrayList<Boolean> = arrayListOf<Boolean>().apply {
        reasonsInfo.forEach { add(false) }
    }

    /**
     * Holds the indices of ticked reasons, rebuilt on every submit; for example, ticking the first
     * and fourth rows gives [0, 3].
     */
    private val selectReason = ArrayList<Int>()

    private lateinit var verifyCode: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_cancel_reason)
        setTitle("注销原因")
        // A missing extra becomes an empty string, so the check below treats null and empty the
        // same way and finishes before any view is set up.
        verifyCode = intent.getStringExtra("verify_code") ?: ""
        if(TextUtils.isEmpty(verifyCode)) {
            finish()
            return
        }
        findViewById<RecyclerView>(R.id.ry_reasons).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.ry_reasons).adapter = CancelReasonListAdapter()
        findViewById<Button>(R.id.btn_confirm_cancel).setOnClickListener {
            val jo = JSONObject()
            jo.put("type", "3")
            EventUtils.onEvent(1610007L, jo.toString())
            cancelAccount()
        }
    }

    /**
     * Clears and refills selectReason from the current flags, so repeated taps never pile up
     * indices from earlier attempts.
     */
    private fun cancelAccount(){
        selectReason.clear()
        selectedInfo.forEachIndexed { index, b ->
            if(b) {
                selectReason.add(index)
            }
        }
        // Runs on the main dispatcher so the toasts and startActivity stay on the UI thread; only
        // the network call moves to IO.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val response = withContext(Dispatchers.IO) {
                    // Uses an empty string for sharkId when no access token is stored.
                    mBSAccountWebService.confirmCancelAccount(AccountCancelRep(mBSAccountRepository.getAccessToken()?.sharkId ?: "", selectReason, verifyCode))
                }
                // Code 0 closes every activity through BSAccountApp and then opens the result
                // screen; 4052 shows a fixed string resource; any other code shows the server
                // message, or "err" when the response or its message is null.
                if(response?.code == 0) {
                    BSAccountApp.finishAllActivities()
                    startActivity(Intent(this@AccountCancelReasonActivity, AccountCancelResultActivity::class.java))
                } else if(response?.code == 4052) {
                    ToastUtils.showShort(getString(R.string.cancel_account_has_no_count))
                } else {
                    ToastUtils.showShort(response?.message ?: "err")
                }
            } catch (e: Exception) {
                // An IOException shows the network error string; any other exception shows its own
                // message.
                ToastUtils.showShort(if(e is IOException) getString(R.string.network_error) else e.message)
            }
        }
    }

    inner class CancelReasonListAdapter : RecyclerView.Adapter<CancelReasonListAdapter.VendorViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VendorViewHolder {
            return VendorViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_cancel_reason, parent, false));
        }

        override fun getItemCount(): Int {
            return reasonsInfo.size
        }

        override fun onBindViewHolder(holder: VendorViewHolder, position: Int) {
            holder.tvReason.text = reasonsInfo[position]
            // Removes the old listener first, because a recycled holder may still carry a listener
            // for another position, and setting isChecked would write that value into the wrong
            // slot.
            holder.cbSelected.setOnCheckedChangeListener(null)
            holder.cbSelected.isChecked = selectedInfo[position]
            holder.cbSelected.setOnCheckedChangeListener { _, checked ->
                selectedInfo[position] = checked
            }
            // A row tap flips the checkbox, which fires the listener above, so selectedInfo is
            // updated through that one path.
            holder.itemView.setOnClickListener {
                holder.cbSelected.isChecked = !holder.cbSelected.isChecked
            }
        }

        inner class VendorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tvReason: TextView = itemView.findViewById(R.id.tv_reason)
            var cbSelected: CheckBox = itemView.findViewById(R.id.cb_selected)
        }
    }
}
