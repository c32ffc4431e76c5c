/*
 * Decides on entering the forum whether to show the login prompt or start loading categories, then
 * may request recommended posts. The login check applies only on the follow tab, so other tabs
 * load even when logged out. Any playing video is released first, whichever branch runs.
 */
package com.mivarex.bsamagent.detail.ui

import android.content.Context
import android.util.Log
import android.view.View
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.detail.R

internal suspend fun ForumFragment.checkLoginAndLoadData(ctx: Context) {
    val isNotLoggedIn = isFollowTab() && !Injection.provideMediatorRepository(ctx).isLogin()
    checkAndReleaseVideo()
    if (!isNotLoggedIn) {
        binding.loading.showLoading()
        resetLoadingTopMargin(1)
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, binding.loading))
        model.loadCategoryData()
    } else {
        binding.loading.visibility = View.GONE
        binding.clLogin.visibility = View.VISIBLE
    }

    // Recommendations are requested even when the login prompt is shown.
    if (isShowRemend) {
        // Non-game businesses pass their numeric id instead of a game id
        if (isNonGameBusiness()) {
            // A non-numeric businessId falls back to 0: "abc" logs an error and requests with id
            // 0.
            var businessIdInt = 0
            try {
                businessIdInt = businessId.toInt()
            } catch (e: Exception) {
                Log.e("ForumFragment", "invalid circle id $businessId")
            }
            model.getPostRecommend("", businessIdInt)
        } else {
            model.getPostRecommend(businessId, 0)
        }
    }
}
