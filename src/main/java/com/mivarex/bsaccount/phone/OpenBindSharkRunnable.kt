/*
 * Second step of the delayed hand-off: calls openBindShark with the platform and unionId its owner
 * carries.
 */
package com.mivarex.bsaccount.phone

internal class OpenBindSharkRunnable (private val owner : GotoBindSharkRunnable)
    : Runnable {

    override fun run() {
        owner.activity.openBindShark(owner.platform, owner.unionId)
    }
}
