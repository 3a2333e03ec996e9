/*
 * Models a request's state as one of four subclasses; only Success can carry data.
 */
package com.cyrivan.ff111.util

sealed class NetworkResponse<T>(val data: T? = null, val message: String? = null) {

    class Success<T>(data: T? = null, message: String? = null) : NetworkResponse<T>(data, message)
    /**
     * Error always passes null as data, keeping only the message.
     */
    class Error<T>(message: String?) : NetworkResponse<T>(null, message)
    /**
     * Loading and EmptyState carry neither data nor message, differing only by type.
     */
    class Loading<T>() : NetworkResponse<T>(null)
    class EmptyState<T>() : NetworkResponse<T>(null, null)
}
