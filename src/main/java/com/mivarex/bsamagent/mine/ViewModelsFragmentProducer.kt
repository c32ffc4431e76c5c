/*
 * Function object that always returns the fragment it was constructed with, where a fragment
 * producer is needed.
 */
package com.mivarex.bsamagent.mine

import androidx.fragment.app.Fragment

internal class ViewModelsFragmentProducer(private val viewModelsFragment: Fragment) :
    () -> Fragment {
    override fun invoke(): Fragment {
        return viewModelsFragment
    }
}
