/*
 * Keeps the app's web-service token and the signed-in customer's hash fresh, and signs the
 * customer out when a logged-in session has no hash. Each entry point first checks expiry against
 * CustomerValues through shouldRefresh. It then claims a per-operation flag under the object's
 * lock and runs a blocking network call, which writes new values back into CustomerValues and
 * clears the flag in finally. init must run first; otherwise tokenControl, newToken and
 * hashControl log an error and return. newToken and newHash block their caller until a refresh
 * already under way finishes.
 */
package com.velvania.shopper

import com.facebook.login.LoginManager
import com.velvania.model.data.CartCountChangeData
import com.velvania.shopper.app_modules.login_logout.LoginActivity
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.currentMiles
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object TokenManagment {

    /**
     * A refresh starts once 3600 seconds or fewer remain, which includes tokens that have already
     * expired (negative remaining time).
     */
    private const val REFRESH_THRESHOLD_SECONDS = 3600 // 1 hora
    /**
     * The flags are volatile because the wait loops in newToken and newHash read them outside the
     * lock, and the finally blocks reset them without it.
     */
    @Volatile
    private var isLoggingOut = false
    @Volatile
    private var isRefreshingHash = false
    @Volatile
    private var isRefreshingToken = false

    /**
     * Reading this before init throws, so the public entry points test isInitialized first.
     */
    internal lateinit var service: Service

    fun init(service: Service) {
        this.service = service
    }

    /**
     * The check and the set happen under the same lock, so only one caller gets true. That caller
     * must run the refresh, whose finally resets the flag.
     */
    private fun tryStartTokenRefresh(): Boolean = synchronized(this) {
        if (isRefreshingToken) false else { isRefreshingToken = true; true }
    }

    private fun tryStartHashRefresh(): Boolean = synchronized(this) {
        if (isRefreshingHash) false else { isRefreshingHash = true; true }
    }

    private fun tryStartLogout(): Boolean = synchronized(this) {
        if (isLoggingOut) false else { isLoggingOut = true; true }
    }

    fun tokenControl() {
        if (::service.isInitialized.not()) {
            Logger.e("TokenManagment: serviceRefactor not initialized")
            return
        }

        val customerValues = CustomerValues
        val tokenEndTime = customerValues.tokenEndTime
        Logger.i("tokenControl: tokenEndTime=$tokenEndTime")

        // Example: with tokenEndTime at now plus 7200000 ms, 7200 seconds remain, which is more
        // than 3600, so nothing is done.
        if (!shouldRefresh(tokenEndTime, "Token")) return

        if (tryStartTokenRefresh()) {
            Logger.i("tokenControl: token expired, refreshing token")
            refreshToken()
        } else {
            Logger.i("tokenControl: already refreshing token, skipping")
        }
    }

    fun newToken() {
        if (::service.isInitialized.not()) {
            Logger.e("TokenManagment: serviceRefactor not initialized")
            return
        }

        // Unlike tokenControl, this refreshes without checking expiry.
        if (tryStartTokenRefresh()) {
            refreshToken()
        } else {
            Logger.i("newToken: waiting for ongoing token refresh")
            // The losing caller polls every 100 ms until the winner's finally clears the flag. It
            // never learns whether that refresh succeeded.
            while (isRefreshingToken) {
                Thread.sleep(100)
            }
            Logger.i("newToken: token refresh completed")
        }
    }

    /**
     * runBlocking holds the calling thread until authLogin returns.
     */
    private fun refreshToken() = runBlocking {
        try {
            val passMap = hashMapOf<String, Any>(
                "pass" to ApplicationsManager.appConfig().ws_password
            )

            val response = service.authLogin(ApplicationsManager.appConfig().ws_user, passMap)

            if (response.isSuccessful) {
                // An early return on a null body still runs finally, so the flag is cleared.
                val result = response.body() ?: return@runBlocking null
                if (result.success) {
                    val item = result.data
                    CustomerValues.let {
                        // If data is missing, the token becomes empty and the end time 0.
                        // shouldRefresh reports 0 as expired, so the next tokenControl tries
                        // again.
                        it.token = item?.token ?: ""
                        it.tokenEndTime = item?.expirationTime?.currentMiles() ?: 0L
                        // The result is only logged and does not change control flow.
                        shouldRefresh(it.tokenEndTime, "Token New Time")
                    }
                } else {
                    Logger.i("refreshToken: success=false, message=${result.message}")
                }
            } else {
                val errorMsg = response.errorBody()?.string() ?: ""
                Logger.i("refreshToken errorBody=$errorMsg")
            }
        } catch (e: Exception) {
            Logger.e("refreshToken exception: ${e.message}")
        } finally {
            // This runs on every path, including exceptions and early returns. Without it, later
            // refreshes would always be skipped and waiters in newToken would spin forever.
            isRefreshingToken = false
        }
    }

    /**
     * The expiry is given in milliseconds and compared in whole seconds. Example: an expiry at now
     * plus 1800 s leaves 1800, which is at most 3600, so the result is true.
     */
    private fun shouldRefresh(expiryTimeMs: Long, name: String): Boolean {
        val currentTimeSec = System.currentTimeMillis() / 1000
        val expiryTimeSec = expiryTimeMs / 1000
        val remainingSec = expiryTimeSec - currentTimeSec
        val shouldRefresh = remainingSec <= REFRESH_THRESHOLD_SECONDS
        Logger.i("Refresh check for $name,remainingSec=$remainingSec sec, shouldRefresh=$shouldRefresh")
        return shouldRefresh
    }

    fun hashControl() {
        val customerValues = CustomerValues
        Logger.i("hashControl customerHashEndTime=${customerValues.customerHashEndTime}")

        if (::service.isInitialized.not()) {
            Logger.e("TokenManagment: serviceRefactor not initialized")
            return
        }

        when {
            customerValues.customerHash.isNotEmpty() -> {
                Logger.i("HASH--------------------")
                // The hash end time is kept in seconds and is scaled to milliseconds for
                // shouldRefresh.
                if (shouldRefresh(customerValues.customerHashEndTime*1000, "Platform")) {
                    if (tryStartHashRefresh()) {
                        Logger.i("hashControl: token expired, refreshing customer hash")
                        refreshCustomerHash()
                    } else {
                        Logger.i("hashControl: already refreshing hash, skipping")
                    }
                }

            }
            // This branch is reached only when the hash is empty. A logged-in customer without a
            // hash is logged out.
            customerValues.isLogin -> {
                if (tryStartLogout()) {
                    Logger.i("hashControl: no hash, logging out")
                    logoutService()
                } else {
                    Logger.i("hashControl: already logging out, skipping")
                }
            }
            else -> Unit
        }
    }

    /**
     * This refreshes the hash without checking expiry. If a refresh is already running, the caller
     * polls until it finishes.
     */
    fun newHash(){
        if (tryStartHashRefresh()) {
            Logger.i("newHash: starting hash refresh")
            refreshCustomerHash()
        } else {
            Logger.i("newHash: waiting for ongoing hash refresh")
            while (isRefreshingHash) {
                Thread.sleep(100)
            }
            Logger.i("newHash: hash refresh completed")
        }
    }


    private fun refreshCustomerHash() = runBlocking {
        // The current hash is added to the default parameters and sent so the platform can issue a
        // replacement.
        val params = Config.getDefaultParams().apply {
            put("CustomerHash", CustomerValues.customerHash)
        }
        try {
            val response = service.platformRefreshTokenSuspend(params)

            Logger.i("refreshCustomerHash: response.isSuccessful=${response.isSuccessful}, code=${response.code()}")
            if (response.isSuccessful) {
                Logger.i("refreshCustomerHash: body=${response.body()}")
                val customerHash = response.body()?.data
                // When data is null, the stored hash and end time are left as they were.
                if (customerHash == null) {
                    Logger.i("refreshCustomerHash: body.data is null")
                    return@runBlocking
                }

                // A null customer_hash is stored as an empty string. The next hashControl then
                // takes the logout branch if isLogin is still true.
                CustomerValues.customerHash = customerHash.customer_hash?: ""
                CustomerValues.customerHashEndTime = customerHash.customer_hash_end_time?: 0L
                shouldRefresh(CustomerValues.customerHashEndTime * 1000, "Platform New Token")
            }else{
                val errorMsg =  response.errorBody()?.string() ?: ""
                Logger.i("refreshCustomerHash errorBody=$errorMsg")
            }
        } catch (e: Exception) {
            Logger.e("refreshCustomerHash exception: ${e.message}")
        }finally {
            isRefreshingHash = false
        }
    }

    /**
     * Fetches a new token with the same configured ws credentials as refreshToken. On success it
     * stores that token, clears both address ids, publishes logged-out and empty-cart events,
     * signs out of Facebook and Google where used, and clears the customer data.
     */
    private fun logoutService() {
        runBlocking {
            val apiConfig = ApplicationsManager.appConfig()
            Logger.i("logoutService start – logging out user")

            try {

                val passMap = hashMapOf<String, Any>(
                    "pass" to apiConfig.ws_password
                )

                val response = service.authLogin(apiConfig.ws_user, passMap)

                Logger.i("logoutService: response.isSuccessful=${response.isSuccessful}, code=${response.code()}")

                if (response.isSuccessful) {
                    Logger.i("logoutService: body=${response.body()}")
                    val responseData = response.body()
                    if (responseData == null) {
                        Logger.i("logoutService: response.body() is null")
                        return@runBlocking
                    }

                    if (responseData.success) {
                        // Customer state changes only when the login succeeds. On any failure
                        // CustomerValues is left unchanged, so a later hashControl with the same
                        // state calls this again.
                        with(CustomerValues) {
                            token = responseData.data?.token ?: ""
                            tokenEndTime = responseData.data?.expirationTime?.currentMiles() ?: 0L
                            deliveryAddressId = ""
                            invoiceAddressId = ""
                        }
                        RxBus.publish(Events.LoginStatusChanged(isLogin = false, itemCount = 0))
                        RxBus.publish(Events.CartCountChanged(CartCountChangeData(0.0, false)))

                        // The comparison with true treats a null flag as not logged in through
                        // Facebook.
                        if (CustomerValues.isLoginFacebook == true) {
                            LoginManager.getInstance().logOut()
                        }
                        if (CustomerValues.isLoginGoogle == true) {
                            // The Google sign-out runs on a separate IO coroutine that is not
                            // awaited, so it can still be running after this method returns.
                            CoroutineScope(Dispatchers.IO).launch {
                                LoginActivity.googleLogOut()
                            }
                        }
                        with(CustomerValues) {
                            clearCustomerInformations()
                            customerGroupId = ""
                        }
                        Logger.i("logoutService: logout completed")
                    } else {
                        Logger.i("logoutService: success=false, message=${responseData.message}")
                    }
                } else {
                    Logger.e("logoutService errorBody=${response.errorBody()?.string() ?: ""}")
                }
            } catch (e: Exception) {
                Logger.e("logoutService exception: ${e.message}")
            } finally {
                // Clearing the flag here lets a failed logout be retried by the next hashControl
                // call.
                isLoggingOut = false
            }
        }
    }


}
