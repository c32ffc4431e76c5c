/*
 * Decides whether a RecyclerView item can auto-play a video, and if so starts playback through the
 * activity's play manager. handleVideoAutoPlay looks at the bound data and the holder type, finds
 * a playable URL, passes it to a callback supplied by the caller, and reports whether the item
 * counts as playing. playItemVideo then chooses controller style flags by holder type and hands
 * off to setPlayMangerStyle. That method configures the shared controller, lets the caller record
 * the playing state, and starts the player. Both callbacks are optional, so a true result can come
 * back even when nothing was played.
 */
package com.mivarex.bsamagent.util

import androidx.recyclerview.widget.RecyclerView

import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.data.PostWithUserWithGame
import com.mivarex.bsamagent.core.util.ConstantUtil
import com.mivarex.bsamagent.core.util.SpUtils
import com.mivarex.bsamagent.core.util.VideoPlayerUtil
import com.mivarex.bsamagent.core.view.video.BaseVideoViewHolder
import com.mivarex.bsamagent.core.view.video.IVideoActivity
import com.mivarex.bsamagent.detail.ui.delegate.PostItemOnePicDelegate
import com.mivarex.bsamagent.list.delegate.GameItemVideoDelegate
import com.mivarex.bsamagent.list.delegate.ParentModuleDelegate
import com.mivarex.bsamagent.list.delegate.PicArticleDelegate
import com.mivarex.bsamagent.list.delegate.PostItemVideoDelegate

object DelegateDataUtil {
    /**
     * Returns true when the item counts as auto-playable, even if the matching callback is null.
     * Every branch that can return true also needs the holder's video container to be visible.
     */
    fun handleVideoAutoPlay(data: Any,
                            holder: RecyclerView.ViewHolder,
                            adapterPosition: Int,
                            playVideo:((holder:BaseVideoViewHolder,posotion:Int,url:String,valuePage:String,上isNormal:Boolean)->Unit)?=null,
                            parentModulePlayVideo:((holder:BaseVideoViewHolder,posotion:Int)->Unit)?=null):Boolean{
        // Banner data is split further by holder type. The Home and PostWithUserWithGame branches
        // carry their own holder checks, so any other data and holder pairing falls to the final
        // else and returns false.
        when {
            data is Banner -> {
                when {
                    holder is PicArticleDelegate.PostPicArticleHolder && holder.videoContainerVisible() -> {
                        // A non-empty title page URL rules the post out of auto-play before any
                        // media is looked at.
                        if (data.postInfo?.titlePageUrl?.isNotEmpty() == true) {
                            return false
                        }
                        // Returning false on a null list means the later !! reads of mediaList are
                        // only reached when postInfo held a list here.
                        if (data.postInfo?.mediaList == null) {
                            return false
                        }
                        // The search stops at the first media of type 2 or 3, but only a type 3
                        // entry can play. For example, types [1, 2, 3] give index 1, which is type
                        // 2, so the result is false even though a type 3 entry follows.
                        val videoPosition = data.postInfo?.mediaList!!.indexOfFirst { it.type == 2 || it.type == 3 }
                        if (videoPosition > -1) {
                            // 只有类型为 3 且有视频地址的媒体才自动播放
                            if (data.postInfo?.mediaList!![videoPosition].type == 3) {
                                if (data.postInfo?.mediaList!![videoPosition].videoPath.orEmpty().isNotEmpty()) {
                                    if (playVideo!=null){
                                        // The game package name, or an empty string when it is
                                        // absent, is passed as valuePage, and the last argument is
                                        // always true.
                                        playVideo.invoke(holder,adapterPosition,data.postInfo?.mediaList!![videoPosition].videoPath!!,data.postInfo?.gameInfo?.pkgName.orEmpty(),true)
                                    }
                                    return true
                                }
                            }
                            return false
                        } else {
                            return false
                        }
                    }
                    holder is GameItemVideoDelegate.VideoViewHolder && holder.videoContainerVisible() -> {
                        if (playVideo!=null)
                        // This branch plays the banner's own videoUrl with the app info package
                        // name and ignores the post media list entirely.
                        playVideo.invoke(holder,adapterPosition,data.videoUrl,data.appInfo?.pkgname.orEmpty(),true)
                        return true
                    }
                    holder is PostItemVideoDelegate.VideoViewHolder&&holder.videoContainerVisible() -> {
                        // videoPosition is null when postInfo or mediaList is null, and that case
                        // falls through to return false.
                        val videoPosition = data.postInfo?.mediaList?.indexOfFirst { it.type == ConstantUtil.VIDEO_TYPE }
                        if (videoPosition != null) {
                            if (videoPosition > -1) {
                                if (data.postInfo?.mediaList!![videoPosition].type == ConstantUtil.VIDEO_TYPE) {
                                    if (data.postInfo?.mediaList!![videoPosition].videoPath.orEmpty().isNotEmpty()) {
                                        if (playVideo!=null) {
                                            playVideo.invoke(holder, adapterPosition, data.postInfo?.mediaList!![videoPosition].videoPath!!, data.postInfo?.gameInfo?.pkgName.orEmpty(), true)
                                        }
                                        return true
                                    }
                                }
                            }
                        }
                        return false
                    }
                    else -> {
                        return false
                    }
                }
            }
            // For Home data the holder decides: playParentModuleVideo must return true. The
            // callback then gets only the holder and position, with no URL.
            data is Home && holder is ParentModuleDelegate.ItemParentModuleViewHolder && holder.videoContainerVisible() -> {
                if (!holder.playParentModuleVideo()) {
                    return false
                }
                if (parentModulePlayVideo!=null) {
                    parentModulePlayVideo.invoke(holder, adapterPosition)
                }
                return true
            }
            data is PostWithUserWithGame && holder is PostItemOnePicDelegate.OnePicViewHolder && holder.videoContainerVisible() -> {
                // The callback gets the video data's videoPath and no package name.
                if (data.getVideoData()==null) return false
                if (playVideo!=null) {
                    playVideo.invoke(holder, adapterPosition, data.getVideoData()!!.videoPath!!,"",true)
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * The holder type picks the (buttonNormal, isPostVideo) flags: (true, false) for game video
     * and one-pic holders, (false, false) for pic article holders, and (true, true) for post video
     * holders. A holder of any other type leads to no call at all.
     */
    fun playItemVideo(activity:IVideoActivity,
                      holder:BaseVideoViewHolder,
                      position:Int,
                      url:String,
                      valuePage:String,
                      pkg:String,
                      setPlayingState:((BaseVideoViewHolder,Int)->Unit)){




        if (holder is GameItemVideoDelegate.VideoViewHolder) {
            setPlayMangerStyle(activity,true,false,holder,position,url, valuePage, pkg,setPlayingState)
        }
        if (holder is PicArticleDelegate.PostPicArticleHolder ) { //拓展帖子播放器标签
            setPlayMangerStyle(activity,false,false,holder,position,url, valuePage, pkg,setPlayingState)
        }
        if (holder is PostItemOnePicDelegate.OnePicViewHolder) { //拓展帖子-单图播放器标签
            setPlayMangerStyle(activity,true,false,holder,position,url, valuePage, pkg,setPlayingState)
        }

        if (holder is PostItemVideoDelegate.VideoViewHolder) { //拓展帖子-视频帖播放器标签
            setPlayMangerStyle(activity,true,true,holder,position,url, valuePage, pkg,setPlayingState)
        }
    }


    private fun setPlayMangerStyle(activity:IVideoActivity,
                                   buttonNormal:Boolean,
                                   isPostVideo:Boolean,
                                   itemViewHold:BaseVideoViewHolder,
                                   position:Int,
                                   url:String,
                                   valuePage:String,
                                   pkg:String,
                                   setPlayingState:((BaseVideoViewHolder,Int)->Unit)){

        // When controller is null, the button style and post-video setup are skipped, but playback
        // below still starts.
        activity.playManager.controller?.apply {
            setButtonStyle(buttonNormal)
            VideoPlayerUtil.setVideoPlayerForPostVideo(this, isPostVideo)//兼容帖子视频播放器的状态
        }
        // The caller's state update runs before playVideoInViewHolder. Whether playback starts
        // muted is read from SpUtils.volumeOff at call time.
        setPlayingState.invoke(itemViewHold,position)
        activity.playManager.playVideoInViewHolder(itemViewHold, url, valuePage, pkg,SpUtils.volumeOff())
    }
}
