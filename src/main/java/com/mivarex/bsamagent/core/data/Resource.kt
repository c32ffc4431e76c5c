package com.mivarex.bsamagent.core.data

/**
 * A value loaded by NetworkBoundResource together with its load state: LOADING while the database
 * copy is shown and the network call runs, SUCCESS with the stored value, ERROR with the message of
 * the failed call and the last stored value.
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?) {

    enum class Status { SUCCESS, ERROR, LOADING }

    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> error(msg: String, data: T?): Resource<T> = Resource(Status.ERROR, data, msg)

        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data, null)
    }
}
