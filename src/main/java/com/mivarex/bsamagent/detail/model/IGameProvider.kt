/*
 * Declares one method that supplies a game, which may be null.
 */
package com.mivarex.bsamagent.detail.model

import com.mivarex.bsamagent.core.data.Game

interface IGameProvider {
    fun provideGame(): Game?
}
