/*
 * Builds a new MineViewModelFactory on every call from the agent account repository, which it gets
 * using the app-wide CoreCenter context rather than a fragment's context.
 */
package com.mivarex.bsamagent.mine

import androidx.lifecycle.ViewModelProvider
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.injection.Injection

internal object ViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return MineViewModelFactory(
            Injection.provideAgentAccountRepository(
                CoreCenter.context
            )
        )
    }
}
