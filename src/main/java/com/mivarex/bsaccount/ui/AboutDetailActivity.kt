package com.mivarex.bsaccount.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.ui.base.BaseMiActivity
import com.mivarex.bsaccount.utils.CommonUtil
import java.util.Calendar

class AboutDetailActivity : BaseMiActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_detail)
        initView()
    }

    private fun initView() {

        this.findViewById<FrameLayout>(R.id.fl_privacy_clause)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        openPrivatePolicyUrl()
                    }

                })


        findViewById<FrameLayout>(R.id.fl_service_agreement).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                openServiceAgreementUrl()
            }

        })

        val tvCopy = this.findViewById<TextView>(R.id.tv_copyright)
        val copyTxt = this.resources.getString(R.string.copyright_content,getYear())
        tvCopy.text = copyTxt
    }

    // Prefers the server time when known, otherwise the local clock
    private fun getYear(): String{
        val calendar = Calendar.getInstance()
        val ts = CommonUtil.getServerTimeStamp()
        if (!TextUtils.isEmpty(ts)){
            // The stored string is read as epoch milliseconds and replaces the device time, so a
            // wrong device clock does not change the shown year.
            calendar.timeInMillis = ts.toLong()
        }

        return "${calendar.get(Calendar.YEAR)}"
    }

    private fun openPrivatePolicyUrl() {
        val intent = Intent(this, BrowserActivity::class.java)
        intent.putExtra("url", CommonUtil.getPrivacyPolicyUrl(this))
        startActivity(intent)
    }


    private fun openServiceAgreementUrl(){
        val intent = Intent(this, BrowserActivity::class.java)
        intent.putExtra("url", CommonUtil.getUserAgreementUrl(this))
        startActivity(intent)
    }
}
