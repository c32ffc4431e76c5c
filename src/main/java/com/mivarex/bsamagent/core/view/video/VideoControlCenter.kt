package com.mivarex.bsamagent.core.view.video

/**
 * Playback settings shared by every player: whether videos play on mobile data without asking.
 */
object VideoControlCenter {
    var playUseFlow: Boolean = false
}
