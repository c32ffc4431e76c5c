/*
 * Fragment base whose onBackPressed returns true, letting BaseActivity proceed with back.
 */
package com.mivarex.bsamagent.core

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {

    open fun onBackPressed(): Boolean = true

}
