/*
 * Uses the same follow-tab login check as checkLoginAndLoadData, but loads the first page of the
 * post list instead of categories. Circle businesses also request banner and followed-circle data
 * before the list.
 */
package com.mivarex.bsamagent.detail.ui

import android.content.Context
import android.view.View
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.detail.R

internal suspend fun ForumFragment.checkLoginAndLoadList(ctx: Context) {
    val isNotLoggedIn = isFollowTab() && !Injection.provideMediatorRepository(ctx).isLogin()
    checkAndReleaseVideo()
    // When logged out on the follow tab, nothing is requested and the login container replaces the
    // loading view.
    if (!isNotLoggedIn) {
        binding.loading.showLoading()
        resetLoadingTopMargin(1)
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, binding.loading))
        if (isCircleBusiness()) {
            model.loadCircleBannerData(true, 0, 30, businessType)
            model.loadCircleFollowedData(true, 0, 10)
        }
        model.loadData(
            true, 0, 10,
            requestBusinessType, businessId, mSortType, categoryId
        )
    } else {
        binding.loading.visibility = View.GONE
        binding.clLogin.visibility = View.VISIBLE
    }
}
