/*
 * Renders the Mine page's home modules by list position: module 0 fills the menu, module 1 the
 * integral section, and module 2 the narrow banner when its model type is 24. A failed or empty
 * result hides all three sections and shows the fallback menu instead. Each section's visibility
 * depends on whether the list is long enough, so a two-module list shows the menu and integral
 * sections but hides the banner. The loading view switches to content on every path.
 */
package com.mivarex.bsamagent.mine

import android.app.Activity
import android.content.Context
import android.view.View
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.viewmodels.AppMainViewModel
import com.blankj.utilcode.util.ToastUtils

suspend fun AppMineFragment.showHomes(ctx: Context, homes: ListDataUiState<Home>) {
    // Login state is read once up front and is used only by the integral section.
    val application = Injection.provideAgentAccountRepository(ctx)
    val isLogin = application.isLogin()
    setStatusBarLightMode(activity as Activity, false)
    when {
        // Success alone is not enough: an empty list also falls through to the error branch.
        homes.isSuccess && homes.listData.isNotEmpty() -> {
            mBinding.menuShadNor.visibility = View.GONE
            if (homes.listData.size > 0) {
                mBinding.menuShad.visibility = View.VISIBLE
                initMenu((homes.listData[0] as Home).banners)
            } else {
                mBinding.menuShad.visibility = View.GONE
            }
            if (homes.listData.size > 1) {
                mBinding.integralShad.visibility = View.VISIBLE
                // The module name and type are kept in fragment fields, and the point push below
                // reads them from there.
                modelName = (homes.listData[1] as Home).name
                modelType = (homes.listData[1] as Home).modelType
                if (AppMainViewModel.isIntegralOpen) {
                    pushPoint(1, modelType, modelName, 1)
                }
                (homes.listData[1] as Home).banners?.onEach {
                    it.superType = (homes.listData[1] as Home).modelType
                    it.superName = (homes.listData[1] as Home).name
                    it.superDataSource = (homes.listData[1] as Home).dataSource
                    it.superSence = (homes.listData[1] as Home).sence
                    it.superModelId = (homes.listData[1] as Home).id
                    it.superRule = (homes.listData[1] as Home).bannerRule
                }

                // The integral section receives the stamped banners together with the login state
                // read at the start.
                initIntegarl((homes.listData[1] as Home).banners, isLogin)
            } else {
                mBinding.integralShad.visibility = View.GONE
            }
            // The third module is shown as a banner only when its model type is 24
            if (homes.listData.size > 2) {
                if ((homes.listData[2] as Home).modelType == 24) {
                    (homes.listData[2] as Home).banners?.onEach {
                        it.superType = (homes.listData[2] as Home).modelType
                        it.superName = (homes.listData[2] as Home).name
                        it.superDataSource = (homes.listData[2] as Home).dataSource
                        it.superSence = (homes.listData[2] as Home).sence
                        it.superModelId = (homes.listData[2] as Home).id
                        it.superRule = (homes.listData[2] as Home).bannerRule
                    }
                    mBinding.banner.visibility = View.VISIBLE
                    // Clearing first stops a repeated refresh from appending the same banners
                    // again to the fragment's list.
                    bannerNarrowItems.clear()
                    (homes.listData[2] as Home).banners?.let { banners -> bannerNarrowItems.addAll(banners) }
                    mBinding.banner.setDataList(bannerNarrowItems)
                    // The banner is given its data before it is started, so it starts with the
                    // current module's items.
                    mBinding.banner.start()
                } else {
                    mBinding.banner.visibility = View.GONE
                }
            } else {
                mBinding.banner.visibility = View.GONE
            }
        }
        else -> {
            ToastUtils.showShort(getString(R.string.network_error_tips))
            mBinding.menuShad.visibility = View.GONE
            mBinding.integralShad.visibility = View.GONE
            mBinding.banner.visibility = View.GONE
            mBinding.menuShadNor.visibility = View.VISIBLE
        }
    }
    // Runs after either branch, so the loading placeholder is replaced even when the request
    // fails.
    mBinding.loading.showContent()
}
