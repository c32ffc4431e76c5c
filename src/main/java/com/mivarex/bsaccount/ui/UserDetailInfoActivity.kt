/*
 * Hosts InformationFragment in the container view and supplies the error page that the screen
 * shares. Two setters fill the same layout_error with either a data-load message and reload label
 * or a network message and retry label. Both hide the page the same way, which first stops and
 * rewinds the error animation.
 */
package com.mivarex.bsaccount.ui

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.ui.base.BaseMiActivity
import kotlinx.android.synthetic.main.activity_user_detail_info.*

class UserDetailInfoActivity : BaseMiActivity(), NetworkErrorView {
    companion object {
        const val TAG = "UserDetailInfoActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_detail_info)
        initView()
    }

    private fun initView() {
        val fragment = InformationFragment()
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.container, fragment)
        // commit() schedules the replace rather than running it at once, so the fragment is
        // attached after onCreate returns.
        transaction.commit()
    }

    override fun setDataLoadErrorPageVisibility(visible: Boolean) {
        if (visible) {
            layout_error.visibility = View.VISIBLE
            btn_retry.text = getString(R.string.reload)
            tv_error_tip.text = getString(R.string.data_load_error_tip)
        } else {
            setNetworkErrorAnim(false)
            layout_error.visibility = View.GONE
        }
    }

    override fun setNetworkErrorPageVisibility(visible: Boolean) {
        if (visible) {
            layout_error.visibility = View.VISIBLE
            btn_retry.text = getString(R.string.retry)
            tv_error_tip.text = getString(R.string.network_disconnected_tip)
        } else {
            setNetworkErrorAnim(false)
            layout_error.visibility = View.GONE
        }
    }

    // Does nothing unless iv_error_anim currently holds an AnimationDrawable. Stopping also
    // selects frame 0, so the next start begins from the first frame.
    override fun setNetworkErrorAnim(start: Boolean) {
        val anim = iv_error_anim.drawable
        if (anim is AnimationDrawable) {
            if (start) {
                anim.start()
            } else {
                anim.stop()
                anim.selectDrawable(0)
            }
        }
    }
}
