package com.mivarex.bsamagent.message

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.Message
import com.mivarex.bsamagent.core.event.AllReadEvent
import com.mivarex.bsamagent.core.event.MessageMarkReadEvent
import com.mivarex.bsamagent.core.event.PostCommentAndReplyEvent
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.view.tablayout.listener.OnTabSelectListener
import com.mivarex.bsamagent.databinding.ActivityMessageCenterBinding
import com.mivarex.bsamagent.detail.model.MessageCenterViewModel
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageCenterActivity : BaseActivity() {

    lateinit var model: MessageCenterViewModel
        private set
    private lateinit var binding: ActivityMessageCenterBinding
    internal lateinit var dialog: BottomSheetDialog
    var lastCommentId: Int? = null
    var lastAtUnionId: String? = null
    @JvmField
    var forumListType = false
    @JvmField
    var subFrom = "message_center"
    private var markAllReadStatus = false
    private var unreadCommentCount = 0
    private var unreadNotificationCount = 0
    private var unreadPraiseCount = 0

    private val tabs = ArrayList<MyPagerAdapter.Tab>()
    private var notifyMessageList = ArrayList<Message>()
    private var commentMessageList = ArrayList<Message>()
    private var praiseMessageList = ArrayList<Message>()

    val onClickEvent: OnClickEvent
        get() = OnClickEvent()

    companion object {
        const val TAG = "MessageCenterActivity"
        const val TYPE_NOTIFICATION = 0
        const val TYPE_COMMENT = 1
        const val TYPE_PRAISE = 2
        const val TYPE_UNREAD_FORUM = 3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message_center)
        model = ViewModelProvider(application as ViewModelStoreOwner).get(MessageCenterViewModel::class.java)
        calculateParam()
        initView()
        initData()
        initObserver()
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        showSendingView(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    private fun showSendingView(isShow: Boolean) {
        if (isShow) {
            binding.flPostLoading.visibility = View.VISIBLE
            AnimationUtil.startLoadingAnimation(binding.ivSending)
        } else {
            binding.flPostLoading.visibility = View.GONE
            AnimationUtil.stopLoadingAnimation(binding.ivSending)
        }
    }


    private fun calculateParam() {
        val exposureClickEntity = AnalyticsExposureClickEntity("/message_center", subFrom)
        BSAMAgentEventUtils.recordPageExposure(exposureClickEntity)
    }

    private fun initView() {
        binding.imageBack.setOnClickListener {
            finish()
        }
        if (forumListType) {
            binding.tvTitle.text = getString(R.string.notification_details)
        } else {
            binding.tvTitle.text = getString(R.string.message_center)
        }

        if (forumListType) {
            tabs.add(MyPagerAdapter.Tab(MyPagerAdapter.LABEL_FORUM_UNREAD, getString(R.string.message_notification_label)))
        } else {
            tabs.add(MyPagerAdapter.Tab(MyPagerAdapter.LABEL_NOTIFICATION, getString(R.string.message_notification_label)))
            tabs.add(MyPagerAdapter.Tab(MyPagerAdapter.LABEL_COMMENT, getString(R.string.message_comment_label)))
            tabs.add(MyPagerAdapter.Tab(MyPagerAdapter.LABEL_PRAISE, getString(R.string.messge_praise_label)))
        }

        binding.viewPagerMessage.offscreenPageLimit = 2
        binding.viewPagerMessage.adapter = MyPagerAdapter(this, supportFragmentManager, tabs,subFrom)
        binding.tabLayout.setViewPager(binding.viewPagerMessage)
        binding.tabLayout.visibility = if (forumListType) View.GONE else View.VISIBLE
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (forumListType) {
                    onFocusChange(false, binding.editorReply)
                    markAllReadStatus = false
                    grayMarkReadLayout(markAllReadStatus)
                    hideMarkReadLayout(hide = true, position = 3, messageList = arrayListOf(), directlyHide = true)
                    return
                }
                when (position) {
                    0 -> {
                        onFocusChange(false, binding.editorReply)
                        markAllReadStatus = unreadNotificationCount > 0
                        grayMarkReadLayout(markAllReadStatus)
                        hideMarkReadLayout(notifyMessageList.isEmpty(), position = 0, notifyMessageList, true)
                    }

                    1 -> {
                        markAllReadStatus = unreadCommentCount > 0
                        grayMarkReadLayout(markAllReadStatus)
                        hideMarkReadLayout(commentMessageList.isEmpty(), position = 1, commentMessageList, true)
                    }

                    2 -> {
                        onFocusChange(false, binding.editorReply)
                        markAllReadStatus = unreadPraiseCount > 0
                        grayMarkReadLayout(markAllReadStatus)
                        hideMarkReadLayout(praiseMessageList.isEmpty(), position = 2, praiseMessageList, true)
                    }

                    else -> {
                    }
                }

            }

            override fun onTabReselect(position: Int) {
            }
        })
        KeyboardUtils.registerSoftInputChangedListener(window) { height ->
            if (height == 0) {
                resetValues()
                binding.llCommentReply.visibility = View.GONE
            }
        }
        binding.clickEvent = onClickEvent
        binding.editorReply.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    private fun initData() {
        if (!forumListType) {
            model.getUnreadMessageCount()
        } else {
            EventBus.getDefault().post(AllReadEvent())
        }
    }

    private fun initObserver() {
        if (!forumListType) {
            model.unreadMessageCount.observe(this, Observer {
                if (it == null) {
                    return@Observer
                }
                if (it.isSuccess) {
                    it.simpleData?.let {
                        unreadNotificationCount = it.noticeMessageNum
                        unreadCommentCount = it.commentMessageNum
                        unreadPraiseCount = it.likeMessageNum
                        when (binding.tabLayout.currentTab) {
                            0 -> {
                                markAllReadStatus = unreadNotificationCount > 0
                                grayMarkReadLayout(markAllReadStatus)
                            }

                            1 -> {
                                markAllReadStatus = unreadCommentCount > 0
                                grayMarkReadLayout(markAllReadStatus)
                            }

                            2 -> {
                                markAllReadStatus = unreadPraiseCount > 0
                                grayMarkReadLayout(markAllReadStatus)
                            }

                            else -> {
                            }
                        }
                        showNotificationNum(it.noticeMessageNum)
                        showCommentNum(it.commentMessageNum)
                        showPraiseNum(it.likeMessageNum)
                    }
                } else {
                    ToastUtils.showShort(R.string.network_error_tips)
                    it.exception.printStackTrace()
                }
            })
        }
    }


    inner class OnClickEvent {

        fun onClick(v: View?) {
            val viewId = v?.id
            if (viewId == R.id.rtl_mark_read) {
                if (markAllReadStatus) {
                    showMarkReadDialog()
                } else {
                    when (binding.tabLayout.currentTab) {
                        0 -> ToastUtils.showShort(getString(R.string.unread_notification_empty))
                        1 -> ToastUtils.showShort(getString(R.string.unread_comment_empty))
                        2 -> ToastUtils.showShort(getString(R.string.unread_praise_empty))
                    }

                }
            }
            else if (viewId == R.id.send_reply) {
                sendReplyData()
            }
        }


        fun viewUserInfo(message: Message, unionId: String,subFrom: String) {
            model.markReadMessage(arrayListOf(message), binding.tabLayout.currentTab + 1)
            CommonStartActivity.startProfilePage(unionId,subFrom)
        }

        fun goPostDetail(message: Message, subFrom: String) {
            model.markReadMessage(arrayListOf(message), binding.tabLayout.currentTab + 1)
            CommonStartActivity.startPostDetailPage(message.told.toInt(), subFrom)
        }

        fun showCommentReplyPanel(message: Message) {
            model.markReadMessage(arrayListOf(message), binding.tabLayout.currentTab + 1)
            binding.llCommentReply.visibility = View.VISIBLE
            binding.editorReply.hint = getString(R.string.reply_someone, message.userInfo.nickName)
            binding.editorReply.isFocusable = true
            binding.editorReply.requestFocus()
            lastCommentId = message.content.typeId
            lastAtUnionId = message.userInfo.unionId
            onFocusChange(binding.editorReply.hasFocus(), binding.editorReply)
        }

        private fun sendReplyData() {
            val trimContent = binding.editorReply.text.trim()
            if (trimContent.isBlank()) {
                ToastUtils.showShort(getString(R.string.reply_can_not_be_empty))
                return
            }
            lastCommentId?.let { id ->
                lastAtUnionId?.let { unionId ->
                    onFocusChange(false, binding.editorReply)
                    showSendingView(true)
                    model.addPostCommentReply(id, binding.editorReply.text.trim().toString(), unionId)
                }
            }
        }

        fun onNotificationClick(message: Message, subFrom: String) {
            model.markReadMessage(arrayListOf(message), binding.tabLayout.currentTab + 1)
            when (message.messageType) {
                5 -> {
                    if (NetworkUtils.isConnected())
                        launchSilent {
                        }
                    else
                        ToastUtils.showShort(R.string.network_error_tips)
                }
                6, 7 -> CommonStartActivity.startPostDetailPage(message.told.toInt(), subFrom)
                8, 9 -> CommonStartActivity.startMyWelfarePage("coupon", "/message_center")
                10 -> CommonStartActivity.startMyWelfarePage("gift", "/message_center")
                else -> {}
            }
        }
    }

    private fun resetValues() {
        binding.editorReply.text.clear()
        lastCommentId = null
        lastAtUnionId = null
    }

    private fun showNotificationNum(notificationNum: Int) {
        binding.tabLayout.showDotWithCount(findTabPosition(MyPagerAdapter.LABEL_NOTIFICATION), notificationNum)
    }

    private fun showCommentNum(commentNum: Int) {
        binding.tabLayout.showDotWithCount(findTabPosition(MyPagerAdapter.LABEL_COMMENT), commentNum)
    }

    private fun showPraiseNum(praiseNum: Int) {
        binding.tabLayout.showDotWithCount(findTabPosition(MyPagerAdapter.LABEL_PRAISE), praiseNum)
    }

    private fun findTabPosition(label: Int): Int {
        for (index in 0 until tabs.size) {
            if (tabs[index].label == label) {
                return index
            }
        }
        return -1
    }


    private class MyPagerAdapter(val context: Context, fm: FragmentManager, val tabs: ArrayList<Tab>, val subFrom: String) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        companion object {
            const val LABEL_NOTIFICATION = 1
            const val LABEL_COMMENT = 2
            const val LABEL_PRAISE = 3
            const val LABEL_FORUM_UNREAD = 4
            const val REPLY_LIMIT_COUNT = 200
        }

        override fun getItem(position: Int): Fragment {
            return when (tabs[position].label) {
                LABEL_FORUM_UNREAD -> UnreadMessageFragment.newInstance(subFrom)
                LABEL_NOTIFICATION -> {
                    NotifyMessageFragment.newInstance(subFrom)
                }
                LABEL_COMMENT -> {
                    CommentMessageFragment.newInstance(subFrom)
                }
                LABEL_PRAISE -> {
                    PraiseMessageFragment.newInstance(subFrom)
                }
                else -> NotifyMessageFragment.newInstance(subFrom)
            }
        }

        override fun getCount(): Int {
            return tabs.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabs[position].title
        }

        data class Tab(val label: Int, val title: String)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshComment(event: PostCommentAndReplyEvent) {
        ToastUtils.showShort(getString(R.string.reply_comment_message_success))
        showSendingView(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshUnReadCount(event: MessageMarkReadEvent) {
        model.getUnreadMessageCount()
    }


    /**
     * @param hide  是否隐藏底部layout
     * @param position  当前页面类型  0、notification  1、comment 2、praise
     * @param messageList 当前页面 消息列表
     * @param directlyHide 当选中列表页面与要更新的列表页面类型不一致时 不更新底部layout 等待tab页面切换；当为true时将强制更新
     */
    fun hideMarkReadLayout(hide: Boolean, position: Int, messageList: ArrayList<Message>, directlyHide: Boolean = false) {
        Log.i(TAG,"hideMarkReadLayout: hide "+ hide +" position "+position +" directlyHide "+directlyHide)
        if (!directlyHide) {
            when (position) {
                0 -> notifyMessageList = messageList
                1 -> commentMessageList = messageList
                2 -> praiseMessageList = messageList
                else -> {
                }
            }
        }
        if (directlyHide || position == binding.tabLayout.currentTab) {
            binding.rtlMarkRead.visibility = if (hide) View.GONE else View.VISIBLE
        }
    }

    fun grayMarkReadLayout(canMarkRead: Boolean) {
        binding.imgBroom.isEnabled = canMarkRead
        binding.tvRead.isEnabled = canMarkRead
    }

    private fun onFocusChange(hasFocus: Boolean, view: View) {
        Handler().postDelayed({
            if (hasFocus) {
                KeyboardUtils.showSoftInput(view)
            } else {
                KeyboardUtils.hideSoftInput(view)
            }
        }, 100)
    }

    private fun showMarkReadDialog() {
        if (::dialog.isInitialized && dialog.isShowing) {
            return
        }
        dialog = BottomSheetDialog(this, com.mivarex.bsamagent.detail.R.style.BottomSheetDialog)
        val inflate = LayoutInflater.from(this).inflate(R.layout.pop_mark_read, null)
        dialog.setCanceledOnTouchOutside(false)
        val tvContent = inflate.findViewById<TextView>(R.id.tv_content)
        val tv_cancel = inflate.findViewById<TextView>(R.id.tv_cancel)
        val tvConfirm = inflate.findViewById<TextView>(R.id.tv_confirm)
        when (binding.tabLayout.currentTab) {
            0 -> tvContent.text = getString(R.string.mark_notification_all_read)
            1 -> tvContent.text = getString(R.string.mark_comment_all_read)
            2 -> tvContent.text = getString(R.string.mark_praise_all_read)
        }
        tv_cancel.setOnClickListener {
            dialog.dismiss()
        }
        tvConfirm.setOnClickListener {
            when (binding.tabLayout.currentTab) {
                0 -> model.notifyMessageList.value?.let {
                    model.markReadMessage(notifyMessageList, binding.tabLayout.currentTab + 1)
                }

                1 -> model.commentMessageList.value?.let {
                    model.markReadMessage(commentMessageList, binding.tabLayout.currentTab + 1)
                }

                2 -> model.praiseMessageList.value?.let {
                    model.markReadMessage(praiseMessageList, binding.tabLayout.currentTab + 1)
                }
            }
            dialog.dismiss()
        }
        dialog.setContentView(inflate)
        dialog.show()
    }

}
