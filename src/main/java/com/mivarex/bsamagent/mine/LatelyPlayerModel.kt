/*
 * Finds the package names of installed games and fetches recent-activity content for a list of
 * packages, publishing each outcome through LiveData as a ListDataUiState.
 * getInstalledGamesByAppMode drops this app's own package before posting. getGamesActivitys needs
 * a network connection and a loaded profile, which supplies the access token for the repository
 * call. When a download status callback reports APPStatus.None, the installed-games scan runs
 * again.
 */
package com.mivarex.bsamagent.mine

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.TaskStatus
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.GameLatelyContent
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.RecommendRequest
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.detail.model.ObservableViewModel
import com.mivarex.bsamagent.util.getInstallGamePkgName
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils

class LatelyPlayerModel : ObservableViewModel() {
    companion object {
        const val TAG = "LatelyPlayerModel"
    }

    /**
     * Receives the outcome of the content fetch. A missing connection and a repository error are
     * both posted as isSuccess false with isEmpty true.
     */
    val gameCotens = MutableLiveData<ListDataUiState<GameLatelyContent>>()
    val installedGamesPkgName = MutableLiveData<ListDataUiState<String>>()


    fun getInstalledGamesByAppMode() {
        val installedGlGames = getInstallGamePkgName()
        val installedGamesPackages = arrayListOf<String>()
        // A null or empty scan result is posted as a failure with isEmpty set.
        if (installedGlGames.isNullOrEmpty()) {
            installedGamesPkgName.postValue(ListDataUiState(isSuccess = false, isEmpty = true))
        } else {
            installedGlGames.let {
                for (index in installedGlGames.indices) {
                    // skip this app itself
                    if(installedGlGames[index].packageName != CoreCenter.context.packageName){
                        installedGamesPackages.add(installedGlGames[index].packageName)
                    }
                }
                // If this app's own package was the only match, this still posts success with an
                // empty list, unlike the null or empty case above.
                installedGamesPkgName.postValue(ListDataUiState(isSuccess = true, listData = installedGamesPackages))
            }
        }

    }

    fun getGamesActivitys(pkgNames:List<String>) {
        Log.i(TAG, "getGamesActivitys pkgNames = ${pkgNames.toString()}")
        // With no connection, an empty failure is posted right away and the repository is never
        // called.
        if (NetworkUtils.isConnected()) {
            launchSilent {
                val profile = CoreCenter.mediatorRepository.loadProfile()
                // If no profile is loaded, the login flow starts and the call returns without
                // posting, so gameCotens gets no new value for that request.
                if (profile !is Result.Success) {
                    MediatorLogin.get().login(CoreCenter.context, "post_editor")
                    return@launchSilent
                }
                val accessToken = profile.data.accessToken
                val result = CoreCenter.agentGameRepository.getGamesActivitys(accessToken, RecommendRequest(pkgNames))
                if (result is Result.Success) {
                    val data = result.data as ArrayList<GameLatelyContent>
                    gameCotens.postValue(ListDataUiState(isSuccess = true, listData = data))
                } else if (result is Result.Error) {
                    gameCotens.postValue(ListDataUiState(isSuccess = false, isEmpty = true))
                }
            }
        }else{
            gameCotens.postValue(ListDataUiState(isSuccess = false, isEmpty = true))
        }
    }

    /**
     * Only APPStatus.None triggers a fresh scan of installed games; every other status is ignored.
     */
    override fun downloadStatusChanged(pkg: String, status: APPStatus) {
        if(status is APPStatus.None){
            getInstalledGamesByAppMode()
        }
    }

    override fun appTaskStatusChanged(status: TaskStatus) {

    }

}
