/*
 * Fetches the server's privacy-policy update state and, when a version is already stored and the
 * server reports an update, shows a privacy dialog before passing control to the next action in
 * the chain. handleShowAction checks for a prior check, a live activity, a network connection and
 * an already visible dialog, then queries the repository in a coroutine. checkShowDialog records
 * the check and chooses between storing a first version, showing the dialog, or handing on. The
 * version stored under PRIVACY_UPDATE_VERSION is sent with the query and rewritten on first run or
 * when the user confirms.
 */
package com.mivarex.bsamagent.util

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.mivarex.bsamagent.PrivacyDialogFragment
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.source.PrivacyUpdate
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers

class PrivacyDialogHelper(val activity: FragmentActivity ,private val subFrom:String?):DialogShowAction() {
    
    private var privacyDialogFragment: WeakReference<PrivacyDialogFragment> ?=null

    override fun handleShowAction() {

        // After checkShowDialog has run, a repeat call only forwards to the next action, and does
        // nothing while the show callback has set stillAlive.
        if(hasChecked){
            Log.i(TAG,"hasChecked")
            if(stillAlive){ //still handling the dialog
                return
            }
            nextDialogShowAction?.handleShowAction()
            return
        }
        //must make sure activity alive
        if(activity.isDestroyed){
            Log.i(TAG,"activity destroyed, ignore")
            return
        }

        //check network
        if(!NetworkUtils.isConnected()){
            Log.i(TAG,"no network, ignore")
            return
        }

        //check dialog showing(ad dialog)
        privacyDialogFragment?.get()?.dialog?.let {
            if(it.isShowing){
                Log.i(TAG,"ad dialog showing")
                return
            }
        }

        launchSilent {

            // Zero means no version was ever stored.
            val localVersion = SPUtils.getInstance().getInt(PRIVACY_UPDATE_VERSION, 0)

            val updateResult = CoreCenter.agentGameRepository.getPrivacyUpdate(localVersion,7)
            if(updateResult is Result.Success){
                val privacyUpdate = updateResult.data
                checkShowDialog(privacyUpdate)
            }else if(updateResult is Result.Error){
                // hasChecked stays false here, so a later call queries again.
                nextDialogShowAction?.handleShowAction()
                Log.i(TAG,"get privacy update error[${updateResult.exception}]")
            }
        }
    }
    private fun checkShowDialog(privacyUpdate:PrivacyUpdate){
        Log.i(TAG,"version ${privacyUpdate.version}")
        hasChecked = true
        val localVersion = SPUtils.getInstance().getInt(PRIVACY_UPDATE_VERSION, 0)
        // On first run the server version is stored without showing anything, so only later
        // updates bring up the dialog; with nothing stored and server version 3, it stores 3 and
        // moves to the next action.
        if(localVersion == 0){
            //first time init

            SPUtils.getInstance().put(PRIVACY_UPDATE_VERSION,privacyUpdate.version)
            nextDialogShowAction?.handleShowAction()

        }else{
            if(privacyUpdate.isUpdated){
                showAdDialog(privacyUpdate)
            }else{
                nextDialogShowAction?.handleShowAction()
            }
        }
    }

    private fun showAdDialog(privacyUpdate:PrivacyUpdate){
        // The activity is checked again because it may have been destroyed during the network
        // call.
        launchSilent(Dispatchers.Main) {
            Log.i(TAG,"show ad dialog")
            if(activity.isDestroyed){
                return@launchSilent
            }

            privacyDialogFragment =
                WeakReference(PrivacyDialogFragment(privacyUpdate.jumpUrl,7))

            privacyDialogFragment?.get()?.setPrivacyDialogCallBack(object : PrivacyDialogFragment.DialogCallBack{
                override fun exit() {
                    activity.finish()
                }
                // Dismissal both advances the chain and clears stillAlive, so later calls pass
                // straight through.
                override fun dismissCallBack() {
                    nextDialogShowAction?.handleShowAction()
                    stillAlive = false
                }

                override fun openPrivacy() {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    val content_url: Uri = Uri.parse(privacyUpdate.policy)
                    intent.data = content_url
                    activity.startActivity(intent)
                }

                // Confirming stores the server version, which the next query then sends as the
                // local version.
                override fun next() {
                    updatePrivacyVersion(privacyUpdate.version)
                }

                override fun show() {
                    stillAlive = true
                }
            })
            privacyDialogFragment?.get()?.showAllowingStateLoss(
                activity.supportFragmentManager,
                "privacyDialog",
            )
        }
    }
    fun updatePrivacyVersion(version:Int){
        SPUtils.getInstance().put(PRIVACY_UPDATE_VERSION,version)
    }

    companion object{
        private const val TAG = "PrivacyDialogHelper"
        private const val PRIVACY_UPDATE_VERSION = "privacy_update_version"
    }
}
