/*
 * Process-wide singleton holding at most one BsBE20Device and a music-processing repository. init
 * must run first: it prepares GaiaClientService, initialises the repository and stores the
 * Application. connect requires that Application, and the fit-test requests pass it to the request
 * manager. Device commands go to the current device and are skipped when there is none; EQ calls
 * go to the repository.
 */
package com.mivarex.flutter_qualcomm.earphone

import android.app.Application

import com.mivarex.flutter_qualcomm.musicprocess.MusicProcessingRepository
import com.mivarex.flutter_qualcomm.musicprocess.MusicProcessingRepositoryImpl
import com.qualcomm.qti.gaiaclient.core.GaiaClientService
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.FitTestState
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.PreSet
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.EarbudFitPlugin
import com.qualcomm.qti.gaiaclient.core.requests.qtil.SetEarbudFitTestRequest

object BsBe20flManager {
    private var mContext: Application? = null
    private var mBE20Device: BsBE20Device? = null
    private var mMusicProcessingRepository: MusicProcessingRepository = MusicProcessingRepositoryImpl()
    fun init(context: Application) {
        GaiaClientService.prepare(context)
        mMusicProcessingRepository.init()
        mContext = context
    }

    fun connect(address: String, requestDeviceInfo: BsBE20Device.RequestDeviceInfo, receiveMsg: BsBE20Device.ReceiveMsg) {
        // Throws when init has not run.
        if (mContext == null) throw RuntimeException("context must not be empty")
        // A new connect disconnects and replaces the previous device.
        mBE20Device?.disconnect()
        mBE20Device = BsBE20Device(mContext!!, address, requestDeviceInfo, receiveMsg)
    }

    fun sendCommand(data: ByteArray) {
        mBE20Device?.sendCommand(data)
    }

    fun disconnect() {
        mBE20Device?.disconnect()
    }

    /**
     * Starting and stopping differ only in FitTestState; results come back through the given
     * FitListener.
     */
    fun startCheckFit(param: EarbudFitPlugin.FitListener) {
        val request = SetEarbudFitTestRequest(FitTestState.START, param)
        val manager = GaiaClientService.getRequestManager()
        manager.execute(mContext, request)
    }

    fun stopFit(param: EarbudFitPlugin.FitListener) {
        val request = SetEarbudFitTestRequest(FitTestState.STOP, param)
        val manager = GaiaClientService.getRequestManager()
        manager.execute(mContext, request)
    }

    /**
     * index is wrapped in a PreSet and handed to the repository as the selected set.
     */
    fun setEq(index: Int) {
        mMusicProcessingRepository.selectSet(PreSet(index))
    }

    /**
     * Throws if no preset is selected, because the null is forced with !!.
     */
    fun getEq(): Int {
        return mMusicProcessingRepository.getSelectedPreSet()?.value!!
    }
}
