/*
 * Shows a list of download entries in a RecyclerView, binding each DownloadStatusInfo to an
 * item_download row through data binding. Taps on a row, its status button or its delete icon are
 * forwarded to the ClickListener with the row's position. The visible count can be capped while
 * collapsed, so callers toggle mIsCollapsed or change mVector and then notify the adapter.
 */
package com.mivarex.bsamagent.adapter

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.util.SizeUtil
import com.mivarex.bsamagent.data.DownloadStatusInfo
import com.mivarex.bsamagent.databinding.ItemDownloadBinding
import java.util.LinkedList

class DownloadStatusAdapter(
    private val context: Activity?, var mVector: LinkedList<DownloadStatusInfo>,
    private val mClickListener: ClickListener, var mIsCollapsed: Boolean = true,
    var mCollapseThreshold: Int = 4, val param: AnalyticsExposureClickEntity
) : RecyclerView.Adapter<DownloadStatusAdapter.ViewHolder>() {

    private val TAG = "DownloadStatusAdapter"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        Log.d(TAG, "adapter create:${this.itemCount}")
        return ViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.item_download,
                parent, false
            )
        )
    }

    // While collapsed, only the first mCollapseThreshold items are shown
    override fun getItemCount(): Int {
        // With threshold 4, six items show 4 rows when collapsed and 6 when expanded, while three
        // items always show 3.
        return if (mVector.size > mCollapseThreshold) {
            if (mIsCollapsed) {
                mCollapseThreshold
            } else {
                mVector.size
            }
        } else {
            mVector.size
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions never exceed getItemCount, so a collapsed list never reads past the threshold
        // here.
        holder.bind(mVector[position], position)
    }

    inner class ViewHolder(private var binding: ItemDownloadBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each listener captures the position it was bound at, so callbacks keep reporting that
         * index until the row is bound again.
         */
        fun bind(data: DownloadStatusInfo, position: Int) {
            binding.data = data
            binding.imageDelete.setOnClickListener {
                mClickListener.onDelete(position)
            }

            binding.buttonStatus.setOnClickListener {
                mClickListener.onButtonClick(position)
            }

            binding.root.setOnClickListener {
                mClickListener.onItemClick(position)
            }
            // Applies the binding at once so a recycled row does not briefly show the previous
            // item's data.
            binding.executePendingBindings()
        }
    }

    private fun setProgress(
        progressBar: ProgressBar,
        textCurrent: TextView,
        textTotal: TextView,
        current: Long,
        total: Long,
        isDownloading:Boolean=false
    ) {
        var progress = 0L

        // Nothing is known yet, so the bar shows 0 and both size labels are cleared.
        if ((current == 0L) && (total == 0L)) {
            progressBar.visibility = View.VISIBLE
            progressBar.progress = 0
            textCurrent.text = ""
            textTotal.text = ""

            return
        }

        if (total != 0L)
            // Integer percentage: 512 of 2048 gives 25. A zero total with a nonzero current leaves
            // progress at 0.
            progress = current * 100 / total
        // The full-progress drawable is set only for an active download that has reached exactly
        // 100.
        if(isDownloading && progress==100L){
            progressBar.progressDrawable= ContextCompat.getDrawable(progressBar.context,R.drawable.progress_full)
        }
        progressBar.visibility = View.VISIBLE
        progressBar.progress = progress.toInt()

        textCurrent.text = SizeUtil.getGameSize(current)
        textTotal.text = "/" + SizeUtil.getGameSize(total)
    }

    /**
     * Each callback receives the position the row had when it was last bound.
     */
    interface ClickListener {
        fun onButtonClick(position: Int)
        fun onItemClick(position: Int)
        fun onDelete(position: Int)
    }
}
