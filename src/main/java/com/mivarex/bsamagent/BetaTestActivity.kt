/*
 * Screen with a single join switch. It binds BetaViewModel to the layout, fills the title, intro
 * and switch label from string resources, and passes taps on the switch to the view model. The
 * switch image follows the mIsJoin LiveData. onResume asks the view model to reload the state, so
 * the switch is refreshed each time the screen comes back to the foreground.
 */
package com.mivarex.bsamagent

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.databinding.ActivityBeatTestBinding
import com.mivarex.bsamagent.mine.BetaVieModelFactory
import com.mivarex.bsamagent.mine.BetaViewModel

class BetaTestActivity : BaseActivity() {

    /**
     * Created lazily on first access and kept across configuration changes, with the factory
     * getting its repository from Injection.
     */
    private val mViewModel: BetaViewModel by viewModels {
        BetaVieModelFactory(Injection.provideAgentAccountRepository(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewDataBind = DataBindingUtil.setContentView<ActivityBeatTestBinding>(this, R.layout.activity_beat_test)
        // Set so that binding expressions in the layout can reach the view model.
        viewDataBind.model = mViewModel

        val root = viewDataBind.root

        viewDataBind.titleLayout.findViewById<ImageView>(R.id.image_back).setOnClickListener {
            finish()
        }

        viewDataBind.titleLayout.findViewById<TextView>(R.id.tv_title).text = getString(R.string.setting_item_12)
        viewDataBind.contentLayout.findViewById<TextView>(R.id.tv_introduce).text = getString(R.string.setting_item_13)

        viewDataBind.itemSwitch.findViewById<TextView>(R.id.tv_title).text = getString(R.string.setting_item_15)
        viewDataBind.itemSwitch.setOnClickListener {
            mViewModel.switchJoin()
        }

        // Only 1 shows the open image, while 0 and any other value show the closed one.
        mViewModel.mIsJoin.observe(this, Observer {
            when (it) {
                1 -> viewDataBind.itemSwitch.findViewById<ImageView>(R.id.image_switch).setImageResource(R.drawable.switch_open)
                0 -> viewDataBind.itemSwitch.findViewById<ImageView>(R.id.image_switch).setImageResource(R.drawable.switch_close)
                else -> viewDataBind.itemSwitch.findViewById<ImageView>(R.id.image_switch).setImageResource(R.drawable.switch_close)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        mViewModel.getState()
    }
}
