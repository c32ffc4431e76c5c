/*
 * Data binding adapters that turn a Message into the text and avatar row of a message list item.
 * The text adapters pick a format string by messageType and, where the stored text is a JSON
 * rich-text list, flatten it through getCommentStr first. The avatar adapter waits for layout,
 * then adds one head image for each user that fits the container width, wires each to the click
 * handler, and shows the more icon when users are left over.
 */
package com.mivarex.bsamagent.message.adapter

import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter

import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.data.Message
import com.mivarex.bsamagent.core.glide.loadHeadImg
import com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData
import com.mivarex.bsamagent.message.MessageCenterActivity
import com.blankj.utilcode.util.SizeUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@BindingAdapter("commentContent")
fun setCommentContent(view: TextView, commentMessage: Message) {

    // Type 1 content is JSON and is flattened, while type 2 content is used as it is. Any other
    // type leaves whatever text the recycled view held before.
    if (commentMessage.messageType == 1) {
        view.text = view.context.getString(
            R.string.message_post_comment, getCommentStr(
                commentMessage.content.content
            )
        )
    } else if (commentMessage.messageType == 2) {
        view.text = view.context.getString(
            R.string.message_post_comment_reply,
            commentMessage.content.content
        )
    }

}


@BindingAdapter("commentSummary")
fun setCommentSummary(view: TextView, commentMessage: Message) {
    // The split is reversed here: type 1 target text is used raw, and type 2 target text is parsed
    // as rich-text JSON.
    if (commentMessage.messageType == 1)
        view.text = view.context.getString(
            R.string.original_post,
            commentMessage.content.toContent
        )
    else if (commentMessage.messageType == 2) {
        view.text = view.context.getString(
            R.string.original_comment,
            getCommentStr(commentMessage.content.toContent)
        )
    }
}


@BindingAdapter("praiseUserList", "clickAdapter")
fun setUserPraiseList(
    view: RelativeLayout,
    praiseMessage: Message,
    clickAdapter: MessageCenterActivity.OnClickEvent
) {

    val llHeadContent = view.findViewById<LinearLayout>(R.id.ll_head_content)
    val moreIcon = view.findViewById<AppCompatImageView>(R.id.img_icon_more)
    // Cleared at once so a reused view does not keep an earlier message's avatars while the posted
    // block is still waiting to run.
    llHeadContent.removeAllViews()


    val userInfoList = praiseMessage.content.userInfoList
    if (userInfoList != null && userInfoList.isNotEmpty()) {
        view.visibility = View.VISIBLE
        val itemWidth = SizeUtils.dp2px(33.82f)
        // The container width is only known after layout, so fill it once it has been measured
        view.post {
            // Cleared again because the adapter can be bound twice before a posted block runs, and
            // each queued block would otherwise append its own set of heads.
            llHeadContent.removeAllViews()

            // Integer division drops the partial slot. For example, a 340 px row with 101 px items
            // fits 3 heads. A zero width gives 0, so no heads are added but the more icon is still
            // shown.
            val maxHeadCount = llHeadContent.width / itemWidth
            // Only when there are more users than slots are the first maxHeadCount shown with the
            // more icon. An equal count falls to the else branch, where the icon is hidden.
            if (userInfoList.size > maxHeadCount) {
                for (i in 0 until maxHeadCount) {
                    val convertView = View.inflate(view.context, R.layout.layout_item_user_praise,null) as FrameLayout
                    val imgIcon = convertView.findViewById<AppCompatImageView>(R.id.img_head)
                    imgIcon.loadHeadImg(userInfoList[i].headImg)

                    // The lambda captures i, so each avatar passes its own user's unionId along
                    // with the whole message.
                    convertView.setOnClickListener {
                        clickAdapter.viewUserInfo(
                            praiseMessage,
                            userInfoList[i].unionId,
                            "/message_center"
                        )
                    }

                    llHeadContent.addView(convertView)

                }
                moreIcon.visibility = View.VISIBLE

            } else {
                moreIcon.visibility = View.GONE
                for (i in userInfoList.indices) {
                    val convertView = View.inflate(view.context, R.layout.layout_item_user_praise,null) as FrameLayout
                    val imgIcon = convertView.findViewById<AppCompatImageView>(R.id.img_head)
                    imgIcon.loadHeadImg(userInfoList[i].headImg)

                    convertView.setOnClickListener {
                        clickAdapter.viewUserInfo(
                            praiseMessage,
                            userInfoList[i].unionId,
                            "/message_center"
                        )
                    }
                    llHeadContent.addView(convertView)
                }

            }
        }
    } else {
        view.visibility = View.GONE
    }
}


@BindingAdapter("praiseContent")
fun setPraiseContent(view: TextView, praiseMessage: Message) {

    if (praiseMessage.messageType == 3) {
        // The format string carries HTML markup, so the result is parsed in legacy mode. likeCount
        // is inserted as decimal text.
        view.text = Html.fromHtml(
            view.context.getString(
                R.string.message_praise_post_content,
                praiseMessage.content.likeCount.toString(),
                praiseMessage.content.toContent
            ), Html.FROM_HTML_MODE_LEGACY
        )
    } else if (praiseMessage.messageType == 4) {

        view.text = Html.fromHtml(
            view.context.getString(
                R.string.message_praise_comment_content,
                praiseMessage.content.likeCount.toString(),
                getCommentStr(praiseMessage.content.toContent)
            ), Html.FROM_HTML_MODE_LEGACY
        )

    }

}


fun getCommentStr(commentStr: String): String {
    // Expects a JSON array of HyperEditorData. Malformed JSON makes Gson throw, and an empty array
    // makes the index below throw.
    val oriPostInfoList = Gson().fromJson<List<HyperEditorData>>(
        commentStr,
        object : TypeToken<List<HyperEditorData>>() {}.type
    )

    // Only the first element is read, and its textStr pieces are joined in order. A null inputStr
    // yields an empty string.
    oriPostInfoList[0].inputStr?.let { inputList ->
        StringBuilder().let {
            for (index in inputList.indices) {
                it.append(inputList[index].textStr)
            }
            return it.toString()
        }
    }
    return ""
}
