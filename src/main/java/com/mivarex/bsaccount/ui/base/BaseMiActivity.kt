/*
 * Pins the text scale at two points: when the base context is attached and on every resources
 * lookup. Each point sets the configuration's fontScale to 1.0.
 */
package com.mivarex.bsaccount.ui.base

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import miuix.appcompat.app.AppCompatActivity

/**
 * Keeps the font scale fixed at 1.0 regardless of the system setting.
 */
abstract class BaseMiActivity : AppCompatActivity() {

    override fun getResources(): Resources {
        val resources: Resources = super.getResources()
        val configuration = resources.configuration
        // A configuration context is rebuilt only when the scale differs, so when it is already
        // 1.0 the super resources are returned and no context is created.
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f
            val context = super.createConfigurationContext(configuration)
            return context.resources
        }
        return resources
    }

    override fun attachBaseContext(base: Context) {
        val configuration: Configuration = base.resources.configuration
        configuration.fontScale = 1.0f
        super.attachBaseContext(base.createConfigurationContext(configuration))
    }

}
