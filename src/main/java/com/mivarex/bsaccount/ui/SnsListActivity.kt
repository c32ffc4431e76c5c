/*
 * Shows which of four social accounts are linked to the signed-in account, and lets the user open
 * the details or start binding for each one. onCreate builds a SnsListPresenter, registers two
 * broadcast receivers and asks the presenter for the list. The presenter answers through
 * showAccountList, which caches the list that getBindInfo and the row click listeners read. A
 * bind-change broadcast that carries a list updates the labels directly, while a refresh broadcast
 * queries the presenter again. Both receivers are unregistered in onDestroy.
 */
package com.mivarex.bsaccount.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.cancel.AccountCancelInfoActivity
import com.mivarex.bsaccount.data.AccountBindResp
import com.mivarex.bsaccount.injection.Injection
import com.mivarex.bsaccount.ui.base.BaseMiActivity
import com.mivarex.bsaccount.utils.EventUtils
import com.blankj.utilcode.util.ToastUtils
import org.json.JSONObject

class SnsListActivity : BaseMiActivity(), SnsListContract.View {
	
	companion object {
		const val TAG = "SnsListActivity"
	}
	
	override lateinit var mPresenter : SnsListContract.Presenter
	private lateinit var accountBoundReceiver : BroadcastReceiver
	private lateinit var accountRefreshReceiver : BroadcastReceiver
	/**
	 * Latest list from the presenter or from a bind-change broadcast. It is null until the first
	 * one arrives.
	 */
	private var accountBindList : List<AccountBindResp> ?= null
	
	override fun onCreate(savedInstanceState : Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_sns_list)
		// the presenter registers itself through setMPresenter
		SnsListPresenter(this
			, Injection.provideAccountRepository(applicationContext))
		
		initView()
		registerReceiver()
		// Until this result arrives accountBindList is null, so a tap on any row opens the bind
		// screen.
		mPresenter.getAccountBindList()
	}
	
	private fun initView() {
		// The platform codes given to these listeners must match the ones showAccountList checks
		// for the same rows: 1, 3, 2 and 4.
		findViewById<LinearLayout>(R.id.ll_xiaomi).setOnClickListener(BindClickListener(1))
		
		findViewById<LinearLayout>(R.id.ll_qq).setOnClickListener(BindClickListener(3))

		findViewById<LinearLayout>(R.id.ll_wechat).setOnClickListener(BindClickListener(2))
		
		findViewById<LinearLayout>(R.id.ll_weibo).setOnClickListener(BindClickListener(4))

		findViewById<TextView>(R.id.tv_go_cancel_account).setOnClickListener(object:View.OnClickListener{
			override fun onClick(v: View) {
				val msg=JSONObject()
				msg.put("type","1")
				// Records the event with payload {"type":"1"} before opening the account
				// cancellation screen.
				EventUtils.onEvent(1610007L, msg.toString())
				val intent=Intent(this@SnsListActivity,AccountCancelInfoActivity::class.java)
				startActivity(intent)
			}
		})
	}

	private fun registerReceiver() {
		accountBoundReceiver = object : BroadcastReceiver() {
			override fun onReceive(context : Context?, intent : Intent?) {
				// Bind-change broadcasts carry the new list under "bindList". An intent without it
				// is only logged and leaves the labels unchanged.
				val accountBindList = intent?.getParcelableArrayListExtra<AccountBindResp>("bindList")
				if (accountBindList != null) {
					Log.i(TAG, "onReceive bindList not null")
					showAccountList(accountBindList)
				} else {
					Log.i(TAG, "onReceive bindList is null")
				}
			}
		}
		
		registerAppReceiver(accountBoundReceiver, IntentFilter("com.mivarex.bsaccount.broadcast.ACTION.BIND.ACCOUNT.CHANGE"))
		
		// A refresh broadcast carries no data; it starts a new request through the presenter.
		accountRefreshReceiver = object : BroadcastReceiver() {
			override fun onReceive(context : Context?, intent : Intent?) {
				Log.i(TAG, "receive refresh broadcast")
				mPresenter.getAccountBindList()
			}
		}
		
		registerAppReceiver(accountRefreshReceiver, IntentFilter("com.mivarex.bsaccount.broadcast.ACTION.BIND.ACCOUNT.REFRESH"))
	}

	private fun registerAppReceiver(receiver : BroadcastReceiver, filter : IntentFilter) {
		// On Android 13 and later the receiver is registered as not exported, so other apps'
		// broadcasts do not reach it. Older versions use the plain overload.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
		} else {
			registerReceiver(receiver, filter)
		}
	}
	
	override fun showAccountList(bindList : List<AccountBindResp>) {
		Log.i(TAG, "showAccountList")
		// getBindInfo, and so every later row click, depends on this cached list. Each label is
		// then set by whether its platform code has an entry.
		this.accountBindList = bindList
		if(getBindInfo(1) != null) {
			findViewById<TextView>(R.id.tv_xiaomi_connect).text = getString(R.string.connected)
		} else {
			findViewById<TextView>(R.id.tv_xiaomi_connect).text = getString(R.string.not_connected)
		}
		
		if(getBindInfo(3) != null) {
			findViewById<TextView>(R.id.tv_qq_connect).text = getString(R.string.connected)
		} else {
			findViewById<TextView>(R.id.tv_qq_connect).text = getString(R.string.not_connected)
		}
		
		if(getBindInfo(2) != null) {
			findViewById<TextView>(R.id.tv_wechchat_connect).text = getString(R.string.connected)
		} else {
			findViewById<TextView>(R.id.tv_wechchat_connect).text = getString(R.string.not_connected)
		}
		
		if(getBindInfo(4) != null) {
			findViewById<TextView>(R.id.tv_weibo_connect).text = getString(R.string.connected)
		} else {
			findViewById<TextView>(R.id.tv_weibo_connect).text = getString(R.string.not_connected)
		}
	}
	
	/**
	 * Linear search that returns the first entry for the platform. It returns null when no list is
	 * loaded or nothing matches, and any later duplicates are ignored.
	 */
	private fun getBindInfo(platform : Int) : AccountBindResp? {
		accountBindList?.let {
			for(bindInfo in it) {
				if(bindInfo.platform == platform) {
					return bindInfo
				}
			}
		}
		
		return null
	}
	
	
	private inner class BindClickListener(val platform : Int) : View.OnClickListener {
		override fun onClick(v : View?) {
			val bindInfo = getBindInfo(platform)
			val isRetrieveInfo = (bindInfo != null)
			Log.i(TAG, "retrieve info not null: ${isRetrieveInfo}")
			// A linked platform opens the detail screen with the whole bind entry. An unlinked one
			// opens the bind screen with only the code: tapping ll_qq with no code-3 entry sends
			// BIND_PLATFORM 3.
			if(bindInfo != null) {
				val intent = Intent(this@SnsListActivity, XiaomiBoundDetailActivity::class.java)
				Log.i(TAG, "bind info platform is ${bindInfo.platform}")
				intent.putExtra("account_bind_info", bindInfo)
				startActivity(intent)
			} else {
				val intent = Intent(this@SnsListActivity, AccountBindActivity::class.java)
				intent.putExtra("BIND_PLATFORM", platform)
				startActivity(intent)
			}
		}
	}
	
	override fun showError(code : Int, msg : String) {
		Log.e(TAG, "get account list failed: $msg")
		ToastUtils.showShort(msg)
	}
	
	override fun toastNetworkError() {
		Log.e(TAG, "get account list failed for network error")
		ToastUtils.showShort(R.string.network_error)
	}
	
	override fun onDestroy() {
		super.onDestroy()
		
		// Both receivers are assigned in onCreate through registerReceiver, so they are
		// initialized by the time they are unregistered here.
		unregisterReceiver(accountBoundReceiver)
		unregisterReceiver(accountRefreshReceiver)
	}
	
	
}
