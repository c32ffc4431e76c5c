/*
 * A full-screen page reached through the ARouter path /bsamagent/PrivacyProtocolActivity that
 * shows a web document. The title and url fields are filled from the navigation extras. onCreate
 * inflates the data-bound layout and places a BsWebViewFragment for url into fl_content.
 */
package com.mivarex.bsamagent

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.databinding.ActivityPrivacyProtocolBinding
import com.mivarex.bsamagent.detail.ui.BsWebViewFragment

@Route(path = "/bsamagent/PrivacyProtocolActivity")
class PrivacyProtocolActivity : BaseActivity() {
    private lateinit var binding: ActivityPrivacyProtocolBinding
    private val TAG = PrivacyProtocolActivity::class.java.simpleName

    @JvmField
    @Autowired(name = "title")
    var title: String? = ""

    @JvmField
    @Autowired(name = "url")
    var url: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_protocol)
        
        // A null url leaves fl_content empty, while an empty string is still passed on;
        // commitAllowingStateLoss avoids an exception if the state is already saved.
        url?.let {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fl_content, BsWebViewFragment.newInstance(it))
            transaction.commitAllowingStateLoss()
        }
    }
}
