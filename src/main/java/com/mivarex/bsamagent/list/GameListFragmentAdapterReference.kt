/*
 * Exposes GameListFragment's adapter as a bound mutable property reference: get reads it from the
 * receiver fragment, and set casts the value to MultiTypeAdapter before storing it.
 */
package com.mivarex.bsamagent.list

import com.drakeet.multitype.MultiTypeAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class GameListFragmentAdapterReference(fragment: GameListFragment) :
    MutablePropertyReference0Impl(
        fragment, GameListFragment::class.java, "adapter",
        "getAdapter()Lcom/drakeet/multitype/MultiTypeAdapter;", 0
    ) {
    override fun get(): Any? = (receiver as GameListFragment).adapter

    override fun set(value: Any?) {
        (receiver as GameListFragment).adapter = value as MultiTypeAdapter
    }
}
