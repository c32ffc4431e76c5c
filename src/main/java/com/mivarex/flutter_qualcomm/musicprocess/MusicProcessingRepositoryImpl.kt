package com.mivarex.flutter_qualcomm.musicprocess

import com.qualcomm.qti.gaiaclient.core.GaiaClientService
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.PreSet
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.MusicProcessingSubscriber
import com.qualcomm.qti.gaiaclient.core.requests.qtil.SetPresetRequest

/**
 * Asks the earbuds for a preset and keeps the one they publish as selected. Before the earbuds
 * publish one, there is no selected preset.
 */
class MusicProcessingRepositoryImpl : MusicProcessingRepository {
    private var selectedPreSet: PreSet? = null

    private val subscriber = MusicProcessingSubscriber { preset -> selectedPreSet = preset }

    override fun init() {
        GaiaClientService.getPublicationManager().subscribe(subscriber)
    }

    override fun selectSet(preSet: PreSet) {
        GaiaClientService.getRequestManager().execute(GaiaClientService.getContext(), SetPresetRequest(preSet))
    }

    override fun getSelectedPreSet(): PreSet? = selectedPreSet
}
