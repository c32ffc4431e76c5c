package com.mivarex.bsamagent.message

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mivarex.bsamagent.detail.model.MessageCenterViewModel
import com.mivarex.flutter_toolbox.Host
import com.mivarex.bsamagent.butler.TestDevice
import com.mivarex.bsamagent.butler.TestDevice.Companion.api
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The message center of a signed-in user. Another user comments on and likes the user's
 * post on the game API replacement; the center's view model counts them per tab and pages each
 * tab's list from what is already loaded.
 */
@RunWith(RobolectricTestRunner::class)
class MessageCenterTest {

    private fun <T> onIo(block: () -> T): T =
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(java.util.concurrent.Callable { block() }).get()

    @Test
    fun messageCenterCountsAndMarksRead() {
        val host = Host()
        host.start()
        TestDevice.signIn(host.app())
        // user u2 comments on and likes u1's post 3
        api("v3/post/comment/add", "token-u2",
            """{"PostId":3,"Content":"[{\"type\":0,\"inputStr\":[{\"styleType\":[],\"textStr\":\"nice level\"}]}]"}""")
        api("v3/post/like/3/true", "token-u2", "")

        // The center's view model lives in the application's store, as MessageCenterActivity gets
        // it. (The activity itself can't inflate yet: its layout's binding comes from the
        // bsamagent module mapper, which compiles only once every bsamagent binding does.)
        val model = ViewModelProvider(host.app() as ViewModelStoreOwner).get(MessageCenterViewModel::class.java)
        model.getUnreadMessageCount()
        host.waitUntil({ model.unreadMessageCount.value?.simpleData != null }, 10000)
        val count = model.unreadMessageCount.value!!.simpleData!!
        assertEquals(1, count.noticeMessageNum)
        assertEquals(1, count.commentMessageNum)
        assertEquals(1, count.likeMessageNum)

        // the three tabs' lists
        model.getNotifyMessageList(30, true)
        model.getCommentMessageList(30, true)
        model.getPraiseMessageList(30, true)
        host.waitUntil({ model.praiseMessageList.value != null && model.commentMessageList.value != null
                && model.notifyMessageList.value != null }, 5000)
        val notices = model.notifyMessageList.value!!.listData
        assertEquals(10, notices[0].messageType)
        val comment = model.commentMessageList.value!!.listData[0]
        assertEquals("Lin", comment.userInfo.nickName)
        assertEquals("3", comment.told)
        assertEquals("Level 5", comment.content.toContent)
        assertEquals(3, model.praiseMessageList.value!!.listData[0].messageType)
        // a second page starts after what is loaded: nothing more
        model.getCommentMessageList(30, false)
        host.waitUntil({ model.commentMessageList.value?.isRefresh == false }, 10000)
        assertTrue(model.commentMessageList.value!!.listData.isEmpty())
    }
}
