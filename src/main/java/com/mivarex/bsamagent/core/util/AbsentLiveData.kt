package com.mivarex.bsamagent.core.util

import androidx.lifecycle.LiveData

/**
 * A LiveData that holds null: what a switchMap answers while there is nothing to load.
 */
class AbsentLiveData<T : Any?> private constructor() : LiveData<T>() {
    init {
        postValue(null)
    }

    companion object {
        fun <T> create(): LiveData<T> = AbsentLiveData()
    }
}
