/*
 * Shows a screen asking the customer to confirm Kvkk, and publishes the result to the rest of the
 * app. It inflates a data-bound layout, gets a view model scoped to this fragment, logs the screen
 * to analytics, then wires observers and click listeners. The confirm button calls the view model.
 * The view model's loading flag drives a crossfade between the card and the progress bar. A
 * successful response writes the approval into shared CustomerValues and publishes a KvkkApproved
 * event on RxBus, while failures show error toasts.
 */
package com.velvania.shopper.app_modules.kvkk

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.app_modules.base.LocalizedFragment
import com.velvania.shopper.databinding.FragmentKvkkApproveWindowBinding
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.getApiMessage
import es.dmoral.toasty.Toasty

class KvkkApproveWindowFragment : LocalizedFragment() {

    private val TAG = KvkkApproveWindowFragment::class.java.simpleName

    lateinit var binding : FragmentKvkkApproveWindowBinding
    private lateinit var viewModel: KvkkApproveWindowViewModel

    companion object {
        fun newInstance() = KvkkApproveWindowFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = (DataBindingUtil.inflate(inflater, R.layout.fragment_kvkk_approve_window, container, false) as FragmentKvkkApproveWindowBinding)
        // Scoping the provider to this fragment keeps the same view model, and its in-flight
        // request, across configuration changes.
        viewModel = ViewModelProvider(this).get(KvkkApproveWindowViewModel::class.java)
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh.
        binding.lifecycleOwner = this
        AnalyticsFunctions.screen("kvkk_guncelleme")
        observeOperation()
        listenerOperation()
        return binding.root
    }

    private fun listenerOperation() {
        binding.kvkkButton.setOnClickListener {
            // The safe call skips navigation when the fragment is no longer attached to an
            // activity.
            activity?.let{
                it.supportFragmentManager.addFragment(VelvaniaSettingViewerFragment.newInstance("KvkkMesaj", "", "", "", false), "VelvaniaSettingViewerFragment")
            }
        }

        binding.confirmButton.setOnClickListener {
            viewModel.confirmKvkkWrapper()
        }
    }

    private fun observeOperation() {
        // While loading, the card fades out and the progress bar fades in; afterwards the reverse
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            if (it) {
                // The steps are chained: the progress bar starts fading in only after the card's
                // fade-out ends and the card is set to GONE.
                binding.cardView.animate().alpha(0.0f).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.cardView.visibility = View.GONE
                        binding.progressBar.animate().alpha(1.0f).setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                binding.progressBar.visibility = View.VISIBLE
                            }
                        })
                    }
                })
            } else {
                // This mirrors the loading branch in reverse, so the card reappears only after the
                // progress bar is GONE.
                binding.progressBar.animate().alpha(0.0f).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.progressBar.visibility = View.GONE
                        binding.cardView.animate().alpha(1.0f).setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                binding.cardView.visibility = View.VISIBLE
                            }
                        })
                    }
                })
            }
        })

        viewModel.updateKvkkResponse.observe(viewLifecycleOwner, Observer { response->
            if (response.success){
                activity?.let{ activity->
                    val kvkk = response.list.firstOrNull()?.kvkk == "1"
                    // A missing approval time falls back to "0", so the result is 0L. A
                    // non-numeric string makes toLong throw NumberFormatException.
                    val customerLastApproval = (response.list?.firstOrNull()?.kvkkApprovalTime ?: "0").toLong()

                    Logger.d("Kvkk durumu g\u00fcncellendi, kvkk = $kvkk, customerLastApproval: $customerLastApproval")
                    Toasty.success(activity, response.message.getApiMessage()).show()
                    // These globals are the app-wide copy of the approval state, so other screens
                    // see the new values without another request.
                    CustomerValues.kvkkApproved = kvkk
                    CustomerValues.kvkkCustomerLastApproval = customerLastApproval

                    val event = Events.KvkkApproved()
                    // The event is published with approved = true whatever kvkk was parsed to
                    // above.
                    event.approved = true
                    RxBus.publish(event)
                }
            } else {
                // Here the server's own message is shown instead of the generic text used for
                // request errors.
                context?.let {
                    Toasty.error(it, response.message.getApiMessage()).show()
                }
            }
        })

        // Any emission shows the same generic message; the emitted value itself is ignored.
        viewModel.requestErrorManager.observe(viewLifecycleOwner, Observer {
            context?.let{
                Toasty.error(it, getString(R.string.something_went_wrong_try_again)).show()
            }
        })
    }

}
