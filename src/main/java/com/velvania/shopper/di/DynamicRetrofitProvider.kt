/*
 * Each createService call builds a fresh Retrofit around the injected client and converter, so
 * services made here share the timeouts, logging and lenient Gson of the fixed ones.
 */
package com.velvania.shopper.di

import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import javax.inject.Inject

/**
 * Builds a Retrofit service for a base URL known only at run time (e.g. a search vendor), over the
 * app's one OkHttp client and converter.
 */
class DynamicRetrofitProvider @Inject constructor(
    private val converterFactory: Converter.Factory,
    private val okHttpClient: OkHttpClient
) {

    /**
     * baseUrl must parse as an HTTP URL ending in a slash, or Retrofit throws.
     */
    fun <T> createService(baseUrl: String, service: Class<T>): T =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(converterFactory)
            .build()
            .create(service)
}
