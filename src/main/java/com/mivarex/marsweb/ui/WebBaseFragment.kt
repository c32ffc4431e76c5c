/*
 * A base fragment whose onBackPressed tells the hosting activity whether to continue with the
 * default back action.
 */
package com.mivarex.marsweb.ui

import androidx.fragment.app.Fragment

open class WebBaseFragment : Fragment(){

  /**
    * @brief 通知fragment显示后退按钮被点击了
    * @return true：fragment返回true，fragment同样会调用super.onBackPressed()；false：fragment应该截断onBackPressed
    *     fragment默认返回true
    */
  open fun onBackPressed() = true
}
