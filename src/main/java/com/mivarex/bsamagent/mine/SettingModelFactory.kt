/*
 * Returns a new SettingViewModel on every create call, whatever modelClass names.
 */
package com.mivarex.bsamagent.mine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SettingModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SettingViewModel() as T
    }
}
