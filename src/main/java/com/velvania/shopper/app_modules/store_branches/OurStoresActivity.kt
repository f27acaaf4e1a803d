/*
 * Shows the store branches fetched from the backend, either as a searchable list sorted by
 * distance from the device or as map markers. After permission handling (onCreate, then a grant or
 * deny callback), loadData runs, and its success path calls run() to build the list. onResume asks
 * for the last known location, writes it into Config and currencyLocation, and re-sorts the list
 * already loaded. The right action-bar button switches between run() and runMap() based on
 * runKind. onMapReady then places markers from the same addressList and opens the detail screen
 * from a marker.
 */
package com.velvania.shopper.app_modules.store_branches

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.firetrap.permissionhelper.action.OnDenyAction
import com.firetrap.permissionhelper.action.OnGrantAction
import com.firetrap.permissionhelper.helper.PermissionHelper
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvania.model.OurStoresItem
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.TokenManagment
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.custom_views.CustomDialog
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.IntentHelper
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.edgeToEdge
import com.velvania.shopper.util.extensions.gone
import com.velvania.shopper.util.extensions.invisible
import com.velvania.shopper.util.extensions.show
import com.velvania.shopper.util.extractDomainPart
import com.velvania.shopper.util.getApiErrorCode
import com.velvania.shopper.util.getApiMessage
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import retrofit2.Response

@AndroidEntryPoint
class OurStoresActivity : Hilt_OurStoresActivity(), OnMapReadyCallback {

    @Inject
    lateinit var service: Service

    @Inject
    lateinit var baseRepository: BaseRepository

    /**
     * Alias for the activity, passed where a Context or Activity is needed inside lambdas and
     * builders.
     */
    private val activity = this
    private var adapter : OurStoreAdapter? = null

    /**
     * Stays null until loadData succeeds; afterwards it is the backend list, or an empty list when
     * the response had no data. run(), runMap(), onMapReady and the location callback all read it.
     */
    private var addressList : List<OurStoresItem.DataBean>? = null
    private var listLayout: LinearLayout? = null
    private var mapLayout: LinearLayout? = null
    private var searchView : SearchView? = null
    /**
     * True while the list is shown and false while the map is shown; the action-bar button reads
     * it to decide which view to switch to.
     */
    private var runKind = true

    /**
     * Set only in onMapReady and cleared in onStop; the next runMap() calls getMapAsync again to
     * get it back.
     */
    private var mMap: GoogleMap? = null
    private var recyclerView: RecyclerView? =null
    private var mapsContainer: RelativeLayout? = null
    private var emptyRelative: RelativeLayout? = null
    /**
     * Last device location from the fused provider. onMapReady uses it to centre the camera;
     * distance sorting reads Config.latitude/longitude instead.
     */
    private var currencyLocation: Location? = null

    /**
     * Replaced on each setLocationPermission() call; onRequestPermissionsResult forwards results
     * to whichever builder was made last.
     */
    private var permissionRequest: PermissionHelper.PermissionBuilder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setChildView(R.layout.activity_our_stores_layout)
        edgeToEdge(activity,binding.simpleActionBarContainer)
        AnalyticsFunctions.screen("magazalar")

        // The permission request comes first because its grant and deny actions start loadData;
        // nothing else in onCreate loads the stores.
        setLocationPermission()
        setViews()
        setListeners()
    }

    /**
     * Runs on each onResume, so coming back from the location settings screen fetches a new fix.
     * If neither fine nor coarse permission is held, it requests them again, but it still handles
     * the location it received.
     */
    private fun getLastLocationIfApiAvailable() {
        //Location Api Methods
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        fusedLocationClient.lastLocation
            .addOnSuccessListener { location ->
                if ((ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED) &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    setLocationPermission()
                }
                // A null last location sends the user to the GPS check, and that also reloads the
                // stores.
                if (location != null) {
                    try {
                        Config.latitude = location.latitude
                        Config.longitude = location.longitude
                        currencyLocation = location
                        if (addressList != null) {
                            // Only re-sorts when stores are already loaded; the adapter gets a
                            // newly sorted copy using the new Config coordinates.
                            adapter?.changeData(sortAddress(addressList!!))
                        }
                    } catch (e: Exception) {
                        Logger.d(e.message ?: "Exception")
                    }

                } else {
                    setGpsEnabled()
                }
            }
            .addOnFailureListener { e ->
                Logger.e("Location unavailable."+e)
            }
    }

    /**
     * Looks up the list, map, search and empty-state views that the run/runMap/runEmpty methods
     * toggle.
     */
    private fun setViews() {
        setCustomActionBar(getString(R.string.our_stores), true)
        listLayout = findViewById<View>(R.id.list_layout) as LinearLayout
        mapLayout = findViewById<View>(R.id.map_layout) as LinearLayout
        recyclerView = findViewById<View>(R.id.recyclerview) as RecyclerView
        searchView = findViewById<View>(R.id.search_view) as SearchView
        mapsContainer = findViewById<View>(R.id.maps_container) as RelativeLayout
        emptyRelative = findViewById<View>(R.id.empty_layout) as RelativeLayout
        // When Tool.isHMS is true and the Play services check returns 9, the map toggle is made
        // invisible, so the user cannot open the map view.
        if (Tool.isHMS(this)) {
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == 9) {
                binding.rightText.visibility = View.INVISIBLE
            }
        }
        // The starting icon is the map icon, which matches runKind starting as true (list shown).
        binding.rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_google_maps, 0)
    }

    /**
     * Fetches the stores on Dispatchers.IO through a flow and collects the result on the caller's
     * context (lifecycleScope), so the view updates in the collector run on that context. A single
     * emission is either Success or Error; on Error the view only hides the loading indicator.
     */
    private suspend fun loadData() {

        showLoading()
        val repository = baseRepository
        flow {
            // Servis log takibi kapatılmadıysa hatalar sunucuya raporlanır
            val isLogActive = InitConstants.logServiceTrackIsActive ?: true
            // At most three requests are made: attempts 0 and 1 may refresh and retry, and attempt
            // 2 always ends the loop with a result. Example: two AUI errors in a row trigger
            // newToken twice, and a third failure becomes ResResult.Error.
            val maxRetry = 2
            var attempt = 0
            var result: ResResult<OurStoresItem>? = null
            try {
                // Token veya hash hatalarında istek yenilenip tekrar denenir
                while (result == null && attempt <= maxRetry) {
                    // Parameters are rebuilt inside the loop, so each retry starts from a fresh
                    // Config.getDefaultParams() map after a token or hash refresh.
                    val params = Config.getDefaultParams()
                    params["IsActive"] = true
                    params["limit"] = 2500
                    params["f"] = "CountryCode | " + CustomerValues.getCountryGeoCode() + " | equal"

                    Logger.d("data sent : " + params)

                    val response: Response<OurStoresItem> = service.ourStoresService(params)
                    val url = response.raw().request.url.toString()
                    val body = response.body()
                    // Success needs both a body and its success flag; any other response is logged
                    // (when logging is active) and then sorted into a retry case or an error.
                    if (body != null && body.success) {
                        result = ResResult.Success(body)
                    } else {
                        val callerInfo = repository.getCallerInfoFromBaseRepository()
                        val simpleName = OurStoresItem::class.java.simpleName
                        val requestBody = repository.extractRequestBody(response.raw().request)
                        val errorBody = response.errorBody()?.string() ?: "Unknown error"
                        val domain = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))
                        if (isLogActive) {
                            repository.logErrorToPosgrest(
                                url,
                                callerInfo.className,
                                errorBody,
                                requestBody,
                                simpleName,
                                response.toString(),
                                domain ?: "Unknown",
                                callerInfo.functionName
                            )
                        }
                        Logger.e("Refresh " + body?.message + " ")
                        val apiErrorCode = body?.message?.getApiErrorCode()
                        Logger.e("Error code: " + apiErrorCode)
                        Logger.d("Detailed error message: " + body?.message)
                        // The AUI check is tested before the platform check, so a message matching
                        // both leads to a token refresh, not a hash refresh.
                        if (repository.isSpecialAUIError(body?.message) && attempt < maxRetry) {
                            Logger.i("Token refreshed, retrying request with new token...")
                            TokenManagment.newToken()
                        } else if (repository.isSpecialPlatformError(body?.message) && attempt < maxRetry) {
                            Logger.i("Platform error detected, refreshing hash and retrying...")
                            TokenManagment.newHash()
                        } else {
                            result = ResResult.Error(
                                body?.message?.getApiMessage(),
                                apiErrorCode ?: "UNKNOWN_ERROR",
                                body?.message
                            )
                        }
                        // Incremented only on failed responses; a success leaves the loop through
                        // the non-null result instead.
                        attempt++
                    }
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that cancelling the coroutine stops the flow instead
                // of being logged and emitted as an Error.
                if (e is CancellationException) throw e
                val callerInfo = repository.getCallerInfoFromBaseRepository()
                val simpleName = OurStoresItem::class.java.simpleName
                val domain = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))
                if (isLogActive) {
                    repository.logErrorToPosgrest(
                        "Unknown",
                        callerInfo.className,
                        e.message.toString(),
                        "Unknown",
                        simpleName,
                        "Unknown",
                        domain ?: "Unknown",
                        callerInfo.functionName
                    )
                }
                result = ResResult.Error(e.message, "", null)
            }
            // result is non-null on every path that reaches this line, and the null-safe emit
            // keeps the flow from emitting null.
            result?.let { emit(it) }
        }.flowOn(Dispatchers.IO).collect { result ->
            when (result) {
                is ResResult.Success -> {
                    val response = result.result
                    // Success is emitted only when body.success is true, so results from this flow
                    // always pass this check.
                    if (response.success) {
                        try {
                            // A null data field becomes an empty list, so run() shows the empty
                            // layout instead of failing on null.
                            addressList = response.data ?: mutableListOf()
                            this@OurStoresActivity.run()
                        } catch (e :Exception){
                            Logger.d("loading stores catch : " + e.message)
                            runEmpty()
                        }
                    }
                }
                is ResResult.Error -> {
                    Logger.d("stores failed to load error : " + ": " + result.message)
                    hideLoading()
                }
            }
        }
    }

    /**
     * [setListeners] Fonksiyonu, görünüm öğelerine tıklama dinleyicileri eklemek için kullanılmıştır.
     * @return void
     */
    private fun setListeners() {
        // Toggles between map and list; the icon shows the view the next tap leads to (the list
        // icon while the map is shown).
        binding.rightText.setOnClickListener {
            if (runKind) {
                binding.rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_list, 0)
                runMap()
            } else {
                binding.rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_google_maps, 0)
                this@OurStoresActivity.run()
            }
        }
    }

    /**
     * Called by getMapAsync from runMap(). It adds a marker for each store with usable
     * coordinates, centres the camera, and opens the store detail when a marker's info window is
     * tapped.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        Logger.d("onMapReady : Harita HAzır")
        this.mMap = googleMap

        if (addressList != null) {
            for (item in addressList!!) {
                // Stores with either coordinate equal to 0.0 get no marker.
                if (item.latitude != 0.0 && item.longitude != 0.0) {
                    val sydney = LatLng(item.latitude, item.longitude)
                    mMap?.apply {
                        addMarker(MarkerOptions().position(sydney).title(item.branchOfficeName.ifEmpty { item.neighbourhood }))
                    }
                    // Without a device location, the camera moves to each marker in turn, so it
                    // ends on the last valid store at zoom 10.
                    if (currencyLocation == null) {
                        mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney, 10f))
                    }
                }
            }
        }

        if (currencyLocation != null) {
            val latLng = LatLng(
                currencyLocation?.latitude ?: 0.0,
                currencyLocation?.longitude ?: 0.0
            )
            val update = CameraUpdateFactory.newLatLngZoom(latLng, 10f)
            // If neither location permission is held, the method returns here. That skips the
            // my-location layer and also the info-window listener set below.
            if ((ContextCompat.checkSelfPermission(
                    this@OurStoresActivity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED) && ContextCompat.checkSelfPermission(
                    this@OurStoresActivity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED){
                return
            }
            mMap?.apply {
                isMyLocationEnabled = true
                moveCamera(CameraUpdateFactory.newLatLng(latLng))
                animateCamera(update)
            }

        }

        // Markers hold no store reference, so the tapped marker is matched to a store by comparing
        // its title with the same name-or-neighbourhood text used when it was added.
        mMap?.setOnInfoWindowClickListener { marker ->
            if (addressList != null) {
                for (item in addressList!!) {
                    if (marker.title == item.branchOfficeName.ifEmpty { item.neighbourhood }) {
                        IntentHelper.addObjectForKey(item, "ourStoresItem")
                        startActivity(Intent(activity, OurStoresDetailActivity::class.java))
                    }
                }
            }
        }
    }

    /**
     * [sortAddress] Bu fonksiyon verilen liste içinde sıralama yapmak için kullanılmıştır.
     * @param addressList Düzenlenmek istenen liste
     * @return [DataBean] Liste türünde Düzenlenmiş Liste Parametresi
     */
    private fun sortAddress(addressList: List<OurStoresItem.DataBean>): List<OurStoresItem.DataBean> {
        // Writes a distance onto each item of the given list (the same objects addressList holds),
        // then returns a new sorted copy using DataBean's natural ordering.
        val size = addressList.size

        for (b in 0 until size) {
            // A distance is computed only when both the Config location and the store's
            // coordinates are nonzero. Example: before any location fix, Config holds 0.0/0.0, so
            // every item gets the fixed fallback value.
            if (Config.latitude != 0.0 && Config.longitude != 0.0 && addressList[b].longitude != 0.0 && addressList[b].latitude != 0.0) {
                addressList[b].distance =
                    Tool.CalculationByDistance(LatLng(Config.latitude, Config.longitude), LatLng(addressList[b].latitude, addressList[b].longitude))
            } else {
                addressList[b].distance = 9.99888777E8
            }
        }

        return addressList.sorted()
    }


    /**
     * * itemview tıklandığında mağaza detay sayfasını açan fonksiyondur
     * @param item data bean enteritedir
     */
    fun onClickDetail(item: OurStoresItem.DataBean) {
        // The item is stored under "ourStoresItem" in IntentHelper, not in the intent, before the
        // detail screen starts.
        val intent = Intent(this@OurStoresActivity, OurStoresDetailActivity::class.java)
        IntentHelper.addObjectForKey(item, "ourStoresItem")
        startActivity(intent)
    }

    /**
     * * Mağazaları liste halinde gösterir, liste boşsa boş sayfayı gösterir
     */
    private fun run() {

        if (!addressList.isNullOrEmpty()) {
            this.runKind = true
            mapLayout?.gone()
            listLayout?.show()

            recyclerView?.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(this@OurStoresActivity)
            }

            // A new adapter is built on each call, from a sorted copy, so switching back from the
            // map sorts again with the current Config location.
            adapter = OurStoreAdapter(sortAddress(addressList!!), this@OurStoresActivity::onClickDetail)
            recyclerView?.adapter = adapter

            hideLoading()

            // The search listeners are set again on each run(); each time they replace the
            // previous listeners on the view.
            searchView?.apply {
                show()

                searchView?.setOnClickListener {
                    searchView?.isIconified = false
                }

                searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String): Boolean {
                        return false
                    }

                    // Each keystroke lowercases the query with the default locale and filters the
                    // current adapter; returning true marks the change as handled.
                    override fun onQueryTextChange(newText: String): Boolean {
                        if (adapter != null){

                            adapter?.filter(newText.lowercase(Locale.getDefault()))

                        }
                        return true
                    }
                })
            }
        } else {
            this@OurStoresActivity.runEmpty()
        }
        // The analytics event is logged only the first time the stores are shown while isFirstWork
        // is set.
        if (isFirstWork) {
            isFirstWork = false
            FirebaseAnalytics.getInstance(this).logEvent("magazalarim_hazir", null)
        }
    }

    /**
     * Empty state: hides loading and the map toggle, and replaces the map container with the empty
     * layout.
     */
    private fun runEmpty() {
        hideLoading()
        binding.rightText.invisible()
        mapsContainer?.gone()
        emptyRelative?.show()
    }

    /**
     * Does the same as runEmpty when there are no stores; otherwise it shows the map layout and
     * asks for the map asynchronously, which leads to onMapReady.
     */
    private fun runMap() {
        if (!addressList.isNullOrEmpty()) {
            runKind = false
            listLayout?.apply {
                this.visibility = View.GONE
            }
            mapLayout?.apply {
                this.visibility = View.VISIBLE
            }
            (supportFragmentManager.findFragmentById(R.id.map) as (SupportMapFragment?))?.getMapAsync(this)
        } else {
            hideLoading()
            binding.rightText.visibility = View.INVISIBLE
            mapsContainer?.apply {
                this.visibility = View.GONE
            }
            emptyRelative?.apply {
                this.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Forwards the results so the PermissionHelper builder can call onGrantAction or onDenyAction;
     * before the first request there is no builder.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        permissionRequest?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The onDenyAction and onGrantAction properties are set when the activity is constructed,
     * before onCreate, so they are non-null when used here.
     */
    private fun setLocationPermission() {
        permissionRequest = PermissionHelper
            .with(activity)
            .build(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            .onPermissionsDenied(onDenyAction)
            .onPermissionsGranted(onGrantAction)
            .request(REQUEST_FINE_LOCATION)
    }

    /**
     * A grant goes through the GPS check, which then loads the stores.
     */
    private val onGrantAction = OnGrantAction {
        setGpsEnabled()
    }

    /**
     * The stores are loaded even after a denial, since the list still works without a location;
     * the distances then use the fallback value.
     */
    private val onDenyAction= OnDenyAction { responseCode, isPermissionsGranted ->
        lifecycleScope.launch {
            loadData()
        }
        if (isPermissionsGranted) {
            permissionRequest?.showRational(
                R.string.rationale_title,
                R.string.location_permission_text,
                R.style.DialogTheme
            )
        }
    }

    /**
     * The GPS prompt is only advisory; loadData runs whether or not the GPS provider is enabled.
     */
    private fun setGpsEnabled() {
        val manager = this.getSystemService(LOCATION_SERVICE) as LocationManager
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps()
        }

        lifecycleScope.launch {
            loadData()
        }
    }


    /**
     * Shown only while activityRunning is true. The dialog cannot be cancelled, so the user must
     * choose yes (open the location settings) or no.
     */
    private fun buildAlertMessageNoGps() {
        if (activityRunning){
            val dialog = CustomDialog(activity)
            dialog.setPositiveButtonText(getString(R.string.yes))
            dialog.setNegativeButtonText(getString(R.string.no))
            dialog.setPositiveButtonClick {
                startActivity(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                dialog.dismiss()
            }
            dialog.setNegativeButtonClick { dialog.dismiss() }
            dialog.setMyTitle(getString(R.string.warning))
            dialog.setContent(getString(R.string.gps_anebled_error))
            dialog.setCancelable(false)
            dialog.show()
        }

    }

    /**
     * The location fetch comes before super.onResume(); any result arrives later through the task
     * listeners.
     */
    override fun onResume() {
        Logger.d("onResume Çalıştı")
        getLastLocationIfApiAvailable()
        super.onResume()
    }

    /**
     * Dropping the map reference means onMapReady must run again, through runMap(), before the map
     * is used.
     */
    override fun onStop() {
        Logger.d("onStop Çalıştı")
        mMap = null
        super.onStop()
    }

    companion object{
        /**
         * Request code given to PermissionHelper for the location request.
         */
        private const val REQUEST_FINE_LOCATION = 2
    }
}
