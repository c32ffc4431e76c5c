/*
 * Builds a new BetaViewModel on the given AgentAccountRepository for every create call, ignoring
 * modelClass and casting it to T unchecked.
 */
package com.mivarex.bsamagent.mine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.mivarex.bsamagent.core.data.source.repository.AgentAccountRepository

class BetaVieModelFactory(private val agentAccountRepository: AgentAccountRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BetaViewModel(agentAccountRepository) as T
    }
}
