/*
 * Copies each non-null profile's id, unionId, nickname, head image, description and tag into a
 * UserInfo and opens profile editing with it under "/user_profile"; null is ignored.
 */
package com.mivarex.bsamagent

import androidx.lifecycle.Observer
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.SocialUserProfile
import com.mivarex.bsamagent.core.data.UserInfo

object ProfileModifyObserver : Observer<SocialUserProfile?> {
    override fun onChanged(t: SocialUserProfile?) {
        t?.run {
            val userInfo = UserInfo(
                t.id,
                t.unionId,
                t.nickName,
                t.headImg,
                t.description,
                t.tag
            )
            CommonStartActivity.startProfileModifyPage(userInfo, "/user_profile")
        }
    }
}
