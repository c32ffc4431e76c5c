/*
 * Base ViewModel that implements data binding's Observable and also listens to the core download
 * manager. On construction it registers a listener that forwards download and task status changes
 * to the abstract methods subclasses implement, and onCleared unregisters that listener. Property
 * callbacks live in a PropertyChangeRegistry created when the first one is added. notifyChange and
 * notifyPropertyChanged return early until a callback has been added.
 */
package com.mivarex.bsamagent.detail.model

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.ViewModel

import com.mivarex.bsamagent.butler.OnStatusChangedListener
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.TaskStatus
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.injection.Injection

import kotlin.jvm.Transient

abstract class ObservableViewModel : ViewModel(), Observable{

    /**
     * Created when the first callback is added; while null, removing and notifying callbacks
     * does nothing.
     */
    @Transient
    var callbacks: PropertyChangeRegistry? = null

    /**
     * Held in a field so that onCleared can remove the same instance that init registered.
     */
    private val onStatusChangedListener = object : OnStatusChangedListener {
        override fun onAppDownloadStatusChanged(pkg: String, status: APPStatus) {
            downloadStatusChanged(pkg, status)
        }

        override fun onAppTaskStatusChanged(status: TaskStatus) {
            appTaskStatusChanged(status)
        }
    }

    init {
        // Removal in onCleared calls provideCoreDownloadManager again, so it takes effect only if
        // both calls reach the manager that holds this listener.
        Injection.provideCoreDownloadManager(CoreCenter.context)
            .addOnStatusChangedListener(onStatusChangedListener)
    }

    abstract fun downloadStatusChanged(pkg: String, status: APPStatus)

    abstract fun appTaskStatusChanged(status: TaskStatus)

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        // The lock covers only creating the registry, so two threads cannot each create one; the
        // add itself runs outside the lock.
        synchronized(this) {
            if (callbacks == null) {
                callbacks = PropertyChangeRegistry()
            }
        }
        callbacks?.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        synchronized(this) {
        }
        callbacks?.remove(callback)
    }

    fun notifyChange() {
        synchronized(this) {
            if (callbacks == null) {
                return
            }
        }
        // Field id 0 is data binding's id for "all properties", so observers refresh every bound
        // property.
        callbacks?.notifyCallbacks(this, 0, null)
    }

    fun notifyPropertyChanged(fieldId: Int) {
        synchronized(this) {
            if (callbacks == null) {
                return
            }
        }
        // fieldId is expected to be a generated binding id for the single property that changed.
        callbacks?.notifyCallbacks(this, fieldId, null)
    }

    override fun onCleared() {
        super.onCleared()
        Injection.provideCoreDownloadManager(CoreCenter.context)
            .removeStatusChangedListener(onStatusChangedListener)
    }

}
