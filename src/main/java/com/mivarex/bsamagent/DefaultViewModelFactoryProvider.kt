/*
 * Supplies the activity's default ViewModel factory as a function value, read anew on each invoke.
 */
package com.mivarex.bsamagent

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
