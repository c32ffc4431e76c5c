/*
 * Binds each UpdateExpandableStatus row of a multitype list to an inflated update item, taking
 * names, version, changelog and size from item.model. Download state comes from a separate
 * mAppStatusList, which is read at the holder's adapter position and falls back to APPStatus.None
 * when the list is shorter. Button, icon, Ignore and delete clicks forward that bind-time position
 * to the fragment's listener. The expand arrow lengthens the changelog for one row, and the holder
 * keeps its bound item so that a rebind of the same item does not collapse it. Progress, size and
 * speed views are set inside a block passed to launchSilent with uiContext.
 */
package com.mivarex.bsamagent.promoter.delegate

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.core.glide.loadNormalAppIcon
import com.mivarex.bsamagent.core.util.SizeUtil
import com.mivarex.bsamagent.core.view.CommonProgressButton
import com.mivarex.bsamagent.detail.CommonBtnBindAdapter
import com.mivarex.bsamagent.promoter.UpdateExpandableStatus
import com.mivarex.bsamagent.promoter.UpdateManageFragment
import com.mivarex.common.util.launchSilent
import com.drakeet.multitype.ItemViewBinder
import kotlinx.coroutines.CoroutineDispatcher

/**
 * mAppStatusList is read by position, not by package name, so its order has to follow the rows
 * bound here; uiContext is the dispatcher given to launchSilent for the status-dependent view
 * updates.
 */
class UpdateListDelegate(
    var context: Context?,
    val uiContext: CoroutineDispatcher,
    private val mAppStatusList: List<APPStatus>,
    var listener: UpdateManageFragment.SetOnClickListener
): ItemViewBinder<UpdateExpandableStatus, UpdateListDelegate.UpdateHolder>() {

    /**
     * Inflates from the stored context rather than the supplied inflater, with attachToRoot false
     * so the RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): UpdateHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_update_item, parent, false)
        return UpdateHolder(view)
    }

    /**
     * Looks up every child view once per holder; the three defaults below are read from the
     * freshly inflated layout before any bind changes them.
     */
    inner class UpdateHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvAppName: TextView = view.findViewById(R.id.tv_name)
        var tvSize: TextView = view.findViewById(R.id.tv_size)
        var tvSizeLl: LinearLayout = view.findViewById(R.id.tv_size_ll)
        var progressLi: LinearLayout = view.findViewById(R.id.ll_progress)
        var tvVersion: TextView = view.findViewById(R.id.tv_version)
        var tvUpgradeDesc: TextView = view.findViewById(R.id.tv_upgrade_desc)
        var btnUpdate: CommonProgressButton = view.findViewById(R.id.btn_install)
        var imageAppIcon: AppCompatImageView = view.findViewById(R.id.app_icon)
        var btnIgnore: TextView = view.findViewById(R.id.ignore)
        var tvProgressSize: TextView = view.findViewById(R.id.tv_progress_size)
        var progress: ProgressBar = view.findViewById(R.id.download_progress)
        var dividerLine: View = view.findViewById(R.id.dividerLine)
        var ivDelete: ImageView = view.findViewById(R.id.iv_delete)
        var ivExpandArrow: ImageView = view.findViewById(R.id.iv_arrow_expand)
        var llDownloadInfo: LinearLayout = view.findViewById(R.id.ll_download_info)
        val tvSpeed: TextView = view.findViewById(R.id.tv_speed)
        /**
         * Layout values captured at construction so a recycled holder can be put back to the
         * collapsed look when it gets a different item.
         */
        val collapsedDescLines: Int = tvUpgradeDesc.maxLines
        val defaultArrowVisibility: Int = ivExpandArrow.visibility
        val defaultIgnoreVisibility: Int = btnIgnore.visibility
        /**
         * Compared by reference in onBindViewHolder; an equal but distinct item instance still
         * counts as a new item and resets the row.
         */
        var boundItem: UpdateExpandableStatus? = null
    }


    override fun onBindViewHolder(holder: UpdateHolder, item: UpdateExpandableStatus) {
        // Captured once per bind; every click lambda and the status lookup use this snapshot, so
        // callbacks report the position as of the last bind.
        val position = holder.adapterPosition
        val appModel = item.model
        holder.tvAppName.text = appModel.appName
        holder.tvVersion.text = "v ${appModel.versionName}"
        holder.tvUpgradeDesc.text = appModel.changeLog
        // SizeUtil.getGameSize formats the raw size and the text appends the MB suffix.
        holder.tvSize.text = "${SizeUtil.getGameSize(appModel.size,)}MB"
        holder.dividerLine.visibility = View.VISIBLE
        // Reset only when the holder shows another app; a status rebind keeps an expanded row.
        if (holder.boundItem !== item) {
            holder.boundItem = item
            // Undoes an earlier expand: description lines, arrow and Ignore return to their layout
            // defaults.
            holder.tvUpgradeDesc.maxLines = holder.collapsedDescLines
            holder.ivExpandArrow.visibility = holder.defaultArrowVisibility
            holder.btnIgnore.visibility = holder.defaultIgnoreVisibility
        }
        // An empty or null icon string skips loading entirely.
        if (!TextUtils.isEmpty(appModel.appIcon)) holder.imageAppIcon.loadNormalAppIcon(appModel.appIcon)
        if (listener != null){
            // Four callbacks share the same captured position: Ignore, the progress button, the
            // icon (item click) and the delete icon.
            holder.btnIgnore.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    listener.onIgnoreClickListener(position)
                }
            })
            holder.btnUpdate.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    listener.onUpdateClickListener(position)
                }
            })
            holder.imageAppIcon.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    listener.onItemClickListener(position)
                }
            })
            holder.ivDelete.setOnClickListener {
                listener.onDeleteTask(position)
            }
        }
        // Expanding raises the changelog limit to 30 lines and hides the arrow for good on this
        // row until a different item is bound. Ignore is hidden while the app is Downloading,
        // Paused, Waiting, WaitingWiFi or Installing, and shown for every other status, e.g.
        // Paused hides it, None shows it.
        holder.ivExpandArrow.setOnClickListener {
            holder.tvUpgradeDesc.maxLines = 30
            holder.ivExpandArrow.visibility = View.GONE
            // The status is read again at click time, so it reflects the list's contents when the
            // arrow is tapped, not when the row was bound.
            val downloadItem = if (position < mAppStatusList.size) mAppStatusList[position] else APPStatus.None(appModel.pkgName)
            if (downloadItem is APPStatus.Downloading || downloadItem is APPStatus.Paused || downloadItem is APPStatus.Waiting
                || downloadItem is APPStatus.WaitingWiFi || downloadItem is APPStatus.Installing){
                holder.btnIgnore.visibility = View.GONE
            }else{
                holder.btnIgnore.visibility = View.VISIBLE
            }

        }

        // Status rendering runs only while context is set; CommonBtnBindAdapter.updateBtnStatus
        // first sets the button for the same status object.
        launchSilent(uiContext) {
            val downloadItem = if (position < mAppStatusList.size) mAppStatusList[position] else APPStatus.None(appModel.pkgName)
            if (context != null){
                CommonBtnBindAdapter.updateBtnStatus(holder.btnUpdate, downloadItem)
                // Each branch picks between the plain size row (tvSizeLl) and the progress area
                // (progressLi, bar, size text, download info). Connecting shows the progress area
                // without touching the bar's value or text.
                if (downloadItem is APPStatus.Connecting){
                    holder.tvProgressSize.visibility = View.VISIBLE
                    holder.progressLi.visibility = View.VISIBLE
                    holder.progress.visibility = View.VISIBLE
                    holder.tvSizeLl.visibility = View.GONE
                    holder.llDownloadInfo.visibility = View.VISIBLE
                    holder.tvSpeed.visibility = View.GONE
                }else if (downloadItem is APPStatus.Installing){
                    holder.tvProgressSize.visibility = View.VISIBLE
                    holder.progressLi.visibility = View.VISIBLE
                    holder.progress.visibility = View.VISIBLE
                    holder.tvSizeLl.visibility = View.GONE
                    // Installing always shows a full bar, while the text still reports the stored
                    // sofar/total.
                    holder.progress.progress = 100
                    holder.tvProgressSize.text = getDownloadSizeString(downloadItem.sofar, downloadItem.total)
                    holder.progress.progressDrawable =  context?.resources?.getDrawable(R.drawable.shape_progress_drawable)
                    holder.llDownloadInfo.visibility =View.VISIBLE
                    holder.tvSpeed.visibility = View.GONE
                }else if (downloadItem is APPStatus.None){
                    holder.tvProgressSize.visibility = View.GONE
                    holder.progressLi.visibility = View.GONE
                    holder.progress.visibility = View.GONE
                    holder.tvSizeLl.visibility = View.VISIBLE
                    holder.llDownloadInfo.visibility = View.GONE
                    holder.tvSpeed.visibility = View.GONE
                }else if (downloadItem is APPStatus.Downloading){
                    holder.tvProgressSize.visibility = View.VISIBLE
                    holder.progressLi.visibility = View.VISIBLE
                    holder.progress.visibility = View.VISIBLE
                    holder.tvSizeLl.visibility = View.GONE
                    holder.tvProgressSize.text = getDownloadSizeString(downloadItem.sofar, downloadItem.total)
                    // A zero total would divide by zero, so the bar is set to 0 instead.
                    if (downloadItem.total.toInt() == 0){
                        holder.progress.progress = 0
                    }else{
                        // Multiplying before dividing keeps integer precision: sofar 52,428,800 of
                        // total 104,857,600 gives 5,242,880,000 / 104,857,600 = 50.
                        holder.progress.progress = (downloadItem.sofar * 100 / downloadItem.total).toInt()
                    }
                    holder.progress.progressDrawable = context?.resources?.getDrawable(R.drawable.shape_progress_drawable)
                    holder.llDownloadInfo.visibility = View.VISIBLE
                    holder.tvSpeed.visibility = View.VISIBLE
                    // Speed text is shown only in the Downloading state; every other branch that
                    // sets it hides it.
                    holder.tvSpeed.text = downloadItem.speed
                    Log.v("DownloadManage", "${appModel.pkgName}, ${downloadItem.sofar}/${downloadItem.total}")

                }else if (downloadItem is APPStatus.Updated){
                    // Updated with status 0 looks like None (size row only); any other status
                    // shows an empty bar with no size text.
                    if (downloadItem.status == 0){
                        holder.tvProgressSize.visibility = View.GONE
                        holder.progressLi.visibility = View.GONE
                        holder.progress.visibility = View.GONE
                        holder.tvSizeLl.visibility = View.VISIBLE
                        holder.llDownloadInfo.visibility = View.GONE
                        holder.tvSpeed.visibility = View.GONE
                    }else{
                        holder.tvProgressSize.visibility = View.GONE
                        holder.progressLi.visibility = View.VISIBLE
                        holder.progress.visibility = View.VISIBLE
                        holder.tvSizeLl.visibility = View.GONE
                        holder.llDownloadInfo.visibility = View.GONE
                        holder.tvSpeed.visibility = View.GONE
                        holder.progress.progress = 0
                    }
                }else if (downloadItem is APPStatus.Paused){
                    holder.tvProgressSize.visibility = View.VISIBLE
                    holder.progressLi.visibility = View.VISIBLE
                    holder.progress.visibility = View.VISIBLE
                    holder.tvSizeLl.visibility = View.GONE
                    holder.tvProgressSize.text = getDownloadSizeString(downloadItem.sofar, downloadItem.total)
                    var progress = 0L
                    // Same zero guard as Downloading, written as total > 0 so a negative total
                    // also leaves progress at 0.
                    if (downloadItem.total > 0L){
                        progress = downloadItem.sofar * 100 / downloadItem.total
                    }
                    holder.progress.progress = progress.toInt()
                    // Paused uses its own drawable so a stalled bar looks different from an active
                    // one.
                    holder.progress.progressDrawable = context?.resources?.getDrawable(R.drawable.shape_progress_paused_drawable)
                    holder.llDownloadInfo.visibility = View.VISIBLE
                    holder.tvSpeed.visibility = View.GONE
                    Log.v("DownloadManage", "${appModel.pkgName}, ${downloadItem.sofar}/${downloadItem.total}")
                } else if (downloadItem is APPStatus.WaitingWiFi){
                    // INVISIBLE, not GONE, keeps the size text's space so the bar does not shift
                    // while waiting for Wi-Fi.
                    holder.tvProgressSize.visibility = View.INVISIBLE
                    holder.progress.visibility = View.VISIBLE
                    holder.progressLi.visibility = View.VISIBLE
                    holder.tvSizeLl.visibility = View.GONE
                    holder.progress.progress = 0
                    holder.llDownloadInfo.visibility = View.VISIBLE
                    holder.tvSpeed.visibility = View.GONE
                } else if (downloadItem is APPStatus.Waiting){
                    holder.tvProgressSize.visibility = View.VISIBLE
                    holder.progressLi.visibility = View.VISIBLE
                    holder.progress.visibility = View.VISIBLE
                    holder.tvSizeLl.visibility = View.GONE
                    holder.tvProgressSize.text = getDownloadSizeString(downloadItem.sofar, downloadItem.total)
                    if (downloadItem.total.toInt() == 0){
                        holder.progress.progress = 0
                    }else{
                        holder.progress.progress = (downloadItem.sofar * 100 / downloadItem.total).toInt()
                    }
                    holder.progress.progressDrawable =  context?.resources?.getDrawable(R.drawable.shape_progress_drawable)
                    holder.llDownloadInfo.visibility = View.VISIBLE
                    holder.tvSpeed.visibility = View.GONE
                    Log.v("DownloadManage", "${appModel.pkgName}, ${downloadItem.sofar}/${downloadItem.total}")
                }else if (downloadItem is APPStatus.NeedUpdate){
                    holder.tvProgressSize.visibility = View.GONE
                    holder.progressLi.visibility = View.GONE
                    holder.progress.visibility = View.GONE
                    holder.tvSizeLl.visibility = View.VISIBLE
                    holder.llDownloadInfo.visibility = View.GONE
                } else{
                    // Any other status is only logged with its position; the views keep whatever
                    // state the recycled holder last had.
                    Log.i("UpdateManageFragment", "unknown status: $position")
                }
            }
        }
    }

    // Byte counts shown in whole megabytes
    private fun getDownloadSizeString(downloaded: Long, total: Long): String{
        // Shifting right by 20 divides by 1,048,576 and truncates: 52,428,800 bytes gives 50, and
        // 1,500,000 gives 1, so a download under 1 MB reads 0.
        return "${(downloaded shr 20)}/${(total shr 20)}MB"
    }
}
