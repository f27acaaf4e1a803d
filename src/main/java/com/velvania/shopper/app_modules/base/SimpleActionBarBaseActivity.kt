/*
 * Inflates a fixed frame with data binding in onCreate and offers helpers for subclasses to call
 * afterwards. binding is lateinit, so setCustomActionBar, setChildView and the loading helpers
 * must not run before super.onCreate. The toolbar title follows the activity title through
 * onTitleChanged, and activityRunning follows onResume and onPause.
 */
package com.velvania.shopper.app_modules.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.velvania.shopper.R
import com.velvania.shopper.databinding.ActivitySimpleActionBarLayoutBinding

/**
 * An activity with a simple action bar (back button, title, right text) above its content: the
 * subclass puts its own view in with setChildView / setChildBindingView.
 */
open class SimpleActionBarBaseActivity : AppCompatActivity() {

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySimpleActionBarLayoutBinding

    /**
     * True while the activity is in the foreground (between onResume and onPause): dialogs and late answers check it
     * before touching the window.
     */
    var activityRunning = false
        private set

    /** True until the screen's first content has been shown (screens clear it then, e.g. to log "ready" once). */
    protected var isFirstWork = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_simple_action_bar_layout)
        // Shows the title known at creation, such as the manifest label. Later changes arrive
        // through onTitleChanged.
        binding.toolbarText.text = title
        binding.backButton.setOnClickListener { onBackPressed() }
    }

    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        // setTitle called before onCreate would reach here with binding unset, and touching an
        // uninitialized lateinit would throw.
        if (::binding.isInitialized) binding.toolbarText.text = title
    }

    override fun onResume() {
        super.onResume()
        activityRunning = true
    }

    override fun onPause() {
        // Cleared before super.onPause, so checks made while pausing already see false.
        activityRunning = false
        super.onPause()
    }

    /**
     * Puts the title in the action bar and shows or hides its back button; with an action, the right-hand text
     * ("try again") runs it.
     */
    fun setCustomActionBar(title: String, showBackButton: Boolean = true, action: (() -> Unit)? = null) {
        // as the activity's title: Android hands the title to onTitleChanged again once onCreate is done
        setTitle(title)
        binding.backButton.visibility = if (showBackButton) View.VISIBLE else View.GONE
        if (action != null) {
            // The right-hand text always reads the try_again string, whatever the action does.
            binding.rightText.setText(R.string.try_again)
            binding.rightText.visibility = View.VISIBLE
            binding.rightText.setOnClickListener { action() }
        } else {
            binding.rightText.visibility = View.GONE
            // Clearing the listener means no earlier action stays attached to the view.
            binding.rightText.setOnClickListener(null)
        }
    }

    protected fun setChildView(layoutId: Int) {
        // Inflates straight into contentLayout with attachToRoot true, so the child layout's
        // layout params are resolved against that container.
        layoutInflater.inflate(layoutId, binding.contentLayout, true)
    }

    protected fun setChildBindingView(view: View) {
        // Meant for a view that is already inflated, such as a binding root. It must have no
        // parent, or addView throws.
        binding.contentLayout.addView(view)
    }

    /** Callers' presenters call it from their IO coroutines too: the view changes on the UI thread. */
    fun showLoading() {
        runOnUiThread { binding.simpleActionBarLoading.visibility = View.VISIBLE }
    }

    fun hideLoading() {
        // runOnUiThread runs at once when already on the UI thread and posts otherwise. A show and
        // a hide sent from another thread therefore keep their order.
        runOnUiThread { binding.simpleActionBarLoading.visibility = View.GONE }
    }
}
