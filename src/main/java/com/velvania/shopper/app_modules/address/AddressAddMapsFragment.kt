/*
 * Lets the user pick a point on a Google map and turns it into address fields by reverse geocoding
 * with the platform Geocoder. onCreateView inflates the binding, takes the callback, asks for the
 * map asynchronously, builds a LocationListener and wires the buttons. onMapReady then stores the
 * map and adds a tap handler. When both location permissions are granted, it registers the
 * listener and centres the camera on the last known GPS or network fix. Taps and the user-location
 * button geocode one result into the slide card, while the send button geocodes the camera centre,
 * shows a confirmation dialog and on Yes passes the fields to AddressAddMapsInterface. A
 * "notFirstTime" preference flag, set on the first fix and cleared in onDestroy, lets the listener
 * centre the camera only once per fragment lifetime.
 */
package com.velvania.shopper.app_modules.address

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.IntentSender
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputEditText
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.base.BaseFragment
import com.velvania.shopper.databinding.FragmentAddressAddMapsBinding
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool

import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class AddressAddMapsFragment() : BaseFragment(), OnMapReadyCallback {

    /**
     * Last known fix from GPS, or from the network provider when GPS has none;
     * goToLocationInformation reuses it to move the camera after asking to enable location.
     */
    private var lastLocation: Location? = null
    /**
     * Fetched in setAutoLocation and used by onMapReady to register the listener; onDestroy
     * unregisters the listener through it.
     */
    private var locationManager: LocationManager? = null
    /**
     * Built by setAutoLocation, which must run before onMapReady because onMapReady registers it
     * only when it is non-null.
     */
    private var locationListener: LocationListener? = null
    /**
     * Device position used by the user-location button, starting at 0.0; it is set from the last
     * known fix or from the first listener fix, and it falls back to 0.0 wherever it is read as
     * null.
     */
    private var autoLatitude: Double? = 0.0
    private var autoLongitude: Double? = 0.0
    /**
     * Point that the send button geocodes; it is overwritten with the camera target on each press.
     */
    private var centerAutoLatitude: Double? = 0.0
    private var centerAutoLongitude: Double? = 0.0
    /**
     * Filled from the first geocoder result in estimationLocation and passed to the callback, with
     * null sent as an empty string.
     */
    private var autoNeighborhoodName: String? = null
    private var autoDistrictName: String? = null
    private var autoProvinceName: String? = null
    private var autoCountryName: String? = null
    private var autoCountryCode: String? = null
    /**
     * One-shot guard, so only the first disabled-provider event opens the location settings
     * prompt.
     */
    private var onProviderDisabledCheck: Boolean = true
    /**
     * Assigned only inside onLocationChanged; if no fix ever arrives it stays null and the reset
     * in onDestroy does nothing.
     */
    private var sharedPreferences: SharedPreferences? = null
    /**
     * Maps each result index from the last estimation to that result's sub-admin area text.
     */
    private var autoTownList = HashMap<Int, String>()

    /**
     * Set to null in onDestroy, so every view access goes through a safe call.
     */
    private var binding: FragmentAddressAddMapsBinding? = null
    private var mMap: GoogleMap? = null

    /**
     * Coroutines here run on the main thread, so they can update views directly. Geocoding in them
     * runs on the IO dispatcher.
     */
    private val activityScope = CoroutineScope(Dispatchers.Main)

    /**
     * Reverse geocodes the given point for up to 15 results, derives the address fields from them
     * and shows the confirmation dialog on the main thread.
     */
    private fun estimationLocation(latitude: Double, longitude: Double) = activityScope.launch {
        val geocoder = Geocoder(requireContext(), Locale.getDefault())
        try {
            // getFromLocation blocks, so it runs on the IO dispatcher; it may return null or an
            // empty list, and any exception lands in the catch at the end.
            val addressList = withContext(Dispatchers.IO) { geocoder.getFromLocation(latitude, longitude, 15) }
            Logger.i("estimationLocation gelen addressList: " + addressList?.get(0))
            // Cleared so that indices from a previous, longer result list do not survive into this
            // one.
            autoTownList.clear()
            if (addressList?.isNotEmpty() == true) {
                val addressSize = addressList.size

                // This loop adds only indices whose area is non-null. The loops below rewrite
                // every index as "" plus the area, so a null area is finally stored as the text
                // null. For example, areas A, null, B end as {0:A, 1:null, 2:B}.
                for (i in 0 until addressSize) {
                    if (addressList[i].subAdminArea != null) {
                        println("GeoCoder'un bulduğun [$i]. ilçe bilgisi ${addressList[i].subAdminArea}")
                        autoTownList[i] = addressList[i].subAdminArea
                    }
                }

                // Neighborhood, district, province, country and code all come from the first
                // result, even though later results are scanned for street and number.
                autoNeighborhoodName = addressList[0].subLocality
                autoDistrictName = addressList[0].subAdminArea
                autoProvinceName = addressList[0].adminArea
                autoCountryName = addressList[0].countryName
                // Kept local and captured by the Yes listener below.
                val autoPostCode = addressList[0].postalCode
                autoCountryCode = addressList[0].countryCode

                Logger.i("Country name $autoCountryName, Country code: $autoCountryCode")

                // The first result that has a street name supplies the street for every candidate
                // in the next loop; each candidate's number comes from its own result's
                // featureName.
                var thoroughfareExistingAddress: Address? = null
                for (i in addressList) {
                    if (i.thoroughfare != null) {
                        thoroughfareExistingAddress = i
                        break
                    }
                }
                // Only an estimate that contains a house number is used as the suggested open address
                var estimatedAddressWithNumber: String? = null
                // The check matches a digit anywhere in the string. With neighborhood X, street Y
                // and featureNames "Z" then "12", result 0 gives "X Mah. Y No: Z", which has no
                // digit, and result 1 gives "X Mah. Y No: 12", which is taken, ending the loop. If
                // no result has a digit, the field stays empty.
                for (i in 0 until addressSize) {
                    val estimatedAddress =
                        "$autoNeighborhoodName Mah. ${thoroughfareExistingAddress?.thoroughfare} No: ${addressList[i].featureName}"
                    autoTownList[i] = "" + addressList[i].subAdminArea
                    Logger.i("Bulunan adresler $i. Tahmini açık adres: $estimatedAddress")
                    val regex = "[0-9]".toRegex()
                    if (regex.containsMatchIn(estimatedAddress)) {
                        Logger.i("NUMARA VAR $i. Tahmini açık adres: $estimatedAddress")
                        estimatedAddressWithNumber = estimatedAddress
                        break
                    } else Logger.i(
                        "NUMARA YOK $i. Tahmini açık adres: $estimatedAddress"
                                + ", Size ${addressList.size}"
                    )
                }
                // Only logs each result's street-style estimate and rewrites autoTownList for
                // every index; it sets nothing else.
                for (i in 0 until addressSize) {
                    val estimatedAddress =
                        "$autoNeighborhoodName Mah. ${addressList[i].thoroughfare}. Sk. No: ${addressList[i].featureName}"
                    autoTownList[i] = "" + addressList[i].subAdminArea
                    Logger.i("Bulunan $i. Tahmini açık adres bilgisi: $estimatedAddress")
                }

                // A new dialog is built on every send press; its views come from the
                // estimated_location_dialog_layout resource.
                val autoLocationDialog = Dialog(requireContext())
                autoLocationDialog.setContentView(R.layout.estimated_location_dialog_layout)
                val tvProvinceDistrict =
                    autoLocationDialog.findViewById<TextView>(R.id.tv_province_district)
                val etEstimatedOpenAddress =
                    autoLocationDialog.findViewById<TextInputEditText>(R.id.et_estimated_open_address)
                val btnYes =
                    autoLocationDialog.findViewById<Button>(R.id.btn_yes)
                val btnNo =
                    autoLocationDialog.findViewById<Button>(R.id.btn_no)
                btnNo.setBackgroundColor(resources.getColor(R.color.auto_location_no_btn))

                autoLocationDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                // The dialog is shown only for the first result whose area is non-null and does
                // not contain "Merkez". Its label shows that area with the province, while the
                // callback still gets the first result's area. If every area is null or contains
                // "Merkez", nothing is shown, though the text and listeners below are still set.
                for (i in 0 until addressSize) {
                    if (addressList[i].subAdminArea != null) {
                        if (addressList[i].subAdminArea.contains("Merkez").not()) {
                            Logger.i(
                                "Aslında bu adresin geoCoderdaki karsigili $autoDistrictName," +
                                        " içerisinde Merkez olmayan ilk ilçe : ${addressList[i].subAdminArea}"
                            )
                            tvProvinceDistrict.text = addressList[i].subAdminArea +
                                    "/" + autoProvinceName
                            autoLocationDialog.show()
                            break
                        }
                    }
                }
                // Fills the field with the chosen candidate, or leaves it empty when none had a
                // digit; the cursor is then placed at its end.
                etEstimatedOpenAddress.setText(estimatedAddressWithNumber)

                Tool.showKeyboard(context)
                etEstimatedOpenAddress.requestFocus()
                etEstimatedOpenAddress.setSelection(etEstimatedOpenAddress.length())
                btnYes.setOnClickListener {
                    // The user may edit the suggested text, so the field's current content
                    // replaces the estimate before it is sent.
                    estimatedAddressWithNumber = etEstimatedOpenAddress.text.toString()
                    // The same autoTownList object is passed, so a later estimation clears and
                    // refills the map the receiver holds.
                    mAddressAddMapsInterface?.addressAddMapsInterface(
                        estimatedAddressWithNumber ?: "",
                        autoPostCode ?: "",
                        autoCountryName ?: "",
                        autoProvinceName ?: "",
                        autoDistrictName ?: "",
                        autoNeighborhoodName ?: "",
                        autoCountryCode ?: "",
                        autoTownList
                    )
                    autoLocationDialog.dismiss()
                    activity?.onBackPressed()
                }
                btnNo.setOnClickListener {
                    autoLocationDialog.dismiss()
                }
            } else Logger.i("Seçilen konumun adres bilgisi bulunamadı.")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks Play services whether the device settings allow a high-accuracy request with a 10 s
     * interval and a 1 s fastest interval; setAlwaysShow makes the resolution dialog appear.
     */
    private fun goToLocationInformation() {
        Logger.i("Konum bilgisi açık değil.")
        val locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = 10000
            fastestInterval = 1000
        }
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
        builder.setAlwaysShow(true)
        val result =
            LocationServices.getSettingsClient(requireActivity())
                .checkLocationSettings(builder.build())
        result.addOnCompleteListener { task ->
            try {
                // getResult throws ApiException when the settings are not satisfied; on success
                // the response is only printed.
                val response = task.getResult(ApiException::class.java)
                System.out.println(response)
            } catch (exception: ApiException) {
                when (exception.statusCode) {
                    // The resolution is started with request code 1000, but the camera move and
                    // setAutoLocation run right after it, without waiting for the user's answer.
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                        val resolvable = exception as ResolvableApiException
                        getActivity()?.let {
                            resolvable.startResolutionForResult(it, 1000)
                        }
                        if (lastLocation != null) {
                            val current =
                                LatLng(lastLocation?.latitude ?: 0.0, lastLocation?.longitude ?: 0.0)
                            mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(current, 15f))
                        }
                        // Replaces locationListener and locationManager with fresh objects; the
                        // new listener is not registered here.
                        setAutoLocation()
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                    // Any other status code is ignored.
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> Logger.i("Start - SETTINGS_CHANGE_UNAVAILABLE")
                }
            }
        }
    }

    /**
     * Updates the slide card with the neighborhood and district of the tapped or user point, using
     * one geocoder result.
     */
    private fun selectedLocation(latitude: Double, longitude: Double) {
        val geocoder = Geocoder(requireContext(), Locale.getDefault())
        try {
            activityScope.launch {
                // Each call launches its own coroutine that waits 500 ms, and none is cancelled,
                // so after rapid taps the card shows whichever lookup finishes last.
                delay(500)
                // A geocoder failure becomes null here, which takes the hide-card branch instead
                // of reaching the outer catch.
                val addressList = try {
                    withContext(Dispatchers.IO) { geocoder.getFromLocation(latitude, longitude, 1) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (addressList?.isNotEmpty() == true) {
                    // These locals shadow the fields of the same name, so this lookup never
                    // changes the values estimationLocation sends.
                    val autoNeighborhoodName = addressList[0].subLocality
                    val autoDistrictName = addressList[0].subAdminArea
                    // Both present gives "N / D", one present gives just that one, and neither
                    // leaves the previous text unchanged.
                    if (autoNeighborhoodName != null && autoDistrictName != null) {
                        binding?.tvSlide?.text = "$autoNeighborhoodName / $autoDistrictName"
                    } else if (autoNeighborhoodName != null) binding?.tvSlide?.text =
                        autoNeighborhoodName
                    else if (autoDistrictName != null) binding?.tvSlide?.text = autoDistrictName
                } else binding?.cvSlide?.visibility = View.GONE
                // The spinner is hidden and the icon shown in every case, including when the card
                // was hidden.
                binding?.pbSlide?.visibility = View.GONE
                binding?.ivSlide?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only creates the manager and listener; registration happens in onMapReady after the
     * permission check.
     */
    @SuppressLint("MissingPermission")
    private fun setAutoLocation() {
        locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                // Preferences are stored in a private file named after the package.
                sharedPreferences =
                    context?.getSharedPreferences(context?.packageName, Context.MODE_PRIVATE)
                // Only while the flag is not true: the fix becomes both the user and centre
                // position, the camera zooms to it at level 15, and the flag is set, so later
                // fixes change nothing until onDestroy clears it.
                if (sharedPreferences?.getBoolean(
                        "notFirstTime",
                        false
                    ) != true
                ) {
                    centerAutoLatitude = location.latitude
                    centerAutoLongitude = location.longitude

                    autoLatitude = location.latitude
                    autoLongitude = location.longitude

                    mMap?.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(
                                autoLatitude ?: 0.0,
                                autoLongitude ?: 0.0
                            ), 15f
                        )
                    )

                    sharedPreferences?.edit()?.putBoolean("notFirstTime", true)?.apply()
                }
            }

            // Called when a provider the listener is registered on is turned off; the guard limits
            // the settings prompt to the first time.
            override fun onProviderDisabled(provider: String) {
                super.onProviderDisabled(provider)
                if (onProviderDisabledCheck) {
                    goToLocationInformation()
                    onProviderDisabledCheck = false
                }
            }
        }
    }

    /**
     * Wires the send and user-location buttons; both read the coordinate fields at click time, not
     * at wiring time.
     */
    private fun setListener() {
        binding?.sendInformation?.setOnClickListener {
            if (mMap?.cameraPosition?.target != null) {
                // The non-null assertion is covered by the check on the line above.
                val latLng: LatLng = mMap?.cameraPosition?.target!!
                centerAutoLatitude = latLng.latitude
                centerAutoLongitude = latLng.longitude
                Logger.i("Center marker Lat: $autoLatitude, Lng: $autoLongitude")
                // These fields become null only when a last known fix has no coordinates, so the
                // check normally passes.
                if (autoLatitude != null && autoLongitude != null) {
                    estimationLocation(
                        centerAutoLatitude ?: 0.0,
                        centerAutoLongitude ?: 0.0
                    )
                }
            }
        }
        // Animates to the user position and geocodes it; the spinner state is not changed here, so
        // the card keeps whatever state it had.
        binding?.fabUserLocation?.setOnClickListener {
            mMap?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        autoLatitude ?: 0.0,
                        autoLongitude ?: 0.0
                    ), 15f
                )
            )
            binding?.cvSlide?.visibility = View.VISIBLE
            selectedLocation(
                autoLatitude ?: 0.0,
                autoLongitude ?: 0.0
            )
        }
    }

    /**
     * getMapAsync calls onMapReady later, on the main thread; the cast fails if the layout has no
     * SupportMapFragment with that id.
     */
    private fun setViews() {
        val mapFragment = childFragmentManager
            .findFragmentById(R.id.auto_map_view) as SupportMapFragment
        mapFragment.getMapAsync(this)

        setTitle(resources.getString(R.string.add_location))
    }

    /**
     * Order matters: setAutoLocation runs before the asynchronous onMapReady so that the listener
     * exists when onMapReady registers it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentAddressAddMapsBinding.inflate(layoutInflater)
        // Restores the callback from the target fragment set in newInstance when the system
        // recreates this fragment.
        if (mAddressAddMapsInterface == null) mAddressAddMapsInterface = targetFragment as? AddressAddMapsInterface

        // The loading state is hidden only in onMapReady, and only when both permissions are
        // granted.
        showLoadingWithVisibleContent()
        setViews()
        setAutoLocation()
        setListener()

        return binding?.let { setChildFragmentView(it.root) }
    }

    /**
     * Unregisters the listener, drops the map and view references, and clears the flag so the next
     * instance centres on the first fix again.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
        mMap = null
        locationListener?.let { locationManager?.removeUpdates(it) }
        locationManager = null
        locationListener = null
        sharedPreferences?.edit()?.putBoolean("notFirstTime", false)?.apply()
    }

    @SuppressLint("PotentialBehaviorOverride")
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        googleMap?.let { map ->
            map.setOnMapClickListener {
                binding?.cvSlide?.visibility = View.VISIBLE
                binding?.pbSlide?.visibility = View.VISIBLE
                binding?.ivSlide?.visibility = View.GONE
                mMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude, it.longitude), 15f))
                selectedLocation(it.latitude, it.longitude)
            }
        }

        // Both fine and coarse permission are required; otherwise no listener is registered,
        // loading stays visible and the camera is not moved.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            Logger.i("START -> PERMISSION_GRANTED")
            hideLoading()
            binding?.ivCenterPosition?.visibility = View.VISIBLE
            if (locationListener != null)
                // Updates are requested with a 2 ms minimum time and a 2 m minimum distance.
                locationManager?.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    2,
                    2f,
                    locationListener as LocationListener
                )

            lastLocation = locationManager?.getLastKnownLocation(
                LocationManager.GPS_PROVIDER
            )
            // With no GPS fix, the network provider is registered too and its last fix is used.
            if (lastLocation == null) {
                Logger.i("Konum için Network kullanılıyor")

                if (locationListener != null)
                    locationManager?.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        2,
                        2f,
                        locationListener as LocationListener
                    )

                lastLocation = locationManager?.getLastKnownLocation(
                    LocationManager.NETWORK_PROVIDER
                )
                // Unlike the GPS branch, this branch centres the camera but neither shows the
                // slide card nor geocodes.
                if (lastLocation != null) {
                    autoLatitude = lastLocation?.latitude
                    autoLongitude = lastLocation?.longitude

                    mMap?.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(
                                autoLatitude ?: 0.0,
                                autoLongitude ?: 0.0
                            ), 15f
                        )
                    )

                    hideLoading()
                    binding?.ivCenterPosition?.visibility = View.VISIBLE
                    Logger.i("animateCamera-3")
                }
            } else {
                Logger.i("Konum için GPS kullanılıyor")

                if (lastLocation != null) {
                    autoLatitude = lastLocation?.latitude
                    autoLongitude = lastLocation?.longitude

                    mMap?.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(
                                autoLatitude ?: 0.0,
                                autoLongitude ?: 0.0
                            ), 15f
                        )
                    )

                    hideLoading()
                    // The GPS branch also shows the card in its loading state and geocodes the fix
                    // into it.
                    binding?.cvSlide?.visibility = View.VISIBLE
                    binding?.ivCenterPosition?.visibility = View.VISIBLE
                    binding?.pbSlide?.visibility = View.VISIBLE
                    binding?.ivSlide?.visibility = View.GONE

                    selectedLocation(autoLatitude ?: 0.0, autoLongitude ?: 0.0)
                    Logger.i("animateCamera-4")
                }
            }
        }
    }

    /* Interfaces */
    private var mAddressAddMapsInterface: AddressAddMapsInterface? = null

    /**
     * Receives the confirmed address fields; every string is non-null, with empty strings standing
     * in for fields the geocoder lacked.
     */
    interface AddressAddMapsInterface {
        fun addressAddMapsInterface(
            newOpenAddress: String,
            postCode: String,
            autoCountryName: String,
            autoProvinceName: String,
            autoDistrictName: String,
            autoNeighborhoodName: String,
            autoCountryCode: String,
            autoTownList: HashMap<Int, String>,
        )
    }

    /* Static Stuff */
    companion object {
        /**
         * Only newInstance sets the callback. An instance the system recreates (rotation, process
         * restore) takes it back from its target fragment; one made through the empty constructor
         * alone leaves it null, and Yes then only closes the dialog and goes back.
         */
        fun newInstance(addMapsInterface: AddressAddMapsInterface): AddressAddMapsFragment {
            // Builds the fragment, sets the callback, and makes the callback the target fragment
            // when it is one, so that onCreateView can recover it after recreation.
            val fragment = AddressAddMapsFragment()
            fragment.apply {
                mAddressAddMapsInterface = addMapsInterface
                (addMapsInterface as? Fragment)?.let { setTargetFragment(it, 0) }
                return this
            }
        }
    }
}
