/*
 * Holds one shared float constant for other code to reference.
 */
package com.mivarex.bsamagent.core

object CoreConstant {
    const val AUTO_UPDATE_LIMIE_TEMPERATURE: Float = 37.0f
}
