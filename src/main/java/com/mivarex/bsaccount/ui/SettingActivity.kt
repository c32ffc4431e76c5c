/*
 * Shows one sliding switch bound to the huodong setting kept by UpdateBroadcastManager. It starts
 * from the stored value, and each toggle writes the new value back.
 */
package com.mivarex.bsaccount.ui

import android.os.Bundle

import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.huodong.UpdateBroadcastManager
import com.mivarex.bsaccount.ui.base.BaseMiActivity

import miuix.slidingwidget.widget.SlidingButton

class SettingActivity : BaseMiActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)

        initView()
    }

    private fun initView(){
        // The stored value is applied before the listener is attached, so this initial set does
        // not trigger a write.
        findViewById<SlidingButton>(R.id.sb_huodong).isChecked = UpdateBroadcastManager.isHuodongSwitch(this)

        findViewById<SlidingButton>(R.id.sb_huodong)?.setOnCheckedChangeListener { slidingButton, b ->
            if(b){
                UpdateBroadcastManager.setHuodongSwitch(this,true)
            }else{
                UpdateBroadcastManager.setHuodongSwitch(this,false)
            }
        }
    }

}
