/*
 * Shows a product's 3D model in camera-based AR. On create it checks ARCore availability, starts
 * loading the GLB model from the "glbUrl" extra, and registers a plane-tap listener. Loading is
 * asynchronous, so modelRenderable stays null until the future completes, and a tap before then
 * anchors a node with no renderable. Each tap anchors another selectable copy of the model. A
 * button passes the same URL to ProductObjeActivity under the "glb" key.
 */
package com.velvania.shopper.app_modules.product_ar

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.ar.core.ArCoreApk
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.assets.RenderableSource
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.ux.ArFragment
import com.google.ar.sceneform.ux.TransformableNode
import com.velvania.shopper.R
import com.velvania.shopper.databinding.ActivityProductAractivityBinding
import com.velvania.shopper.util.edgeToEdge
import es.dmoral.toasty.Toasty
import java.util.concurrent.CompletableFuture

class ProductARActivity : AppCompatActivity() {

  /**
   * Written only by the future callback in setUpNetworkModel and read by createModel for every
   * tap.
   */
  private var modelRenderable: ModelRenderable? = null
  private var arFragment: ArFragment? = null
  private var _binding: ActivityProductAractivityBinding? = null
  private val binding get() = _binding!!

  private fun createModel(node: AnchorNode) {
    // Binding the node to the fragment's transformation system lets the fragment's gestures move,
    // rotate and scale it, and select() makes it the active node.
    val transNode = TransformableNode(arFragment!!.transformationSystem)
    transNode.parent = node
    transNode.renderable = modelRenderable
    transNode.select()
  }

  private fun setUpNetworkModel(glbUrl: String) {
    val renderable: CompletableFuture<ModelRenderable>
    // On API 24 and above the model streams from the URL as GLB at scale 1, recentred on its root;
    // below that the builder gets only a registry id of this activity and no URL.
    if (Build.VERSION.SDK_INT >= 24) {
      renderable = ModelRenderable.builder().setSource(
        this,
        RenderableSource.builder()
          .setSource(this, Uri.parse(glbUrl), RenderableSource.SourceType.GLB)
          .setScale(1f)
          .setRecenterMode(RenderableSource.RecenterMode.ROOT)
          .build()
      ).build()
    } else {
      renderable = ModelRenderable.builder().setRegistryId(this).build()
    }
    renderable.thenAccept {
      modelRenderable = it
    }
  }

  private fun setUpPlane() {
    arFragment!!.setOnTapArPlaneListener { hitResult, plane, event ->
      val anchor = hitResult.createAnchor()
      val node = AnchorNode(anchor)
      node.parent = arFragment!!.arSceneView.scene
      createModel(node)
    }
  }

  override fun onBackPressed() {
    super.onBackPressed()
    onBackPressedDispatcher.onBackPressed()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    _binding = ActivityProductAractivityBinding.inflate(layoutInflater)
    setContentView(binding.root)
    edgeToEdge(this@ProductARActivity, binding.productArContainer)
    // toString() turns a missing extra into the string "null" instead of failing here.
    val glbUrl = intent.getStringExtra("glbUrl").toString()
    // The cast throws if the layout's fragment is not an ArFragment.
    arFragment = supportFragmentManager.findFragmentById(R.id.product_ar_fragment) as ArFragment
    binding.goToObje.setOnClickListener {
      startActivity(Intent(this, ProductObjeActivity::class.java).putExtra("glb", glbUrl))
    }

    binding.productArBackButton.setOnClickListener {
      onBackPressedDispatcher.onBackPressed()
    }

    val availability = ArCoreApk.getInstance().checkAvailability(this@ProductARActivity)
    // Checking and supported states do nothing, and error or incapable states only show a warning
    // toast; setup below still runs in every case, while a missing or outdated ARCore also opens
    // its store page.
    when (availability) {
      ArCoreApk.Availability.UNKNOWN_CHECKING -> {}
      ArCoreApk.Availability.UNKNOWN_ERROR, ArCoreApk.Availability.UNKNOWN_TIMED_OUT -> {
        Toasty.warning(this, R.string.unknown_error_or_unknown_timed_out).show()
      }

      ArCoreApk.Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE -> {
        Toasty.warning(this, R.string.unsupported_device_not_capable).show()
      }

      ArCoreApk.Availability.SUPPORTED_APK_TOO_OLD, ArCoreApk.Availability.SUPPORTED_NOT_INSTALLED -> {
        val myIntent = Intent(Intent.ACTION_VIEW)
        myIntent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.google.ar.core")
        startActivity(myIntent)
      }

      else -> {}
    }
    // The model load starts before the tap listener is registered, but taps can still arrive
    // before the future completes.
    setUpNetworkModel(glbUrl)
    setUpPlane()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Any binding access after this throws, because the getter uses !!.
    _binding = null
  }

  override fun onStop() {
    super.onStop()
    // Finishing on every stop means leaving this screen ends it, so coming back requires a fresh
    // launch and a fresh model load.
    finish()
  }
}
