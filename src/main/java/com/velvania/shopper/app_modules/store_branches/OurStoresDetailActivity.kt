/*
 * Shows the details of a single store branch handed over through IntentHelper under the key
 * "ourStoresItem", with an optional map and buttons to dial or get directions. onCreate inflates
 * the layout, reads the item, then calls setViews to bind views and set the action-bar title, Run
 * to fill text and toggle visibility, and setListeners to attach the click handlers. When the
 * branch has usable coordinates, RunMap requests the map fragment asynchronously, and onMapReady
 * later places a marker and moves the camera. The item field and the view fields bound in setViews
 * are shared by all of these steps, so the calls must happen in that order.
 */
package com.velvania.shopper.app_modules.store_branches

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.velvania.model.OurStoresItem
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.app_modules.base.SimpleActionBarBaseActivity
import com.velvania.shopper.util.IntentHelper
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.edgeToEdge

class OurStoresDetailActivity : SimpleActionBarBaseActivity(), OnMapReadyCallback {

    private var title: TextView? = null
    private var address: TextView? = null
    private var call: TextView? = null
    private var open_location_button: TextView? = null
    private var map_layout: RelativeLayout? = null

    private var district: TextView? = null
    private var city: TextView? = null
    private var country: TextView? = null
    private var line1: TextView? = null
    private var line2: TextView? = null
    private var mMap: GoogleMap? = null
    private var call_layout: RelativeLayout? = null
    private var open_location_button_layout: RelativeLayout? = null
    private var address_layout: LinearLayout? = null
    /**
     * onCreate overwrites this default with the result of a safe cast, so it becomes null when the
     * stored object is missing or of another type.
     */
    private var item: OurStoresItem.DataBean? = OurStoresItem.DataBean()
    private var show_location = false

    private fun Run() {
        // A null item only clears the loading indicator, and the views keep their inflated
        // defaults.
        if (item == null) {
            hideLoading()
            return
        }
        val dist = if(item!!.district == null) "" else item!!.district!!
        val ci = if(item!!.city == null) "" else item!!.city!!
        val cou = if(item!!.country == null) "" else item!!.country!!
        val add = if(item!!.address == null) "" else item!!.address!!

        // A null tel1 does not match isEmpty() == true, so the call row stays visible in that
        // case.
        if (item!!.tel1?.isEmpty() == true) {
            call_layout?.visibility = View.GONE
        } else {
            call_layout?.visibility = View.VISIBLE
        }
        // Both coordinates must be non-zero, so latitude 41.0 with longitude 0.0 hides the map and
        // the directions button. On HMS devices, the Play-services check result must also differ
        // from 9.
        show_location =
            item!!.latitude != 0.0 && item!!.longitude != 0.0 && (!Tool.isHMS(this) || GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(this) != 9)
        open_location_button_layout?.visibility =
            if (show_location) View.VISIBLE else View.GONE
        map_layout?.visibility = if (show_location) View.VISIBLE else View.GONE
        // The separator lines are hidden when the text before them is empty, so no stray divider
        // shows next to a blank district or city.
        line1?.visibility = if (dist.length == 0) View.GONE else View.VISIBLE
        line2?.visibility = if (ci.length == 0) View.GONE else View.VISIBLE
        district?.text = dist
        city?.text = ci
        country?.text = cou
        // The address block is hidden only when district, city and country are all empty, and
        // nothing here makes it visible again.
        if (dist.length == 0 && ci.length == 0 && cou.length == 0) {
            address_layout?.visibility = View.GONE
        }

        var name = item!!.branchOfficeName
        // This falls back only for an empty name. A null branchOfficeName leaves the title null.
        if (name?.isEmpty() == true) name = item!!.neighbourhood
        title?.text = name

        if (add.isNotEmpty()) {
            address?.text = add
        } else address?.visibility = View.GONE
        call?.text = item!!.tel1
        if (show_location) {
            RunMap()
        } else {
            hideLoading()
        }
    }

    private fun RunMap() {
        open_location_button?.setText(R.string.get_directions)
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
        // The loading indicator is hidden right after the request, without waiting for onMapReady.
        hideLoading()
    }

    private fun setListeners() {
        if (call_layout != null) call_layout!!.setOnClickListener {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse("tel:" + item?.tel1)
                    )
                )
            } catch (e: ActivityNotFoundException) {
                Logger.e("No app to dial: " + e.message)
            }
        }
        if (open_location_button_layout != null) open_location_button_layout!!.setOnClickListener {
            val latitude = item?.latitude
            val longitude = item?.longitude
            var neighbourhood = item?.branchOfficeName
            if (neighbourhood?.isEmpty() == true) neighbourhood = item?.neighbourhood
            // For example, latitude 41.0, longitude 29.0 and name X give
            // geo:41.0,29.0?q=41.0%2C29.0(X)&z=16, because Uri.encode escapes the comma but leaves
            // the parentheses.
            val uri =
                "geo:$latitude,$longitude" + "?q=" + Uri.encode("$latitude,$longitude($neighbourhood)") + "&z=16"
            val intent_geo = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            startActivity(intent_geo)
        }
    }

    private fun setViews() {
        val title = item?.branchOfficeName
        // The action-bar title uses branchOfficeName when it is non-empty, then neighbourhood, and
        // then the our_stores string when neighbourhood is null.
        setCustomActionBar(
            if (!title.isNullOrEmpty()) title else item?.neighbourhood ?: ContextCompat.getString(
                this, R.string.our_stores
            ), true
        )
        this.title = findViewById<View>(R.id.title) as TextView
        address = findViewById<View>(R.id.address) as TextView
        call = findViewById<View>(R.id.call) as TextView
        open_location_button = findViewById<View>(R.id.open_location_button) as TextView
        map_layout = findViewById<View>(R.id.map_layout) as RelativeLayout
        district = findViewById<View>(R.id.district) as TextView
        city = findViewById<View>(R.id.city) as TextView
        country = findViewById<View>(R.id.country) as TextView
        line1 = findViewById<View>(R.id.line1) as TextView
        line2 = findViewById<View>(R.id.line2) as TextView
        call_layout = findViewById<View>(R.id.call_layout) as RelativeLayout
        open_location_button_layout = findViewById<View>(R.id.open_locatin_button_layout) as RelativeLayout
        address_layout = findViewById<View>(R.id.address_layout) as LinearLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setViews runs its findViewById lookups.
        setChildView(R.layout.activity_our_stores_detail_activity)
        edgeToEdge(this, binding.simpleActionBarContainer)
        AnalyticsFunctions.screen("magaza_detay")
        showLoading()
        // The item is read before setViews because setViews uses it for the action-bar title, and
        // Run then fills the views that setViews bound.
        item = IntentHelper.getObjectForKey("ourStoresItem") as? OurStoresItem.DataBean
        setViews()
        Run()
        setListeners()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // This callback is reached only through RunMap, which Run calls only after confirming the
        // item is non-null with non-zero coordinates, so the 0.0 fallbacks do not apply on that
        // path.
        val latLng = LatLng(item?.latitude ?: 0.0, item?.longitude ?: 0.0)
        val zoomLevel = 12f

        //move map camera
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel)
        if (mMap != null) mMap!!.addMarker(MarkerOptions().position(latLng)
            .title(if (item?.branchOfficeName?.isEmpty() == true) item?.neighbourhood else item?.branchOfficeName))
        // The camera first jumps to the marker and then animates to zoom level 12.
        mMap?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
        mMap?.animateCamera(cameraUpdate)
    }
}
