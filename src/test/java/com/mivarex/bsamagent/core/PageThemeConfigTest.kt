package com.mivarex.bsamagent.core

import com.mivarex.flutter_toolbox.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The page themes come from the game API's collection config into CoreApp.pageThemeList. */
@RunWith(RobolectricTestRunner::class)
class PageThemeConfigTest {

    @Test
    fun pageThemesLoadWithoutSignIn() {
        val host = Host()
        host.start()
        CoreApp.pageThemeList.clear()
        // what the statement screen does once the user agrees (no one is signed in: no token)
        CoreApp.requestForPageThemeConfig()
        host.waitUntil({ CoreApp.pageThemeList.size == 2 }, 10000)
        val byId = CoreApp.pageThemeList.associateBy { it.id }
        assertEquals("#FF1E88E5", byId.getValue("home").bgColor)
        assertEquals("#FF43A047", byId.getValue("discover").bgColor)
    }
}
