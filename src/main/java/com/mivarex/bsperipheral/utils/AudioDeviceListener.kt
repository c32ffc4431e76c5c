/*
 * Fans out audio device hot-plug events from one platform AudioDeviceCallback to any number of app
 * listeners. The singleton keeps a list of MyAudioDeviceCallback listeners, and its one
 * AudioDeviceCallback loops over that list, forwarding each added or removed device array. Adding
 * and removing listeners is separate from platform registration. A listener hears events only
 * while the callback is registered with AudioManager, from registerUsbHeadsetListener until
 * unregisterUsbHeadsetListener.
 */
package com.mivarex.bsperipheral.utils

import android.content.Context
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager

/**
 * AudioDeviceListener
 */

object AudioDeviceListener {
    /**
     * Listeners are notified in the order they were added. Re-adding one moves it to the end.
     */
    private var myAudioDeviceCallbackList : ArrayList<MyAudioDeviceCallback> = ArrayList()

    interface MyAudioDeviceCallback{
        fun onAudioDevicesAdded(addedDevices: Array<AudioDeviceInfo>)
        fun onAudioDevicesRemoved(removedDevices: Array<AudioDeviceInfo>)
    }

    /**
     * A single stored instance is needed so that unregisterAudioDeviceCallback receives the same
     * object that was registered. A fresh object would not be removed.
     */
    private val mAudioDeviceCallback = object : AudioDeviceCallback() {
        override fun onAudioDevicesAdded(addedDevices: Array<AudioDeviceInfo>) {
            for (audioDeviceCallback in myAudioDeviceCallbackList) {
                audioDeviceCallback.onAudioDevicesAdded(addedDevices)
            }
        }

        override fun onAudioDevicesRemoved(removedDevices: Array<AudioDeviceInfo>) {
            for (audioDeviceCallback in myAudioDeviceCallbackList) {
                audioDeviceCallback.onAudioDevicesRemoved(removedDevices)
            }
        }
    }

    fun addAudioDeviceCallback(audioDeviceCallback : MyAudioDeviceCallback){
        // Removing before adding keeps the list free of duplicates, so each listener gets each
        // event once.
        if (myAudioDeviceCallbackList.contains(audioDeviceCallback)) {
            myAudioDeviceCallbackList.remove(audioDeviceCallback)
        }
        myAudioDeviceCallbackList.add(audioDeviceCallback)
    }

    fun removeAudioDeviceCallback(audioDeviceCallback : MyAudioDeviceCallback) {
        if (myAudioDeviceCallbackList.contains(audioDeviceCallback)) {
            myAudioDeviceCallbackList.remove(audioDeviceCallback)
        }
    }

    /**
     * 监听耳机热拔插
     */
    fun registerUsbHeadsetListener(context: Context?){
        // A null context makes registration a no-op.
        context?.let {
            val mAudioManager: AudioManager = it.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // A null Handler makes AudioManager deliver the callbacks on the main thread.
            mAudioManager.registerAudioDeviceCallback(mAudioDeviceCallback, null)
        }
    }

    fun unregisterUsbHeadsetListener(context: Context?){
        context?.let {
            val mAudioManager: AudioManager = it.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            mAudioManager.unregisterAudioDeviceCallback(mAudioDeviceCallback)
        }
    }
}
