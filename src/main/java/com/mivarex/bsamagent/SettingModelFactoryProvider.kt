/*
 * Singleton function object that returns a new SettingModelFactory each time it is invoked.
 */
package com.mivarex.bsamagent

import androidx.lifecycle.ViewModelProvider
import com.mivarex.bsamagent.mine.SettingModelFactory

object SettingModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return SettingModelFactory()
    }
}
