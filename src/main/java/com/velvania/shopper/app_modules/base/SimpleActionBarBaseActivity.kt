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

    lateinit var binding: ActivitySimpleActionBarLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_simple_action_bar_layout)
        binding.toolbarText.text = title
        binding.backButton.setOnClickListener { onBackPressed() }
    }

    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        if (::binding.isInitialized) binding.toolbarText.text = title
    }

    protected fun setChildView(layoutId: Int) {
        layoutInflater.inflate(layoutId, binding.contentLayout, true)
    }

    protected fun setChildBindingView(view: View) {
        binding.contentLayout.addView(view)
    }

    fun showLoading() {
        binding.simpleActionBarLoading.visibility = View.VISIBLE
    }

    fun hideLoading() {
        binding.simpleActionBarLoading.visibility = View.GONE
    }
}
