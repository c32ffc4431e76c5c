/*
 * Abstract fragment holding a float offset that starts at 0, plus an abstract
 * resetLoadingTopMargin.
 */
package com.mivarex.bsamagent.core

import androidx.fragment.app.Fragment

abstract class BaseHomeFragment : Fragment() {
    var offset = 0f
    abstract fun resetLoadingTopMargin(offset: Float)
}
