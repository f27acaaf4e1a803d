/*
 * Reads the install referrer from the Play referrer service and copies its UTM parameters into
 * `Share` and Firebase user properties. `setupInstallReferrer` builds a client and starts an
 * asynchronous connection. On an OK response, the listener reads the referrer string, passes it to
 * `processReferrerDetails`, and ends the connection. `processReferrerDetails` parses the string as
 * a query and stores each of five `utm_` values it finds. `referrerClient` is the state shared by
 * setup, the callback and `cleanup`, which ends the connection and clears the field.
 */
package com.velvania.shopper.manager

import android.content.Context
import android.net.Uri
import android.os.RemoteException
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvania.shopper.util.Share

class InstallReferrerManager(
    private val context: Context,
    private val firebaseAnalytics: FirebaseAnalytics
) {
    /**
     * Null before setup and after cleanup; the callback reads this field rather than a captured
     * local, so it sees whatever client was last assigned.
     */
    private var referrerClient: InstallReferrerClient? = null

    companion object {
        private const val TAG = "InstallReferrerManager"
    }

    fun setupInstallReferrer(firebaseDebug: Boolean = false) {
        // A new client is built on every call to setup.
        referrerClient = InstallReferrerClient.newBuilder(context).build()
        
        // startConnection returns at once; the response code arrives later through this listener.
        referrerClient?.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        try {
                            // The outer installReferrer is the details object and its
                            // installReferrer is the raw referrer string; reading it can throw
                            // RemoteException.
                            val response = referrerClient?.installReferrer
                            response?.installReferrer?.let { referrerUrl ->
                                processReferrerDetails(referrerUrl)
                            }
                            // Reached only when reading succeeds; if the read throws, the
                            // connection is left for `cleanup` to end.
                            referrerClient?.endConnection()
                        } catch (e: RemoteException) {
                            Log.e(TAG, "Error getting install referrer", e)
                        }
                    }
                    // These branches only log; no retry is attempted, and response codes not
                    // listed here are ignored.
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        Log.d(TAG, "InstallReferrer: Feature not supported")
                    }
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                        Log.d(TAG, "InstallReferrer: Service unavailable")
                    }
                }
            }

            // Only logs; the client does not reconnect here.
            override fun onInstallReferrerServiceDisconnected() {
                Log.d(TAG, "InstallReferrer service disconnected")
            }
        })
    }
    
    private fun processReferrerDetails(referrerUrl: String?) {
        // Null or empty input returns before anything is written to `Share` or Firebase.
        if (referrerUrl.isNullOrEmpty()) {
            Log.d(TAG, "Referrer URL is null or empty, nothing to process.")
            return
        }

        Log.d(TAG, "Processing referrer details: $referrerUrl")

        // Prefix '?' so the referrer string is parsed as a query
        val uri = Uri.parse("?$referrerUrl")

        // Helper function to extract and store parameter
        fun extractAndStoreUtmParameter(parameterName: String, firebasePropertyName: String) {
            // Absent parameters are skipped, so no value is written for them; `Share` uses the
            // `utm_` key while Firebase uses the short property name.
            uri.getQueryParameter(parameterName)?.let { value ->
                Share.put(parameterName, value)
                firebaseAnalytics.setUserProperty(firebasePropertyName, value)
            }
        }

        // UTM parameters to check and store
        extractAndStoreUtmParameter("utm_source", "source")
        extractAndStoreUtmParameter("utm_medium", "medium")
        extractAndStoreUtmParameter("utm_campaign", "campaign")
        extractAndStoreUtmParameter("utm_term", "term")
        extractAndStoreUtmParameter("utm_content", "content")
    }
    
    /**
     * The null-safe call makes this a no-op when setup never ran or cleanup already ran.
     */
    fun cleanup() {
        referrerClient?.endConnection()
        referrerClient = null
    }
}
