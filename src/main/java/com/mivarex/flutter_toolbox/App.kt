package com.mivarex.flutter_toolbox

import android.app.Application
import com.mivarex.common.CommonCarrier
import com.mivarex.common.Constant

/**
 * The app's Application: sets up each module here the way that module's own App class does in its
 * onCreate.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // CommonsApp
        CommonCarrier.initCarrier(applicationContext, Constant.USER_BSAMAGENT)
        // part: gamecenter-data (CoreApp, ButlerApp)
        // The game API replacement (stubs/) on loopback; NetworkClients reads its address.
        com.mivarex.stubs.gameapi.GameApiServer.start()
        com.mivarex.bsamagent.butler.ButlerCenter.initCenter(
            applicationContext, com.mivarex.bsamagent.butler.download.model.OkDownloaderConfig())
        // part: account (BsAmagentApplication through ApplicationImpl)
        com.mivarex.bsamagentsdk.BsAmagentApplication().onCreate(this)
        // part: ai
        // part: smartring
        // part: carering
        com.mivarex.my_ring.RingMediator.initialize(this)
        // part: earbuds
        // part: overlays
        com.mivarex.marsweb.MarsContext.initContext(applicationContext)
    }
}
