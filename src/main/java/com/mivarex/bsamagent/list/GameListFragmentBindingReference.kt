/*
 * Exposes GameListFragment's binding as a bound mutable property reference; get reads it through
 * the receiver, and set casts to FragmentGameListBinding, throwing ClassCastException for other
 * types.
 */
package com.mivarex.bsamagent.list

import com.mivarex.bsamagent.databinding.FragmentGameListBinding
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class GameListFragmentBindingReference(fragment: GameListFragment) :
    MutablePropertyReference0Impl(
        fragment, GameListFragment::class.java, "binding",
        "getBinding()Lcom/mivarex/bsamagent/databinding/FragmentGameListBinding;", 0
    ) {
    override fun get(): Any? = (receiver as GameListFragment).binding

    override fun set(value: Any?) {
        (receiver as GameListFragment).binding = value as FragmentGameListBinding
    }
}
