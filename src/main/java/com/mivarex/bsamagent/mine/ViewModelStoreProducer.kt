/*
 * Resolves the ViewModelStore lazily: each call runs the owner producer again and returns that
 * owner's store.
 */
package com.mivarex.bsamagent.mine

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
