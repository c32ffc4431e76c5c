/*
 * Fixed document links for the login and agreement screens; AuthorizedPromptDialog turns the
 * account pair and the agent pair into clickable text.
 */
package com.mivarex.bsamagent.core.login

object AccountConst {

    /**
     * The dialog attaches this pair to the first occurrences of the policy and privacy labels in
     * its agreement text.
     */
    const val ACCOUNT_POLICY_URL = "https://docs.vendor.example/res/doc/eula_account.html?region=default&lang=zh_CN"
    const val ACCOUNT_PRIVACY_URL = "https://docs.vendor.example/res/doc/privacy_account.html?region=default&lang=zh_CN"

    /**
     * The dialog attaches this pair to the last occurrences of the same labels.
     */
    const val AGENT_POLICY_URL = "https://docs.vendor.example/res/doc/eula_game.html?lang=zh_CN&region=cn"
    const val AGENT_PRIVACY_URL = "https://docs.vendor.example/res/doc/privacy_game.html?lang=zh_CN&region=cn"

    const val TOOLBOX_POLICY_URL = "https://docs.vendor.example/res/doc/eula_toolbox_ext.html?region=cn&lang=zh_CN"
    const val TOOLBOX_PRIVACY_URL = "https://docs.vendor.example/res/doc/privacy_toolbox_android.html?lang=zh_CN"

    const val UDESK_POLICY_URL = "https://www.udesk.cn/terms_service.html"
}
