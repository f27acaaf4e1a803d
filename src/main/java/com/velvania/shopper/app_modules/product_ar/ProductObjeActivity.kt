/*
 * Displays the GLB model from the "glb" extra in a plain SceneView without camera tracking and
 * lets the user move it by touch. renderRemoteObject shows a progress bar and builds the model
 * asynchronously. On success it adds a DragTransformableNode driven by a new TransformationSystem.
 * On failure it posts a dialog to the main thread whose action retries the load. The lifecycle
 * methods pause, resume and destroy the scene view along with the activity, and a button opens
 * ProductARActivity with the same URL under "glbUrl".
 */
package com.velvania.shopper.app_modules.product_ar

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.ar.core.exceptions.CameraNotAvailableException
import com.google.ar.sceneform.assets.RenderableSource
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.ux.FootprintSelectionVisualizer
import com.google.ar.sceneform.ux.TransformationSystem
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.product_ar.nodes.DragTransformableNode
import com.velvania.shopper.databinding.ActivityProductObjeBinding
import com.velvania.shopper.util.edgeToEdge
import com.velvania.shopper.util.extensions.alertDialog

class ProductObjeActivity : AppCompatActivity() {

  /**
   * Bound to the main looper so that work from the model future's failure callback, which may run
   * off the UI thread, reaches the UI thread.
   */
  private val mainHandler = Handler(Looper.getMainLooper())
  private var myRunnable: Runnable? = null
  private var _binding: ActivityProductObjeBinding? = null
  private val binding get() = _binding!!

  private fun addNodeToScene(model: ModelRenderable) {
    if (binding.sceneView != null) {
      // Each successful load creates its own transformation system, node and peek listener.
      val transformationSystem = makeTransformationSystem()
      val dragTransformableNode = DragTransformableNode(1f, transformationSystem)
      dragTransformableNode.renderable = model
      binding.sceneView.scene.addChild(dragTransformableNode)
      dragTransformableNode.select()
      // The peek listener sees every touch before the scene dispatches it, and forwarding it here
      // lets the transformation system's gestures drag the node.
      binding.sceneView.scene.addOnPeekTouchListener { hitTestResult, motionEvent ->
        transformationSystem.onTouch(
          hitTestResult, motionEvent
        )
      }
    }
  }

  private fun makeTransformationSystem(): TransformationSystem {
    val selectionVisualizer = FootprintSelectionVisualizer()
    return TransformationSystem(resources.displayMetrics, selectionVisualizer)
  }

  //Load model from URL
  private fun renderRemoteObject(glbUrl: String) {
    binding.objeProgressBar.visibility = View.VISIBLE
    // The model is scaled 1.25 and recentred on its centre, and the URL is used as its registry
    // id.
    val renderable = ModelRenderable.builder().setSource(
      this@ProductObjeActivity,
      RenderableSource.Builder().setSource(this, Uri.parse(glbUrl), RenderableSource.SourceType.GLB)
        .setScale(1.25f).setRecenterMode(RenderableSource.RecenterMode.CENTER).build()
    ).setRegistryId(glbUrl).build()
    renderable.thenAccept { modelRenderable ->
      binding.objeProgressBar.visibility = View.GONE
      addNodeToScene(modelRenderable)
    }.exceptionally { throwable ->
      mainHandler.post {
        alertDialog(this, !isFinishing) {
          renderRemoteObject(glbUrl)
        }
      }
      // Returning null completes the chained future normally, so the failure goes no further.
      null
    }
  }

  override fun onBackPressed() {
    super.onBackPressed()
    onBackPressedDispatcher.onBackPressed()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    _binding = ActivityProductObjeBinding.inflate(layoutInflater)
    setContentView(binding.root)
    edgeToEdge(this@ProductObjeActivity, binding.productObjeContainer)

    // The key matches the one ProductARActivity sends, and a missing extra becomes the string
    // "null".
    val glbUrl = intent.getStringExtra("glb").toString()
    renderRemoteObject(glbUrl)

    binding.goToAr.setOnClickListener {
      val intent = Intent(
        this, ProductARActivity::class.java
      )
      intent.putExtra("glbUrl", glbUrl)
      // With CLEAR_TOP, an existing ProductARActivity in the task is reused and every activity
      // above it is closed.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
      startActivity(intent)
    }

    binding.productObjeBackButton.setOnClickListener {
      onBackPressedDispatcher.onBackPressed()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // The try keeps an exception from destroy from skipping the binding reset below.
    try {
      binding.sceneView.destroy()
    } catch (e: Exception) {
      e.printStackTrace()
    }
    _binding = null
  }

  override fun onPause() {
    super.onPause()
    if (myRunnable != null) {
      mainHandler.removeCallbacks(myRunnable!!)
      myRunnable = null
    }
    // Every pause resets the toggle group to objeButton, so the user sees that option selected
    // when they return.
    findViewById<MaterialButtonToggleGroup>(R.id.toggleButton).check(R.id.objeButton)
    binding.sceneView.pause()
  }

  override fun onResume() {
    super.onResume()
    if (myRunnable != null) {
      mainHandler.removeCallbacks(myRunnable!!)
      myRunnable = null
    }
    try {
      // A CameraNotAvailableException is only logged, and the activity keeps running with the
      // scene not resumed.
      binding.sceneView.resume()
    } catch (e: CameraNotAvailableException) {
      e.printStackTrace()
    }
  }
}
