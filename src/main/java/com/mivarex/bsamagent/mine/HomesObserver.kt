/*
 * Observes the home-module list state for AppMineFragment. It first ends the pull-to-refresh
 * animation, and then renders the modules through showHomes on the main dispatcher only while the
 * fragment still has a context.
 */
package com.mivarex.bsamagent.mine

import androidx.lifecycle.Observer
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.common.util.launchSilent
import kotlinx.coroutines.Dispatchers

class HomesObserver(private val fragment: AppMineFragment) : Observer<ListDataUiState<Home>> {
    override fun onChanged(homes: ListDataUiState<Home>) {
        fragment.mBinding.refreshLayout.finishRefresh()
        fragment.context?.let {
            launchSilent(Dispatchers.Main) { fragment.showHomes(it, homes) }
        }
    }

}
