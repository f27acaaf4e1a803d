/*
 * Turns a barcode into a product search in MainActivity. The code can come from three places: a
 * live camera scan through ZXingScannerView, a gallery image decoded by an ML Kit scanner, or text
 * typed into the field. onCreate binds the views and asks for the camera permission. The grant and
 * deny callbacks set the allowed flag, which onResume and onPause read to start and stop the
 * camera. Every path ends in openFindProducts, which logs analytics, opens MainActivity with the
 * code and closes this screen.
 */
package com.velvania.shopper.app_modules.product_gallery

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.firetrap.permissionhelper.action.OnDenyAction
import com.firetrap.permissionhelper.action.OnGrantAction
import com.firetrap.permissionhelper.helper.PermissionHelper
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.Result
import com.velvania.anlytics.model.SearchAnalyticData
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.analytic.insider.InsiderAnalyticFunctions
import com.velvania.shopper.main.MainActivity
import com.velvania.shopper.util.edgeToEdge
import es.dmoral.toasty.Toasty
import me.dm7.barcodescanner.zxing.ZXingScannerView

class BarcodeScannerActivity : AppCompatActivity(), ZXingScannerView.ResultHandler  {

    /**
     * REQUEST_STORAGE_CODE is used both for the storage permission request and for the gallery
     * pick. REQUEST_CAMERA is passed to the permission helper.
     */
    companion object {
        private const val REQUEST_STORAGE_CODE = 1
        private const val REQUEST_CAMERA = 3
        private const val REQUEST_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE
    }

    private val activity = this

    /**
     * Set only by the permission callbacks. While it is false, onResume and onPause leave the
     * camera alone, so scanning starts only after the camera grant.
     */
    private var allowed = false

    private var mScannerView: ZXingScannerView? = null

    private var manuelBarcodeButton: Button? = null
    private var barcodeEdittext: EditText? = null

    private var manuelBarcodeLayout: ConstraintLayout? = null

    /**
     * Kept so onRequestPermissionsResult can pass the system result to the helper that holds the
     * deny and grant actions.
     */
    private var permissionRequest: PermissionHelper.PermissionBuilder? = null

    private var buttonSelectStorage : ImageView? = null

    /**
     * ML Kit client used only for gallery images and set to accept every barcode format. The live
     * camera path uses ZXing instead.
     */
    private val barcodeScannerOptions =
        BarcodeScannerOptions
            .Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_ALL_FORMATS,
            )
            .build()

    private val barcodeScanner: BarcodeScanner =
        BarcodeScanning.getClient(barcodeScannerOptions)


    public override fun onCreate(state: Bundle?) {
        super.onCreate(state)

        setContentView(R.layout.activity_barcode_scanner_layout)

        edgeToEdge(this, findViewById<View>(R.id.barcodeFrame))

        mScannerView = findViewById<View>(R.id.barcode_scanner) as ZXingScannerView
        manuelBarcodeButton = findViewById<View>(R.id.manuel_barcode_button) as Button
        barcodeEdittext = findViewById<View>(R.id.barcode_edittext) as EditText
        manuelBarcodeLayout = findViewById<View>(R.id.manuel_barcode_layout) as ConstraintLayout
        buttonSelectStorage = findViewById<View>(R.id.button_select_storage) as ImageView

        // Also wires the click and editor listeners, so manual entry and gallery picking work
        // before the user answers the camera prompt.
        setCameraPermission()
    }

    /**
     * Decodes a picked image asynchronously. On success, each detected value is passed to
     * openFindProducts. A failed task shows a warning toast. A successful task with an empty list
     * gets past the loop, and the complete listener shows an error toast instead.
     */
    private fun detectBarcodeFromImage(image: Uri) {
        val mediaImage = InputImage.fromFilePath(this, image)

        barcodeScanner.process(mediaImage)
            .addOnSuccessListener { barcodes ->
                for (barcode in barcodes) {
                    openFindProducts(barcode.rawValue.toString())
                }
            }
            .addOnFailureListener {
                Toasty.warning(activity, getString(R.string.not_found_barcode_number), Toast.LENGTH_SHORT).show()
            }
            .addOnCompleteListener { task ->
                if (task.isSuccessful && task.result.isEmpty()) {
                    Toasty.error(activity, getString(R.string.not_found_barcode_number), Toast.LENGTH_SHORT).show()
                }
            }
    }

    /**
     * Opens the gallery at once if read access is already granted. Otherwise it asks for access,
     * and the answer arrives in onRequestPermissionsResult under REQUEST_STORAGE_CODE.
     */
    private fun checkStoragePermission() {
        // Storage Permission
        val hasStoragePermission = ContextCompat.checkSelfPermission(
            this, REQUEST_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        when {
            hasStoragePermission -> pickImageFromGallery()
            else -> ActivityCompat.requestPermissions(this, arrayOf(REQUEST_STORAGE), REQUEST_STORAGE_CODE)
        }
    }

    /**
     * Common exit for all input paths. It sends the code to both analytics services, tagging the
     * search event with "barkod_arama". It then starts MainActivity with the code in the "barcode"
     * extra and finishes this screen.
     */
    private fun openFindProducts(barCode: String) {
        InsiderAnalyticFunctions.search(barCode)
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("barcode", barCode)
        AnalyticsFunctions.search(SearchAnalyticData(barCode, "barkod_arama"))
        startActivity(intent)
        finish()
    }

    /**
     * Opens the system picker limited to image MIME types. The chosen Uri comes back in
     * onActivityResult.
     */
    private fun pickImageFromGallery() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(intent, REQUEST_STORAGE_CODE)
    }

    /**
     * Requests the camera permission through the helper, then sets the listeners whatever the
     * outcome.
     */
    private fun setCameraPermission() {
        permissionRequest = PermissionHelper.with(activity)
            .build(Manifest.permission.CAMERA)
            .onPermissionsDenied(onDenyAction)
            .onPermissionsGranted(onGrantAction)
            .request(REQUEST_CAMERA)

        setListeners()
    }

    private fun setListeners() {
        manuelBarcodeButton?.setOnClickListener {
            // Only passing text opens the search. Shorter input shows a warning toast.
            if (successBarcode(barcodeEdittext?.text.toString())) {
                openFindProducts(barcodeEdittext?.text.toString())
            } else {
                Toasty
                    .warning(activity, getString(R.string.must_enter_valid_barcode), Toast.LENGTH_SHORT)
                    .show()
            }
        }

        // Any editor action submits the current text without the length check. Returning false
        // leaves the event to default handling.
        barcodeEdittext?.setOnEditorActionListener { textView, i, keyEvent ->
            openFindProducts(barcodeEdittext?.text.toString())
            false
        }

        buttonSelectStorage?.setOnClickListener {
            checkStoragePermission()
        }
    }

    /**
     * If rationale is true, the screen closes. Otherwise a dialog offers the app settings page, or
     * closes the screen on cancel.
     */
    private val onDenyAction = OnDenyAction { _, rationale ->
        allowed = false
        if (rationale) finish()
        else showPermissionDeniedDialog()
    }

    /**
     * Lets the next onResume start the camera and shows the manual entry layout.
     */
    private val onGrantAction = OnGrantAction {
        allowed = true
        // Show the manual barcode entry
        manuelBarcodeLayout?.visibility = View.VISIBLE
    }

    private fun showPermissionDeniedDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.camera_perm_dialog_title)
            .setMessage(R.string.camera_perm_dialog_description)
            .setPositiveButton(R.string.settings) { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                activity.startActivity(intent)
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                activity.finish()
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Starting here and stopping in onPause ties the camera to the visible lifecycle.
     * setResultHandler sends each decode to handleResult.
     */
    override fun onResume() {
        super.onResume()
        if (allowed) {
            mScannerView?.setResultHandler(this)
            mScannerView?.startCamera()
        }
    }

    override fun onPause() {
        super.onPause()
        if (allowed) mScannerView?.stopCamera()
    }

    /**
     * Shows the decoded text in red in the field. After 100 ms on the main thread, it opens the
     * search with that text.
     */
    override fun handleResult(rawResult: Result) {
        val barcode = rawResult.text

        barcodeEdittext?.setText(barcode)
        barcodeEdittext?.setTextColor(Color.RED)

        Handler(Looper.getMainLooper()).postDelayed({
            openFindProducts(barcode)
        }, 100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled and the request code is not checked. A cancelled pick or a
        // null Uri does nothing.
        when (resultCode) {
            Activity.RESULT_OK -> {
                val uri = data?.data
                uri?.let {
                    detectBarcodeFromImage(uri)
                }
            }
        }
    }

    /**
     * Accepts more than three characters: "1234" passes, "123" fails.
     */
    private fun successBarcode(code: String) : Boolean {
        return code.length > 3;
    }

    /**
     * Passes each result to the permission helper first so the camera callbacks can run. For the
     * storage code, the gallery picker opens next.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        permissionRequest?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_STORAGE_CODE) {
            pickImageFromGallery()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
