/*
 * Hosts one of two fragments below a toolbar whose title comes from the title field. The title
 * decides the content: the download-manage or my-list strings show the download history, and any
 * other title shows update management. subFrom falls back to AgentEnv.routeSource when it is blank
 * and is passed only to the download history fragment.
 */
package com.mivarex.bsamagent.mine

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.arsenal.statistics.TBAnalyticsBean
import com.mivarex.bsamagent.databinding.ActivityGameManagerBinding
import com.mivarex.bsamagent.promoter.DownloadHistoryFragment
import com.mivarex.bsamagent.promoter.UpdateManageFragment

class GameManageActivity : BaseActivity() {

    @JvmField
    var title: String? = ""

    @JvmField
    var subFrom: String? = ""

    private lateinit var binding: ActivityGameManagerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_game_manager)
        initView()
        // Page analytics use the download manager page id whichever fragment is shown.
        initPageDurationBean(
            TBAnalyticsBean(
                pageId = "/download_manager",
                folId = "tools&others"
            )
        )
    }


    private fun initView() {
        // A null or blank subFrom falls back to the global AgentEnv value before any fragment is
        // built.
        if (subFrom.isNullOrBlank()) {
            subFrom = AgentEnv.routeSource
        }
        binding.toolbar.findViewById<TextView>(R.id.tv_title).text = title
        binding.toolbar.findViewById<ImageView>(R.id.image_back).setOnClickListener {
            finish()
        }
        // Compares the exact text of localized resources, so a null title or any other text shows
        // the update fragment.
        if (title == getString(R.string.downloader_manage) || title == getString(R.string.my_list_2)) {
            showFragment(true)
        } else {
            showFragment(false)
        }
    }

    private fun showFragment(isDownload: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        if (isDownload) {
            // orEmpty passes an empty string if subFrom is still null after the fallback.
            transaction.replace(R.id.fl_content, DownloadHistoryFragment.newInstance(subFrom.orEmpty()))
            transaction.commit()
        } else {
            transaction.replace(R.id.fl_content, UpdateManageFragment())
            transaction.commit()
        }
    }


}
