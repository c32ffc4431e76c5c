/*
 * Supplies Data Binding adapters that turn post, floor, comment, reply and circle models into view
 * state on list and detail layouts: game icons and names, plain text bodies, titles with tags,
 * reply rows, comment image strips and count labels. Many adapters set visibility first and only
 * then set text or start a Glide load. INVISIBLE is used where the slot should keep its space and
 * GONE where it should collapse. Several adapters share helpers: setRelatedAppIcon(String?) for
 * rounded icons, loadHeadImg for circular avatars and htmlEncodeOrNull for HTML-safe user text.
 * Adapters that add child views themselves clear the container first, so rebinding a recycled view
 * replaces rows instead of stacking them.
 */
package com.mivarex.bsamagent.detail.adapter

import android.graphics.Rect
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter

import com.mivarex.bsamagent.core.isAvailable
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.Game
import com.mivarex.bsamagent.core.data.PostComment
import com.mivarex.bsamagent.core.data.PostDetails
import com.mivarex.bsamagent.core.data.PostFloorMultipleData
import com.mivarex.bsamagent.core.data.PostTag
import com.mivarex.bsamagent.core.data.PostWithUserWithGame
import com.mivarex.bsamagent.core.data.UserComment
import com.mivarex.bsamagent.core.data.UserInfo
import com.mivarex.bsamagent.core.data.UserReply
import com.mivarex.bsamagent.core.glide.GlideApp
import com.mivarex.bsamagent.core.glide.loadNormalAppIcon
import com.mivarex.bsamagent.core.view.RoundCorner
import com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData
import com.mivarex.bsamagent.core.view.hypertext.view.HyperPureTextView
import com.mivarex.bsamagent.core.view.hypertext.view.HyperTextView
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.ui.CommentDialogFragment
import com.mivarex.bsamagent.detail.ui.PostDetailActivity
import com.mivarex.bsamagent.detail.ui.view.LabelTextView
import com.mivarex.bsamagent.detail.ui.view.LabelTextView.Tag
import com.mivarex.bsamagent.detail.utils.FormatLabelUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Calendar
import java.util.TimeZone

/**
 * Shows the first related game's icon and hides it with INVISIBLE when businessType is 1 or the
 * post has no games. The URL goes through setRelatedAppIcon(String?), which hides a null or empty
 * URL, so a null first entry also ends up hidden.
 */
@BindingAdapter("setPostRelatedAppIcon")
fun setPostRelatedAppIcon(
    view: ImageView,
    post: PostWithUserWithGame
) {
    val businessType = post.businessType
    if (businessType == 1) {//businessType 1 的帖子不显示关联游戏
        view.visibility = View.INVISIBLE
    } else {
        val gameInfo = post.gameInfo
        if (gameInfo.isNullOrEmpty()) {
            view.visibility = View.INVISIBLE
        } else {
            val gameLitter = gameInfo.first()
            setRelatedAppIcon(view, gameLitter?.appIcon)
        }
    }

}

/**
 * Floor items carry a single game rather than a list. A missing game or an id of 0 or below hides
 * the icon while keeping its space.
 */
@BindingAdapter("setPostFloorRelatedAppIcon")
fun setPostFloorRelatedAppIcon(
    view: ImageView,
    post: PostFloorMultipleData
) {
    val gameInfo = post.gameInfo
    if (gameInfo == null) {
        view.visibility = View.INVISIBLE
    } else {
        if (gameInfo.id > 0) {
            setRelatedAppIcon(view, gameInfo.appIcon)

        } else {
            view.visibility = View.INVISIBLE
        }
    }

}

/**
 * isHideGameName is checked first and wins over any game data, so the game background stays
 * INVISIBLE even when a valid game with id > 0 is attached.
 */
@BindingAdapter("setPostFloorGamebg", "isHideGameName")
fun setPostFloorGamebg(
    view: FrameLayout,
    post: PostFloorMultipleData,
    isHideGameName: Boolean
) {
    if (isHideGameName) {

        view.visibility = View.INVISIBLE
        return
    }


    val gameInfo = post.gameInfo
    if (gameInfo == null) {
        view.visibility = View.INVISIBLE
    } else {
        if (gameInfo.id > 0) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.INVISIBLE
        }
    }

}

/**
 * Uses GONE, unlike the list adapters, so the whole game block collapses when the detail has no
 * games.
 */
@BindingAdapter("setPostDetailGameVisibility")
fun setPostDetailGameVisibility(
    view: ViewGroup,
    postDetail: PostDetails
) {
    if (postDetail.gameInfo.isNullOrEmpty()) {
        view.visibility = View.GONE
    } else {
        view.visibility = View.VISIBLE
    }

}

/**
 * Overload for a list of games: only the first game's icon is shown, and a null or empty list
 * hides the view.
 */
@BindingAdapter("setRelatedAppIcon")
fun setRelatedAppIcon(
    view: ImageView,
    gameLitter: List<Game>?
) {
    if (gameLitter.isNullOrEmpty()) {
        view.visibility = View.INVISIBLE
    } else {
        val gameLitter = gameLitter.first()
        setRelatedAppIcon(view, gameLitter.appIcon)
    }
}

/**
 * Shared loader for the game and circle icon adapters. Each non-empty URL resets visibility to
 * VISIBLE, which matters for recycled views that an earlier bind left INVISIBLE. TextUtils.isEmpty
 * treats both null and "" as empty.
 */
fun setRelatedAppIcon(
    view: ImageView,
    appIcon: String?
) {
    if (TextUtils.isEmpty(appIcon)) {
        view.visibility = View.INVISIBLE
    } else {
        view.visibility = View.VISIBLE
        // DiskCacheStrategy.ALL caches both the source and the transformed result. RoundCorner
        // gets 4.36f for each of its four values, and the default icon is shown while loading and
        // on failure.
        val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        GlideApp.with(view.context).load(appIcon)
            .apply(requestOptions)
            .apply(
                RequestOptions.bitmapTransform(
                    RoundCorner(
                        view.context, 4.36f, 4.36f,
                        4.36f, 4.36f
                    )
                )
            )
            .placeholder(R.drawable.ic_icon_default)
            .error(R.drawable.ic_icon_default)
            .into(view)
    }
}

/**
 * Follows the same rules as setPostRelatedAppIcon: businessType 1 or no games hides the name, and
 * a null first game or null appName shows an empty string.
 */
@BindingAdapter("setPostRelatedAppName")
fun setPostRelatedAppName(
    view: TextView,
    post: PostWithUserWithGame
) {
    val businessType = post.businessType
    if (businessType == 1) {
        view.visibility = View.INVISIBLE
    } else {
        val gameInfo = post.gameInfo
        if (gameInfo.isNullOrEmpty()) {
            view.visibility = View.INVISIBLE
        } else {
            view.visibility = View.VISIBLE
            val gameLitter = gameInfo.first()
            view.text = gameLitter?.appName ?: ""
        }
    }

}

/**
 * Name counterpart of setPostFloorRelatedAppIcon with the same null and id > 0 rules, so a floor's
 * icon and name are shown or hidden together.
 */
@BindingAdapter("setPostFloorRelatedAppName")
fun setPostFloorRelatedAppName(
    view: TextView,
    post: PostFloorMultipleData
) {
    val gameInfo = post.gameInfo
    if (gameInfo == null) {
        view.visibility = View.INVISIBLE
    } else {
        if (gameInfo.id > 0) {
            view.visibility = View.VISIBLE
            view.text = gameInfo.appName ?: ""
        } else {
            view.visibility = View.INVISIBLE
        }

    }

}

/**
 * Shows the first game's name from the list; a null or empty list hides the view with INVISIBLE.
 */
@BindingAdapter("setRelatedAppName")
fun setRelatedAppName(
    view: TextView,
    gameLitter: List<Game>?
) {
    if (gameLitter.isNullOrEmpty()) {
        view.visibility = View.INVISIBLE
    } else {
        view.visibility = View.VISIBLE
        val gameLitter = gameLitter.first()
        view.text = gameLitter.appName
    }
}


/**
 * Builds the preview text only from type-1 media entries. Each textStr is appended in list order
 * with no separator, so pieces "ab" and "cd" become "abcd", and other media types add nothing.
 * When no text results, the view collapses with GONE.
 */
@BindingAdapter("loadPostItemBody")
fun loadPostItemBody(
    view: TextView,
    data: PostWithUserWithGame
) {
    val sb = StringBuilder()
    data.mediaList.forEach { item ->
        val list = item.inputStr
        if (item.type == 1) {//文字
            if (!list.isNullOrEmpty()) {
                list.forEach {
                    sb.append(it.textStr)
                }
            }
        }

    }

    if (TextUtils.isEmpty(sb.toString())) {
        view.visibility = View.GONE
    } else {
        view.visibility = View.VISIBLE
        view.text = sb.toString()
    }
}

/**
 * Uses the same text extraction as loadPostItemBody, applied to a floor item's media list.
 */
@BindingAdapter("loadPostFloorItemBody")
fun loadPostFloorItemBody(
    view: TextView,
    data: PostFloorMultipleData
) {
    val sb = StringBuilder()
    data.mediaList.forEach { item ->
        val list = item.inputStr
        if (item.type == 1) {//文字
            if (!list.isNullOrEmpty()) {
                list.forEach {
                    sb.append(it.textStr)
                }
            }
        }

    }

    if (TextUtils.isEmpty(sb.toString())) {
        view.visibility = View.GONE
    } else {
        view.visibility = View.VISIBLE
        view.text = sb.toString()
    }
}

/**
 * Zero or negative counts collapse the view. Positive counts go through formatCount(Int), so 15300
 * shows as "1.5w+".
 */
@BindingAdapter("formatCount")
fun formatCount(view: TextView, count: Int) {
    if (count <= 0) {
        view.visibility = View.GONE
        return
    }
    view.visibility = View.VISIBLE
    view.text = formatCount(count)
}

/**
 * 格式化时间
 */
@BindingAdapter("formatVideoTime")
fun formatVideoTime(view: TextView, videoTime: Int) {
    view.text = FormatLabelUtils.formatTime(videoTime.toLong())
}

/**
 * 格式化数量 小于10000，大于10000转换为 w（1.5w+）
 *
 */
fun formatCount(count: Int): String {
    val countStr: String
    // Values under 10000 print as they are. Larger values are divided by 10000 and printed with at
    // most one decimal, using DecimalFormat's default HALF_EVEN rounding. So 10000 gives "1w+",
    // 15300 gives 1.53 -> "1.5w+", and 99999 gives 9.9999 -> "10w+".
    if (count < 10000) {
        countStr = count.toString()

    } else {
        val fCount = count / 10000f
        countStr = DecimalFormat("#.#").format(fCount) + "w+"

    }
    return countStr
}

@BindingAdapter("setPostTime")
fun setPostTime(view: TextView, timestamp: Long) {

    // The timestamp is multiplied by 1000 before FormatLabelUtils.getInterval, so this binding
    // takes seconds and the helper receives milliseconds.
    view.text = FormatLabelUtils.getInterval(timestamp * 1000)

}

/**
 * set用户发布时间与浏览次数
 */
@BindingAdapter("postTime", "viewCount")
fun setPostTimeAndViewCount(view: TextView, timestamp: Long, viewCount: Int) {
    // Formats the count like formatCount(Int) but with a "万" suffix and no plus. For example,
    // 25000 views gives "2.5万", joined to the interval as "<interval> | 2.5万次浏览"; 19999 rounds up
    // to "2万".
    val countStr: String
    if (viewCount < 10000) {
        countStr = viewCount.toString()

    } else {
        val fCount = viewCount / 10000f
        countStr = DecimalFormat("#.#").format(fCount) + "万"
    }
    val show =
        FormatLabelUtils.getInterval(timestamp * 1000) + " | " + countStr + "次浏览"
    view.text = show
}

/**
 * A positive postSort adds a sticky tag before the post's own tags. Each PostTag then becomes a
 * Tag whose background is picked by its name. With no tags at all, the trimmed title is set as
 * plain text; otherwise setMultiTagAndContent lays out the tags ahead of the title. A post with
 * postSort > 0 that also carries a tag of the same sticky name gets two sticky tags.
 */
@BindingAdapter("postTitle", "postSort", "articleTag")
fun setPostTitleWithTag(
    view: LabelTextView,
    postTitle: String?,
    postSort: Long,
    postTag: List<PostTag>?
) {
    val tagList = ArrayList<Tag>()

    if (postSort > 0) {
        tagList.add(Tag().apply {
            text = "置顶"
            layoutResId = R.layout.layout_post_article_tag
            backgroundStyle = R.drawable.bg_post_article_sticky_tag
        })
    }
    if (!postTag.isNullOrEmpty()) {
        postTag.forEach {
            val tag = Tag()
            tag.text = it.name
            tag.layoutResId = R.layout.layout_post_article_tag
            // Name matching is exact, so any other name, including one with extra spaces, gets the
            // default background.
            tag.backgroundStyle = when (it.name) {
                "置顶" -> R.drawable.bg_post_article_sticky_tag
                "攻略" -> R.drawable.bg_post_article_strategy_tag
                "安利" -> R.drawable.bg_post_article_amway_tag
                "分享" -> R.drawable.bg_post_article_essence_tag
                else -> R.drawable.bg_post_article_default_tag
            }
            tagList.add(tag)
        }
    }

    if (tagList.isEmpty()) {
        // A null title becomes "", and surrounding whitespace is trimmed in both branches.
        view.text = postTitle?.trim()?.toString() ?: ""
    } else {
        view.setMultiTagAndContent(tagList, postTitle?.trim()?.toString() ?: "")
    }
}

/**
 * Builds tags the same way as setPostTitleWithTag but skips the postSort check, so a sticky tag
 * appears only if it arrives as a PostTag.
 */
@BindingAdapter("postTitleWithoutSort", "articleTag")
fun setPostTitleWithoutSort(
    view: LabelTextView,
    postTitle: String?,
    postTag: List<PostTag>?
) {
    val tagList = ArrayList<Tag>()
    if (!postTag.isNullOrEmpty()) {
        postTag.forEach {
            val tag = Tag()
            tag.text = it.name
            tag.layoutResId = R.layout.layout_post_article_tag
            tag.backgroundStyle = when (it.name) {
                "置顶" -> R.drawable.bg_post_article_sticky_tag
                "攻略" -> R.drawable.bg_post_article_strategy_tag
                "安利" -> R.drawable.bg_post_article_amway_tag
                "分享" -> R.drawable.bg_post_article_essence_tag
                else -> R.drawable.bg_post_article_default_tag
            }
            tagList.add(tag)
        }
    }

    if (tagList.isEmpty()) {
        view.text = postTitle?.trim()?.toString() ?: ""
    } else {
        view.setMultiTagAndContent(tagList, postTitle?.trim()?.toString() ?: "")
    }
}

/**
 * The user tag is optional: a null tag or a null or empty name collapses the view.
 */
@BindingAdapter("setPostUserTag")
fun setPostUserTag(view: TextView, data: UserInfo) {
    val tagName = data.tag?.name
    if (tagName.isNullOrEmpty()) {
        view.visibility = View.GONE
    } else {
        view.visibility = View.VISIBLE
        view.text = tagName
    }
}


/**
 * Rebuilds the reply list under a comment on every bind. Existing children are removed first, then
 * one inflated TextView is added per reply in list order. A null or empty reply list leaves the
 * container empty.
 */
@BindingAdapter("postComment", "postCommentAdapterListener")
fun setPostCommentReply(
    view: LinearLayout,
    comment: PostComment,
    listener: PostDetailActivity.ItemClickListener
) {
    view.removeAllViews()
    val replies = comment.replyInfo.replies
    if (!replies.isNullOrEmpty()) {
        replies.forEach replies@{ reply ->
            val replyContentTv =
                View.inflate(
                    view.context,
                    R.layout.layout_item_post_comment_reply, null
                ) as TextView
            // Nicknames and content are HTML-encoded before going into the post_comment_reply
            // format string, so characters such as < or & in user text show as written and are not
            // parsed as markup by Html.fromHtml. The flags argument 0 selects legacy parsing.
            replyContentTv.text = Html.fromHtml(
                view.context.getString(
                    R.string.post_comment_reply,
                    htmlEncodeOrNull(reply.userInfo.nickName),
                    htmlEncodeOrNull(reply.atUserInfo.nickName),
                    htmlEncodeOrNull(reply.content)
                ),
                0
            )

            // Tapping a reply starts a reply addressed to that reply's author. The row's on-screen
            // rectangle from getGlobalVisibleRect is passed along with it.
            replyContentTv.setOnClickListener {
                val rect = Rect()
                replyContentTv.getGlobalVisibleRect(rect)
                listener.onAddCommentReply(
                    comment.id,
                    atUserInfo = reply.userInfo,
                    rect = rect
                )

            }

            // Returning true consumes the long press, so the click listener does not also fire
            // after it.
            replyContentTv.setOnLongClickListener {
                listener.onReplyLongClick(comment.id, reply)
                return@setOnLongClickListener true
            }

            view.addView(replyContentTv)
        }

    }
}

/**
 * Loads a circle-cropped avatar with the core user icon as placeholder and error image. Nothing is
 * loaded when the context's isAvailable() check fails, which leaves the view's previous image in
 * place.
 */
@BindingAdapter("headImg")
fun loadHeadImg(view: ImageView, imgUrl: String?) {
    if (view.context.isAvailable()) {
        GlideApp.with(view.context)
            .load(imgUrl)
            .circleCrop()
            .placeholder(com.mivarex.bsamagent.core.R.drawable.ic_user_icon)
            .error(com.mivarex.bsamagent.core.R.drawable.ic_user_icon)
            .into(view)
    }
}

/**
 * Video variant of setPostCommentReply. Each reply row is a full layout with avatar, name, an
 * optional reply marker and content, and the content is set as plain text with no HTML step.
 */
@BindingAdapter("setVideoPostCommentReply", "postCommentAdapterListener")
fun setVideoPostCommentReply(
    view: LinearLayout,
    comment: PostComment,
    listener: CommentDialogFragment.ItemClickListener
) {
    view.removeAllViews()
    val replies = comment.replyInfo.replies
    if (!replies.isNullOrEmpty()) {
        replies.forEach replies@{ reply ->
            val replyContentView =
                View.inflate(
                    view.context,
                    R.layout.layout_item_video_post_reply, null
                )
            val name = replyContentView.findViewById<TextView>(R.id.nickname)
            val des = replyContentView.findViewById<TextView>(R.id.reply_name)
            val content = replyContentView.findViewById<TextView>(R.id.content)
            val avatar = replyContentView.findViewById<AppCompatImageView>(R.id.head)
            loadHeadImg(avatar, reply.userInfo.headImg)
            // When the reply has no target (blank at-user nickname), the marker is hidden and the
            // name field shows the author's nickname. Otherwise the marker is shown and the name
            // field shows the at-user's nickname. The avatar is always the author's.
            if (reply.atUserInfo.nickName.isNullOrBlank()) {
                des.visibility = View.GONE
                name.text = reply.userInfo.nickName
            } else {
                des.visibility = View.VISIBLE
                name.text = reply.atUserInfo.nickName
            }

            content.text = reply.content

            // Uses the same click and long-click handling as setPostCommentReply, but calls
            // CommentDialogFragment's listener.
            replyContentView.setOnClickListener {
                val rect = Rect()
                replyContentView.getGlobalVisibleRect(rect)
                listener.onAddCommentReply(
                    comment.id,
                    atUserInfo = reply.userInfo,
                    rect = rect
                )
            }

            replyContentView.setOnLongClickListener {
                listener.onReplyLongClick(comment.id, reply)
                return@setOnLongClickListener true
            }

            view.addView(replyContentView)
        }

    }
}

/**
 * Parses content as a JSON array of HyperEditorData with Gson; the TypeToken keeps the List
 * element type that erasure would otherwise lose. Null content leaves the view unchanged, and
 * malformed JSON makes Gson throw.
 */
@BindingAdapter("loadPostDetailData")
fun loadPostDetailData(
    view: HyperTextView,
    content: String?
) {
    content?.let {
        val data = Gson().fromJson<List<HyperEditorData>>(
            it,
            object : TypeToken<List<HyperEditorData>>() {}.type
        )
        view.loadHyperData(data)
    }
}

/**
 * Clears previous children before loading, so a recycled view does not keep the last comment's
 * content.
 */
@BindingAdapter("loadPostCommentText")
fun loadPostCommentText(view: HyperPureTextView, data: PostComment) {
    view.removeAllViews()
    view.loadHyperData(data.mediaList)
}

/**
 * Collects every type-2 image path first, so each thumbnail opens the gallery with the full list
 * and its own path as the starting image. A type-2 entry with a null imagePath throws. The strip
 * collapses when there are no images.
 */
@BindingAdapter("addPostCommentImage", "postCommentListener")
fun addPostCommentImage(
    view: LinearLayout,
    data: PostComment,
    listener: PostDetailActivity.ItemClickListener
) {
    val mediaList = data.mediaList
    val imglist = ArrayList<String>()
    mediaList.forEach {
        if (it.type == 2) {
            imglist.add(it.imagePath!!)
        }
    }

    val size =
        view.context.resources.getDimensionPixelOffset(com.mivarex.bsamagent.core.R.dimen.bulletin_img)
    val margin =
        view.context.resources.getDimensionPixelOffset(com.mivarex.bsamagent.core.R.dimen.bulletin_img_margin)
    view.removeAllViews()
    if (imglist.isEmpty()) {
        view.visibility = View.GONE
    } else {
        view.visibility = View.VISIBLE
    }


    mediaList.forEach { media ->
        if (media.type == 2) {
            val imageView = ImageView(view.context)


            loadNormalAppIcon(imageView, media.imagePath!!)

            // The view is added before its layout params are read. An ImageView created in code
            // has no params until LinearLayout.addView assigns default LinearLayout.LayoutParams,
            // so the cast would fail if done before adding.
            view.addView(imageView)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            val lp = imageView.layoutParams as LinearLayout.LayoutParams
            // Each thumbnail is a square of the bulletin_img size, with bulletin_img_margin on its
            // right side only.
            lp.width = size
            lp.height = size
            lp.setMargins(0, 0, margin, 0)
            imageView.layoutParams = lp


            imageView.setOnClickListener {
                CommonStartActivity.startGalleryPage(imglist, media.imagePath!!)
            }

            // A long press on any image reports the whole comment. Returning true stops the same
            // press from also opening the gallery.
            imageView.setOnLongClickListener {
                listener.onCommentLongClick(data)
                return@setOnLongClickListener true
            }
        }
    }
}

/**
 * Works like addPostCommentImage, except that long presses go to CommentDialogFragment's listener.
 */
@BindingAdapter("addVideoPostCommentImage", "postCommentListener")
fun addVideoPostCommentImage(
    view: LinearLayout,
    data: PostComment,
    listener: CommentDialogFragment.ItemClickListener
) {
    val mediaList = data.mediaList
    val imglist = ArrayList<String>()
    mediaList.forEach {
        if (it.type == 2) {
            imglist.add(it.imagePath!!)
        }
    }

    val size =
        view.context.resources.getDimensionPixelOffset(com.mivarex.bsamagent.core.R.dimen.bulletin_img)
    val margin =
        view.context.resources.getDimensionPixelOffset(com.mivarex.bsamagent.core.R.dimen.bulletin_img_margin)
    view.removeAllViews()
    if (imglist.isEmpty()) {
        view.visibility = View.GONE
    } else {
        view.visibility = View.VISIBLE
    }


    mediaList.forEach { media ->
        if (media.type == 2) {
            val imageView = ImageView(view.context)


            loadNormalAppIcon(imageView, media.imagePath!!)

            view.addView(imageView)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            val lp = imageView.layoutParams as LinearLayout.LayoutParams
            lp.width = size
            lp.height = size
            lp.setMargins(0, 0, margin, 0)
            imageView.layoutParams = lp


            imageView.setOnClickListener {
                CommonStartActivity.startGalleryPage(imglist, media.imagePath!!)
            }

            imageView.setOnLongClickListener {
                listener.onCommentLongClick(data)
                return@setOnLongClickListener true
            }
        }
    }
}

/**
 * Builds the same image strip for a user's own comment but with no click or long-click handlers;
 * the path list only decides visibility here.
 */
@BindingAdapter("addUserCommentImage")
fun addUserCommentImage(
    view: LinearLayout,
    data: UserComment

) {
    val mediaList = data.mediaList
    val imglist = ArrayList<String>()
    mediaList.forEach {
        if (it.type == 2) {
            imglist.add(it.imagePath!!)
        }
    }

    val size =
        view.context.resources.getDimensionPixelOffset(com.mivarex.bsamagent.core.R.dimen.bulletin_img)
    val margin =
        view.context.resources.getDimensionPixelOffset(com.mivarex.bsamagent.core.R.dimen.bulletin_img_margin)
    view.removeAllViews()
    if (imglist.isEmpty()) {
        view.visibility = View.GONE
    } else {
        view.visibility = View.VISIBLE
    }


    mediaList.forEach {
        if (it.type == 2) {
            val imageView = ImageView(view.context)
            loadNormalAppIcon(imageView, it.imagePath!!)
            view.addView(imageView)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            val lp = imageView.layoutParams as LinearLayout.LayoutParams
            lp.width = size
            lp.height = size
            lp.setMargins(0, 0, margin, 0)
            imageView.layoutParams = lp

        }
    }
}

/**
 * Shown only for positive values of isDie; zero and negative values collapse it.
 */
@BindingAdapter("setHotCirclrRound")
fun setHotCirclrRound(view: ImageView, isDie: Int) {
    if (isDie <= 0) {
        view.visibility = View.GONE
    } else {
        view.visibility = View.VISIBLE
    }
}

/**
 * Visibility and text are set separately: a count of 0 or below hides the view but still formats
 * its text. Counts of 10000 or more are divided by 10000 with one optional decimal and a "万"
 * suffix, so 12345 becomes "1.2万" before hot_circlr_viewcont wraps it.
 */
@BindingAdapter("setHotCirclrViewCount")
fun setHotCirclrViewCount(view: TextView, viewCount: Int) {

    if (viewCount <= 0) {
        view.visibility = View.GONE
    } else {
        view.visibility = View.VISIBLE
    }

    val countStr: String
    if (viewCount < 10000) {
        countStr = viewCount.toString()

    } else {
        val fCount = viewCount / 10000f
        countStr = DecimalFormat("#.#").format(fCount) + "万"
    }

    view.text = view.context.getString(R.string.hot_circlr_viewcont, countStr)
}

/**
 * Uses the same count formatting as setHotCirclrViewCount, placed into the post_detail_post
 * string.
 */
@BindingAdapter("setHotCirclrPostNum")
fun setHotCirclrPostNum(view: TextView, postNum: Int) {

    if (postNum <= 0) {
        view.visibility = View.GONE
    } else {
        view.visibility = View.VISIBLE
    }

    val countStr: String
    if (postNum < 10000) {
        countStr = postNum.toString()

    } else {
        val fCount = postNum / 10000f
        countStr = DecimalFormat("#.#").format(fCount) + "万"
    }

    view.text = view.context.getString(R.string.post_detail_post, countStr)
}

@BindingAdapter("setCommentTime")
fun setCommentTime(view: TextView, timestamp: Long) {

    // Scales seconds to milliseconds for getInterval, as setPostTime does.
    view.text = FormatLabelUtils.getInterval(timestamp * 1000)

}

/**
 * The user's nickname and the reply content are HTML-encoded before going into user_reply_text and
 * being parsed by Html.fromHtml.
 */
@BindingAdapter("setUserReplyText")
fun setUserReplyText(view: TextView, data: UserReply) {
    view.text = Html.fromHtml(
        view.context.getString(
            R.string.user_reply_text,
            htmlEncodeOrNull(data.userInfo.nickName),
            htmlEncodeOrNull(data.content)
        ),
        0
    )
}

/**
 * Passes null through unchanged. Non-null text has HTML special characters such as <, > and &
 * escaped by TextUtils.htmlEncode.
 */
private fun htmlEncodeOrNull(text: String?): String? {
    return text?.let { TextUtils.htmlEncode(it) }
}

@BindingAdapter("loadUserCommentText")
fun loadUserCommentText(view: HyperPureTextView, data: UserComment) {
    view.removeAllViews()
    view.loadHyperData(data.mediaList)
}

@BindingAdapter("setUserCommentOrigin")
fun setUserCommentOrigin(view: TextView, data: UserComment) {
    // postTitle goes into user_post_origin as it is, with no encoding or trimming.
    view.text = view.context.getString(
        R.string.user_post_origin,
        data.postTitle
    )
}

@BindingAdapter("setUserReplyOrigin")
fun setUserReplyOrigin(view: TextView, data: UserReply) {
    // Builds the quoted original comment only from the type-1 text pieces of commentMediaList, in
    // order. With no text, the resource is still formatted with an empty string, so this view
    // never hides.
    val sb = StringBuilder()
    data.commentMediaList.forEach { item ->
        val list = item.inputStr
        if (item.type == 1) {
            if (!list.isNullOrEmpty()) {
                list.forEach {
                    sb.append(it.textStr)
                }
            }
        }

    }

    view.text = view.context.getString(
        R.string.user_reply_origin,
        sb.toString()
    )
}

@BindingAdapter("setCustomModeularSubjectIcon")
fun setCustomModeularSubjectIcon(view: ImageView, subjectType: Int) {
    // Subject types 1 to 4 each pick their own background drawable. Any other value, including 0
    // or negatives, falls back to the same drawable as type 1.
    when (subjectType) {
        1 -> {
            view.setBackgroundResource(com.mivarex.bsamagent.core.R.drawable.ic_custom_modular_discuss)
        }
        2 -> {
            view.setBackgroundResource(com.mivarex.bsamagent.core.R.drawable.ic_custom_modular_notice)
        }
        3 -> {
            view.setBackgroundResource(com.mivarex.bsamagent.core.R.drawable.ic_custom_modular_activity)
        }
        4 -> {
            view.setBackgroundResource(com.mivarex.bsamagent.core.R.drawable.ic_custom_modular_gift)
        }
        else -> view.setBackgroundResource(com.mivarex.bsamagent.core.R.drawable.ic_custom_modular_discuss)

    }
}

@BindingAdapter("setCustomModeularHot")
fun setCustomModeularHot(view: ImageView, timestamp: Int) {
    // timestamp is treated as epoch seconds with two special values: -1 always shows the badge and
    // 0 always hides it. Any other value shows the badge until that moment passes. For example,
    // with the current time at 1000 s, a timestamp of 1500 shows it and 900 hides it.
    when (timestamp) {
        -1 -> {
            view.visibility = View.VISIBLE
        }
        0 -> {
            view.visibility = View.GONE

        }
        else -> {
            val calendar = Calendar.getInstance()
            calendar.timeZone = TimeZone.getTimeZone("GMT+8:00")
            // The comparison is strict, so at the exact second the badge is still visible.
            if (calendar.timeInMillis / 1000 > timestamp) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
            }

        }
    }
}

/**
 * A subType of 1 shows the subInfo title. Every other subType shows the first game's name, and a
 * null detail or an empty game list hides the view with INVISIBLE.
 */
@BindingAdapter("setPostDetailCircleName")
fun setPostDetailCircleName(
    view: TextView,
    postDetail: PostDetails?
) {
    if (postDetail == null) {
        view.visibility = View.INVISIBLE
    } else {
        if (postDetail.subType == 1) {
            view.visibility = View.VISIBLE
            val subItem = postDetail.subInfo
            view.text = subItem.title
        } else {
            val gameInfo = postDetail.gameInfo
            if (gameInfo.isNullOrEmpty()) {
                view.visibility = View.INVISIBLE
            } else {
                view.visibility = View.VISIBLE
                val gameLitter = gameInfo.first()
                view.text = gameLitter.appName
            }
        }
    }
}


/**
 * Icon counterpart of setPostDetailCircleName with the same branching. Both subInfo.iconUrl and
 * the game icon go through setRelatedAppIcon(String?), which also hides an empty URL.
 */
@BindingAdapter("setPostDetailCircleAppIcon")
fun setPostDetailCircleAppIcon(
    view: ImageView,
    postDetail: PostDetails?
) {
    if (postDetail == null) {
        view.visibility = View.INVISIBLE

    } else {
        if (postDetail.subType == 1) {
            val subItem = postDetail.subInfo
            setRelatedAppIcon(view, subItem.iconUrl)
        } else {
            val gameInfo = postDetail.gameInfo
            if (gameInfo.isNullOrEmpty()) {
                view.visibility = View.INVISIBLE
            } else {
                val gameLitter = gameInfo.first()
                setRelatedAppIcon(view, gameLitter.appIcon)
            }

        }

    }
}

/**
 * Formats counts above 10000 in tens of thousands, truncated to one decimal.
 * BigDecimal.valueOf(count, 4) moves the decimal point four places with no float error, and FLOOR
 * drops further digits. So 12345 -> 1.2345 -> "1.2w", 20000 -> "2w" and 10500 -> "1w". Exactly
 * 10000 is not above the limit and stays "10000".
 */
private fun formatPostDetailCount(count: Int): String {
    var countStr = count.toString()
    if (count > 10000) {
        //保留1位小数(直接舍弃小数后面的，不四舍五入)
        val df = DecimalFormat("0.#")
        df.roundingMode = RoundingMode.FLOOR
        val dC = BigDecimal.valueOf(count.toLong(), 4)
        countStr = df.format(dC)
        // The two regex passes remove trailing zeros and then a trailing dot from a decimal
        // result.
        if (countStr.indexOf(".") > 0) {
            //正则表达
            countStr = countStr.replace("0+?$".toRegex(), "")
            countStr = countStr.replace("[.]$".toRegex(), "")
        }

        countStr += "w"
    }
    return countStr
}

/**
 * subType 1 reads followCount from subInfo; other subTypes read it from the first game. A null
 * detail, an empty game list or a count of 0 or below collapses the view.
 */
@BindingAdapter("setPostDetailCircleFollowCount")
fun setPostDetailCircleFollowCount(
    view: TextView,
    postDetail: PostDetails?
) {
    if (postDetail == null) {
        view.visibility = View.GONE
    } else {
        if (postDetail.subType == 1) {
            val followCount = postDetail.subInfo.followCount
            if (followCount > 0) {
                view.visibility = View.VISIBLE
                view.text = view.context.getString(
                    R.string.post_detail_follow,
                    formatPostDetailCount(postDetail.subInfo.followCount)
                )
            } else {
                view.visibility = View.GONE
            }

        } else {
            val gameInfo = postDetail.gameInfo
            if (gameInfo.isNullOrEmpty()) {
                view.visibility = View.GONE
            } else {
                if (gameInfo.first().followCount <= 0) {
                    view.visibility = View.GONE
                } else {
                    view.visibility = View.VISIBLE
                    view.text = view.context.getString(
                        R.string.post_detail_follow,
                        formatPostDetailCount(gameInfo.first().followCount)
                    )

                }
            }
        }
    }
}


/**
 * Inlines the same truncating format as formatPostDetailCount. Non-positive counts collapse the
 * view and return before any text is set.
 */
@BindingAdapter("setFollowVideoCount")
fun setFollowVideoCount(view: TextView, followCount: Int) {
    if (followCount <= 0) {
        view.visibility = View.GONE
        return
    }
    view.visibility = View.VISIBLE

    var countStr = followCount.toString()
    if (followCount > 10000) {
        //保留1位小数(直接舍弃小数后面的，不四舍五入)
        val df = DecimalFormat("0.#")
        df.roundingMode = RoundingMode.FLOOR
        val dC = BigDecimal.valueOf(followCount.toLong(), 4)
        countStr = df.format(dC)
        if (countStr.indexOf(".") > 0) {
            //正则表达
            countStr = countStr.replace("0+?$".toRegex(), "")
            countStr = countStr.replace("[.]$".toRegex(), "")
        }

        countStr += "w"
    }
    view.text = view.context.getString(
        R.string.post_detail_follow, countStr
    )

}

/**
 * Post count counterpart of setPostDetailCircleFollowCount, reading subInfo.postNum or the first
 * game's postCount.
 */
@BindingAdapter("setPostDetailCirclePostCount")
fun setPostDetailCirclePostCount(
    view: TextView,
    postDetail: PostDetails?
) {
    if (postDetail == null) {
        view.visibility = View.GONE
    } else {
        if (postDetail.subType == 1) {
            val postNum = postDetail.subInfo.postNum
            if (postNum > 0) {
                view.visibility = View.VISIBLE

                view.text = view.context.getString(
                    R.string.post_detail_post,
                    formatPostDetailCount(postDetail.subInfo.postNum)
                )
            } else {
                view.visibility = View.GONE
            }

        } else {
            val gameInfo = postDetail.gameInfo
            if (gameInfo.isNullOrEmpty()) {
                view.visibility = View.GONE
            } else {

                if (gameInfo.first().postCount <= 0) {
                    view.visibility = View.GONE

                } else {
                    view.visibility = View.VISIBLE

                    view.text = view.context.getString(
                        R.string.post_detail_post,
                        formatPostDetailCount(gameInfo.first().postCount)
                    )
                }
            }
        }
    }
}

/**
 * Uses the same truncating format as setFollowVideoCount, placed into post_detail_post;
 * non-positive counts collapse the view first.
 */
@BindingAdapter("setPostVideoCount")
fun setPostVideoCount(view: TextView, postNum: Int) {

    if (postNum <= 0) {
        view.visibility = View.GONE
        return
    }
    view.visibility = View.VISIBLE

    var countStr = postNum.toString()
    if (postNum > 10000) {
        //保留1位小数(直接舍弃小数后面的，不四舍五入)
        val df = DecimalFormat("0.#")
        df.roundingMode = RoundingMode.FLOOR
        val dC = BigDecimal.valueOf(postNum.toLong(), 4)
        countStr = df.format(dC)
        if (countStr.indexOf(".") > 0) {
            //正则表达
            countStr = countStr.replace("0+?$".toRegex(), "")
            countStr = countStr.replace("[.]$".toRegex(), "")
        }

        countStr += "w"
    }
    view.text = view.context.getString(
        R.string.post_detail_post,
        countStr
    )
}

/**
 * With requireAll = true, Data Binding applies this adapter only when all three attributes are set
 * on the view. The view is shown only when isSelf and isToolboxUse are both false.
 */
@androidx.databinding.BindingAdapter(
    "setActionBtnVisibility",
    "pageUrl",
    "isToolboxUse",
    requireAll = true
)
fun setActionBtnVisibility(
    view: View,
    isSelf: Boolean,
    pageUrl: String,
    isToolboxUse: Boolean
) {
    if (isSelf) {
        view.visibility = View.GONE
    } else {
        if (isToolboxUse) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
        }
    }
}
