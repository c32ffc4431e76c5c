/*
 * Creates a MineViewModel with the supplied account repository on each create call, ignoring
 * modelClass; each call returns a new instance.
 */
package com.mivarex.bsamagent.mine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.mivarex.bsamagent.core.data.source.repository.AgentAccountRepository

class MineViewModelFactory(private val accountRepository: AgentAccountRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MineViewModel(accountRepository) as T
    }
}
