/*
 * Sends one-off GET requests through a shared OkHttp client and reports the outcome through two
 * callbacks.
 */
package com.velvania.shopper.util

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Fire-and-forget GET requests outside the shop API (notification view pings): the answer comes
 * back on OkHttp's thread, onSuccess with the body of a 2xx answer, onError otherwise.
 */
object NetworkUtils {

    /**
     * One client serves every call, so connections and threads are pooled across requests.
     */
    private val client = OkHttpClient()

    fun sendGetRequest(url: String, onSuccess: (String) -> Unit, onError: (IOException) -> Unit) {
        // Request.Builder.url throws IllegalArgumentException for a malformed URL. That becomes
        // onError on the calling thread, and no request is sent.
        val request = try {
            Request.Builder().url(url).get().build()
        } catch (e: IllegalArgumentException) {
            onError(IOException("Invalid URL: $url", e))
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                onError(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response after the callback runs; the body is read fully into a
                // string first, so onSuccess gets plain text.
                response.use {
                    if (it.isSuccessful) {
                        onSuccess(it.body?.string() ?: "")
                    } else {
                        // A non-2xx answer, such as 404, arrives as an IOException with the text
                        // "HTTP 404 for" followed by the URL.
                        onError(IOException("HTTP ${it.code} for $url"))
                    }
                }
            }
        })
    }
}
