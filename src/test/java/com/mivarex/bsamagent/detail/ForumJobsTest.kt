package com.mivarex.bsamagent.detail

import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.detail.model.ForumMainModel
import com.mivarex.bsamagent.detail.model.ForumViewModel
import com.mivarex.bsamagent.detail.model.PostDetailViewModel
import com.mivarex.bsamagent.detail.ui.delegate.LoadMoreRegister
import com.mivarex.bsamagent.detail.ui.delegate.PostItemCircleListDelegate
import com.mivarex.flutter_toolbox.Host
import com.mivarex.bsamagent.butler.TestDevice
import com.mivarex.bsamagent.butler.TestDevice.Companion.api
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.core.qcloud.CosXmlManager
import com.mivarex.bsamagent.core.qcloud.UploadListener
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import java.io.File
import java.net.URL
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * Forum jobs through the screens' own view models against the game API
 * replacement, signed in as u1 (the screens themselves inflate once the detail mapper is built).
 */
@RunWith(RobolectricTestRunner::class)
class ForumJobsTest {

    private val star = "com.example.stargame"

    private fun <T> onIo(block: () -> T): T =
        Executors.newSingleThreadExecutor().submit(Callable { block() }).get()

    private fun startSignedIn(): Host {
        val host = Host()
        host.start()
        TestDevice.signIn(host.app())
        return host
    }

    /** The forum home of a game, followed from its header; the server keeps the follow. */
    @Test
    fun forumHomeFollowsTheGame() {
        val host = startSignedIn()
        val model = ForumMainModel()
        model.getForumMainData(star, 0)
        host.waitUntil({ model.forumMainData.value != null }, 10000)
        val info = model.forumMainData.value!!.simpleData!!
        assertEquals(star, info.game!!.pkgName)
        assertFalse(info.gameFollowStatus)

        model.gameFollow(info, false, false)
        host.waitUntil({ info.gameFollowStatus }, 10000)
        assertTrue(info.gameFollowStatus)
        model.forumMainData.value = null
        model.getForumMainData(star, 0)
        host.waitUntil({ model.forumMainData.value != null }, 10000)
        assertTrue(model.forumMainData.value!!.simpleData!!.gameFollowStatus)
        // the followed forums (the feed's circle row) list it with its game and posts
        val feed = ForumViewModel()
        feed.loadCircleFollowedData(true, 0, 10)
        host.waitUntil({ feed.followedListResult.value != null }, 10000)
        val forum = feed.followedListResult.value!!.simpleData!!.posts!!.first { it.game?.pkgName == star }
        assertEquals(101, forum.subInfo.id)
        assertTrue(forum.userNum > 0)
        assertTrue(forum.posts!!.map { it.postTitle }.containsAll(listOf("Best ship?", "Level 5")))
        // and the row, a phone's width, shows two followed forums' cards side by side
        val row = PostItemCircleListDelegate(host.app(), AnalyticsExposureClickEntity("/forum"), object : LoadMoreRegister() {
            override fun onLoadMore(request: LoadMoreRequest) {}
        }).onCreateViewHolder(LayoutInflater.from(host.app()), FrameLayout(host.app())).itemView
        val cards = row.findViewById<RecyclerView>(R.id.ry_circle_list)
        (cards.adapter as PostItemCircleListDelegate.CircleCardListAdapter).setNewInstance(mutableListOf(forum, forum))
        row.measure(View.MeasureSpec.makeMeasureSpec(1078, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        row.layout(0, 0, 1078, row.measuredHeight)
        assertTrue("cards: ${cards.childCount}", cards.childCount >= 2 && cards.getChildAt(1).right <= 1078)

        // unfollow: the tap on a followed game asks for the opposite
        val again = model.forumMainData.value!!.simpleData!!
        model.gameFollow(again, true, false)
        host.waitUntil({ !again.gameFollowStatus }, 10000)
        model.forumMainData.value = null
        model.getForumMainData(star, 0)
        host.waitUntil({ model.forumMainData.value != null }, 10000)
        assertFalse(model.forumMainData.value!!.simpleData!!.gameFollowStatus)
    }

    /** A game forum's categories, lists by category, recommended posts, a like and a follow. */
    @Test
    fun forumPostListsLikeAndFollow() {
        val host = startSignedIn()
        val model = ForumViewModel()
        model.loadCategoryData()
        host.waitUntil({ model.categoryList.value != null }, 10000)
        assertEquals(listOf("Talk", "Guides"), model.categoryList.value!!.listData.map { it.title })

        // category 1 only
        model.loadData(true, 0, 10, 1, star, 0, 1)
        host.waitUntil({ model.postList.value != null }, 10000)
        assertEquals(listOf(1), model.postList.value!!.listData.map { it.id })
        // all categories: the user's own post is marked, the count is the forum's
        model.postList.value = null
        model.loadData(true, 0, 10, 1, star, 0, 0)
        host.waitUntil({ model.postList.value != null && model.postCount.value != null }, 10000)
        val posts = model.postList.value!!.listData
        assertTrue(posts.map { it.id }.containsAll(listOf(1, 3)))
        assertTrue(posts.first { it.id == 3 }.isSelf)
        assertFalse(posts.first { it.id == 1 }.isSelf)
        assertEquals(posts.size, model.postCount.value)
        // the next page starts after it: nothing more
        model.postList.value = null
        model.loadData(false, 10, 10, 1, star, 0, 0)
        host.waitUntil({ model.postList.value != null }, 10000)
        assertTrue(model.postList.value!!.listData.isEmpty())
        assertFalse(model.postList.value!!.hasMore)

        model.getPostRecommend(star, 0)
        host.waitUntil({ model.forumMainPost.value != null }, 10000)
        assertEquals(listOf("Best ship?"), model.forumMainPost.value!!.simpleData!!.posts.map { it.postTitle })

        // like post 1 (the request waits out the debounce), then follow its author
        val post = posts.first { it.id == 1 }
        val likes = post.getLikeCount()
        model.postLike(post, false, AnalyticsExposureClickEntity("/forum"))
        host.waitUntil({ post.getLikeCount() == likes + 1 }, 10000)
        assertTrue(post.isLikeStatus())
        assertEquals(likes + 1, post.getLikeCount())
        model.userFollow(post, false, AnalyticsExposureClickEntity("/forum"))
        host.waitUntil({ post.isUserFollowStatus() }, 10000)
        model.postList.value = null
        model.loadData(true, 0, 10, 1, star, 0, 1)
        host.waitUntil({ model.postList.value != null }, 10000)
        val reloaded = model.postList.value!!.listData.first()
        assertTrue(reloaded.isLikeStatus())
        assertEquals(likes + 1, reloaded.getLikeCount())
        assertTrue(reloaded.isUserFollowStatus())

        // unlike: one request at a time, the next one after the gate reopens
        host.waitFor(600)
        model.postLike(reloaded, true, AnalyticsExposureClickEntity("/forum"))
        host.waitUntil({ reloaded.getLikeCount() == likes }, 10000)
        assertFalse(reloaded.isLikeStatus())
        assertEquals(likes, reloaded.getLikeCount())
    }

    /**
     * A post read from its detail, liked and its author followed; a comment with
     * an uploaded picture and a reply written; the user deletes the own comment and own post, while
     * another user's post stays.
     */
    @Test
    fun postDetailCommentsAndDeletes() {
        val host = startSignedIn()
        val model = PostDetailViewModel()
        model.getPostDetail(1, 0)
        host.waitUntil({ model.postDetail.value != null }, 10000)
        val detail = model.postDetail.value!!.simpleData!!
        assertEquals("Best ship?", detail.title)
        assertFalse(detail.isSelf)
        val likes = detail.getLikeCount()
        model.postLike(detail, detail.isLikeStatus(), AnalyticsExposureClickEntity("/post_detail"))
        host.waitUntil({ model.likeResult.value != null }, 10000)
        assertEquals(if (detail.isLikeStatus()) likes + 1 else likes - 1, model.likeResult.value)
        model.userFollow(detail, detail.isUserFollowStatus(), AnalyticsExposureClickEntity("/post_detail"))
        host.waitUntil({ model.followEnable.value == true }, 10000)

        // another user's post can't be deleted
        model.deletePost(detail)
        host.waitUntil({ model.deleteResult.value != null }, 10000)
        assertEquals(false, model.deleteResult.value)

        // the user's own new post: comment on it with a picture, reply, delete the comment
        val id = api("v3/post/add", "token-u1",
            """{"PkgName":"$star","Title":"Mine","Content":"[]","CategoryId":2}""")
            .getJSONObject("Data").getInt("ID")
        val mine = PostDetailViewModel()
        mine.getPostDetail(id, 0)
        host.waitUntil({ mine.postDetail.value != null }, 10000)
        val own = mine.postDetail.value!!.simpleData!!
        assertTrue(own.isSelf)

        // a picture picked for the comment is uploaded first; its URL goes into the comment
        val picture = File(host.app().cacheDir, "ship.png")
        picture.outputStream().use {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        var url: String? = null
        CosXmlManager.removeUploadListener()
        CosXmlManager.setUploadListener(object : UploadListener {
            override fun onSuccess(localFilePath: String, accessUrl: String) { url = accessUrl }
            override fun onFailed(localFilePath: String, exception: CosXmlClientException,
                                  serviceException: CosXmlServiceException) {}
        })
        try {
            assertTrue(mine.uploadFile(picture.path))
            host.waitUntil({ url != null }, 10000)
        } finally {
            CosXmlManager.removeUploadListener()
        }
        val text = """[{"type":1,"inputStr":[{"styleType":[],"textStr":"my ship"}]},{"type":2,"imagePath":"$url"}]"""
        mine.addPostComment(id, text, "my ship", url, arrayListOf())
        // the dialog's screen reloads the comments once the comment is sent
        host.waitFor(500)
        mine.getPostCommentList(true, id, 20)
        host.waitUntil({ mine.commentData.value?.listData?.isNotEmpty() == true }, 10000)
        val comment = mine.commentData.value!!.listData[0]
        assertTrue(comment.isSelf)
        assertEquals(listOf(1, 2), comment.mediaList!!.map { it.type })
        assertEquals(url, comment.mediaList!![1].imagePath)
        assertArrayEquals(picture.readBytes(), URL(url).readBytes())
        mine.addPostCommentReply(comment.id, "thanks", "u1")
        mine.commentData.value = null
        host.waitFor(500)
        mine.getPostCommentList(true, id, 20)
        host.waitUntil({ mine.commentData.value != null }, 10000)
        assertEquals(1, mine.commentData.value!!.listData[0].replyInfo.replies!!.size)
        mine.deleteComment(comment.id)
        host.waitUntil({ mine.commentDelResult.value != null }, 10000)
        assertEquals(true, mine.commentDelResult.value)

        mine.deletePost(own)
        host.waitUntil({ mine.deleteResult.value != null }, 10000)
        assertEquals(true, mine.deleteResult.value)
        mine.postDetail.value = null
        mine.getPostDetail(id, 0)
        host.waitUntil({ mine.postDetail.value != null }, 10000)
        assertFalse(mine.postDetail.value!!.isSuccess)
    }
}
