package com.obdevex.aizo.ble.lib

import android.content.Context
import com.obdevex.aizo.base.AizoProvider
import com.obdevex.aizo.ble.util.ALifeScope

/** The application the devices work in: the one the SDK's provider was created with. */
internal val getAiApplication: Context?
    get() = AizoProvider.context

/**
 * One scope for the devices' callbacks. A device's close() closes it, which cancels the pending
 * callbacks; the scope stays usable for the next connection (autoRecreate).
 */
internal val getLifeScope: ALifeScope? by lazy { ALifeScope(true) }
