/*
 * The result LiveData goes from loading to success or error. The first database value decides,
 * through shouldFetch, whether to call the network; while the call runs, database changes are
 * re-sent as loading. Afterwards the answer is saved and a fresh database query feeds success, or
 * the old source feeds error with the message. Subclasses supply the four abstract steps, and
 * loadFromDb runs from the constructor, before a subclass's own initializers.
 */
package com.mivarex.bsamagent.core.data.source.repository

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.mivarex.bsamagent.core.AppExecutors2
import com.mivarex.bsamagent.core.data.Resource
import com.mivarex.bsamagent.core.retrofit.ApiEmptyResponse
import com.mivarex.bsamagent.core.retrofit.ApiErrorResponse
import com.mivarex.bsamagent.core.retrofit.ApiResponse
import com.mivarex.bsamagent.core.retrofit.ApiSuccessResponse

/**
 * Serves a value from the database and, when shouldFetch says so, refreshes it over the network:
 * the call's result is saved on the disk executor and the database is read again. Built on the
 * main thread.
 */
abstract class NetworkBoundResource<ResultType, RequestType>
@MainThread constructor(private val appExecutors: AppExecutors2) {

    private val result = MediatorLiveData<Resource<ResultType>>()

    init {
        // Observers see loading with no data before the database answers.
        result.value = Resource.loading(null)
        val dbSource = loadFromDb()
        result.addSource(dbSource) { data ->
            result.removeSource(dbSource)
            if (shouldFetch(data)) {
                fetchFromNetwork(dbSource)
            } else {
                // Re-adding makes the source deliver its current value again, now as success,
                // followed by every later change.
                result.addSource(dbSource) { newData -> setValue(Resource.success(newData)) }
            }
        }
    }

    @MainThread
    private fun setValue(newValue: Resource<ResultType>) {
        // Skipping equal values stops observers from being told twice, for example when a re-added
        // source repeats the same row.
        if (result.value != newValue) {
            result.value = newValue
        }
    }

    private fun fetchFromNetwork(dbSource: LiveData<ResultType>) {
        val apiResponse = createCall()
        result.addSource(dbSource) { newData -> setValue(Resource.loading(newData)) }
        result.addSource(apiResponse) { response ->
            result.removeSource(apiResponse)
            result.removeSource(dbSource)
            when (response) {
                is ApiSuccessResponse -> {
                    appExecutors.diskIO().execute {
                        // This runs off the main thread because it writes to the database; the new
                        // query starts only afterwards, so it sees the saved rows.
                        saveCallResult(response.body)
                        appExecutors.mainThread().execute {
                            result.addSource(loadFromDb()) { newData -> setValue(Resource.success(newData)) }
                        }
                    }
                }
                is ApiEmptyResponse -> {
                    // With no body to save, the database is simply read again.
                    appExecutors.mainThread().execute {
                        result.addSource(loadFromDb()) { newData -> setValue(Resource.success(newData)) }
                    }
                }
                is ApiErrorResponse -> {
                    result.addSource(dbSource) { newData ->
                        setValue(Resource.error(response.errorMessage, newData))
                    }
                }
                else -> {}
            }
        }
    }

    fun asLiveData(): LiveData<Resource<ResultType>> = result

    @WorkerThread
    protected abstract fun saveCallResult(item: RequestType)

    @MainThread
    protected abstract fun shouldFetch(data: ResultType?): Boolean

    @MainThread
    protected abstract fun loadFromDb(): LiveData<ResultType>

    @MainThread
    protected abstract fun createCall(): LiveData<ApiResponse<RequestType>>
}
