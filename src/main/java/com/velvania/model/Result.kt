/*
 * Screens branch over the four cases. Error and the two objects are Result<Nothing>, and with out
 * T they fit any Result<T>.
 */
package com.velvania.model

/**
 * The state of a request handed to the screens: its data, an error text, a refused session, or
 * still loading.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val message: String?) : Result<Nothing>()
    data object Unauthorized : Result<Nothing>()
    data object Loading : Result<Nothing>()
}
