/*
 * Supplies the activity's ViewModelStore as a function value, read anew on each invoke.
 */
package com.mivarex.bsamagent

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
