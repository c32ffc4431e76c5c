package com.mivarex.bsamagent.detail

import com.mivarex.bsamagent.butler.TestDevice
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageInfo
import com.mivarex.bsamagent.core.data.CommentInfo
import com.mivarex.bsamagent.core.data.CommentList
import com.mivarex.bsamagent.core.data.GameDetailData
import com.mivarex.bsamagent.detail.model.CommentsViewModel
import com.mivarex.bsamagent.detail.model.GameDetailViewModel
import com.mivarex.bsamagent.detail.model.GiftDetailViewModel
import com.mivarex.flutter_toolbox.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The game detail page's data as its tabs get it, from the game API replacement,
 * through the page's own view models (GameDetailViewModel feeds DetailActivity and the intro tab,
 * GiftDetailViewModel the gifts tab, CommentsViewModel the reviews tab).
 */
@RunWith(RobolectricTestRunner::class)
class GameDetailJobsTest {

    private val pkg = "com.example.stargame"
    private lateinit var host: Host

    private fun <T> onIo(block: () -> T): T =
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(java.util.concurrent.Callable { block() }).get()

    private fun start() {
        host = Host()
        host.start()
    }

    private fun signIn(signedIn: Boolean) = TestDevice.signIn(host.app(), signedIn)

    private fun details(): GameDetailData {
        val model = GameDetailViewModel()
        model.onRefresh(pkg, null)
        host.waitUntil({ model.gameData.value != null }, 10000)
        return model.gameData.value!!
    }

    private fun reviews(sortType: Int = 3): List<CommentList> {
        val model = CommentsViewModel()
        model.getData(pkg, true, sortType)
        host.waitUntil({ model.commentData.value != null }, 10000)
        assertTrue(model.commentData.value!!.isSuccess)
        return model.commentData.value!!.listData
    }

    /** The intro tab's data: description, screenshots, the game's gifts, coupons, reviews. */
    @Test
    fun detailPageGetsTheGameWithScreenshotsGiftsAndCoupons() {
        start()
        signIn(true)
        val game = details().gameDetails!!
        assertEquals(101, game.id)
        assertEquals("Star Game", game.appName)
        assertEquals("Steer your ship between the stars and collect gems.", game.desc)
        assertEquals(3, game.images!!.size)
        assertTrue(game.images!![0].endsWith("icon/$pkg.shot1.png"))
        assertEquals(listOf("android.permission.INTERNET", "android.permission.VIBRATE"), game.permissions)
        assertEquals("Starter pack", game.gifts!!.Gifts!![0].title)
        assertEquals(12, game.coupon!![0].ID)
        assertTrue(game.commentNum >= 1)

        // an unknown game: the page gets no details
        val model = GameDetailViewModel()
        model.onRefresh("com.example.nosuchgame", null)
        host.waitUntil({ model.gameData.value != null }, 10000)
        assertNull(model.gameData.value!!.gameDetails)
    }

    /** Take a gift (installed game), its code is kept and copied on the next tap; take a coupon. */
    @Test
    fun giftsTabTakesAGiftCopiesItsCodeAndTakesACoupon() {
        start()
        signIn(true)
        val game = details().gameDetails!!
        val gift = game.gifts!!.Gifts!![0]
        val coupon = game.coupon!![0]
        val model = GiftDetailViewModel()
        model.getData(pkg, ArrayList(game.gifts!!.Gifts!!), ArrayList(game.coupon!!))

        // the game isn't installed: the gift is not asked for
        model.receiveGift(gift, pkg, gift.getCDKey(), gift.limit, "detail")
        host.waitFor(500)
        assertNull(gift.getCDKey())
        assertEquals(gift.count, details().gameDetails!!.gifts!!.Gifts!![0].count)

        shadowOf(host.app().packageManager).installPackage(PackageInfo().apply { packageName = pkg })
        model.receiveGift(gift, pkg, gift.getCDKey(), gift.limit, "detail")
        host.waitUntil({ gift.getCDKey() != null }, 10000)
        assertEquals("GIFT-21-u1", gift.getCDKey())
        assertEquals(gift.count - 1, details().gameDetails!!.gifts!!.Gifts!![0].count)

        // the next tap copies the code
        model.receiveGift(gift, pkg, gift.getCDKey(), gift.limit, "detail")
        val clipboard = host.app().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("GIFT-21-u1", clipboard.primaryClip!!.getItemAt(0).text.toString())

        assertFalse(coupon.getIsReceive())
        model.receiveCoupon(coupon)
        host.waitUntil({ coupon.getIsReceive() }, 10000)
        assertTrue(details().gameDetails!!.coupon!![0].getIsReceive())
    }

    /** Read the reviews and like one, then take the like back. */
    @Test
    fun reviewsTabListsReviewsAndLikesOne() {
        start()
        signIn(true)
        val review = reviews().first { it.id == 4001 }
        assertEquals("Good ships, short levels", review.content)
        assertEquals("Lin", review.userInfo.nickName)
        assertEquals(2, review.getLikeNum())
        assertFalse(review.isLikeStatus())

        val model = CommentsViewModel()
        model.like(review, 1)
        host.waitUntil({ review.isLikeStatus() }, 10000)
        assertEquals(3, review.getLikeNum())
        val again = reviews().first { it.id == 4001 }
        assertTrue(again.isLikeStatus())
        assertEquals(3, again.getLikeNum())

        // a second like within the delay is dropped until the first one is done; after it, 2 cancels
        host.waitFor(600)
        model.like(review, 2)
        host.waitUntil({ !review.isLikeStatus() }, 10000)
        assertEquals(2, reviews().first { it.id == 4001 }.getLikeNum())
    }

    /** Write a review: signed out nothing is sent; signed in it is posted and listed first. */
    @Test
    fun writtenReviewIsPostedAndListed() {
        start()
        signIn(false)
        val info = CommentInfo(1, 101, 0, pkg, null, 5, "Fast and fun", null)
        val signedOut = GameDetailViewModel()
        signedOut.sendDataToServer(info, null)
        host.waitUntil({ signedOut.sendData.value != null }, 10000)
        assertTrue(signedOut.sendData.value!!.isTokenExpired)
        assertFalse(reviews().any { it.content == "Fast and fun" })

        signIn(true)
        val model = GameDetailViewModel()
        model.sendDataToServer(info, null)
        host.waitUntil({ model.sendData.value != null }, 10000)
        val sent = model.sendData.value!!
        assertTrue(sent.isSuccess)
        assertEquals("Fast and fun", sent.listData[0].content)
        assertEquals("Ada", sent.listData[0].userInfo.nickName)
        val first = reviews()[0]
        assertEquals("Fast and fun", first.content)
        assertEquals(5L, first.score)
        assertNotNull(details().gameDetails)

        // listed in the order the tab's menu names: 3 highest score first, 0 newest first, 1 most liked first
        val slow = GameDetailViewModel()
        slow.sendDataToServer(CommentInfo(1, 101, 0, pkg, null, 3, "Slow and dull", null), null)
        host.waitUntil({ slow.sendData.value != null }, 10000)
        assertEquals(listOf("Fast and fun", "Good ships, short levels", "Slow and dull"), reviews(3).map { it.content })
        assertEquals("Slow and dull", reviews(0)[0].content)
        assertEquals(4001, reviews(1)[0].id)
    }
}
