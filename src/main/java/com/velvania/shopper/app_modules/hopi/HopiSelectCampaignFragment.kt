/*
 * Lets the customer pick a Hopi campaign for the cart and choose how much paracik from their coin
 * balance to spend on it, then submits that choice. On a first opening, newInstance passes both
 * tokens, onCreateView signs in through the view model, and a successful response is cached and
 * rendered by runHopi. When both tokens are empty, the cached data from an earlier sign-in is
 * rendered again and the campaign matching the passed code is preselected. LiveData observers keep
 * the remaining and equivalent paracik in step with the chosen amount and campaign. Confirm sends
 * the choice through setCampaignWrapper, and the outcome is reported to the delegate, which must
 * be set before any observer fires.
 */
package com.velvania.shopper.app_modules.hopi

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvania.model.data.HopiDataModel
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.databinding.FragmentHopiSelectCampaignBinding
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.decimalFormatWithZero
import com.velvania.shopper.util.getApiMessage
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty

@AndroidEntryPoint
class HopiSelectCampaignFragment : Hilt_HopiSelectCampaignFragment() {
    private val TAG: String = HopiSelectCampaignFragment::class.java.simpleName

    lateinit var binding: FragmentHopiSelectCampaignBinding
    private lateinit var viewModel: HopiSelectCampaignViewModel
    /**
     * Set by newInstance, or restored from the target fragment in onCreateView after recreation;
     * sign-in failures, successful campaign selection and token timeouts are all reported through
     * it.
     */
    lateinit var delegate: HopiSelectCampaignFragmentDelegate

    private lateinit var cartCampaignAdapter: HopiCampaignAdapter
    private lateinit var otherCampaignAdapter: HopiCampaignOtherAdapter

    /**
     * Read from the arguments in onCreateView and used only when runHopi is called in change mode,
     * to check the campaign whose code matches.
     */
    private var autoSelectCampaignCode: String? = null

    /**
     * Being in the companion object, the cached data outlives any single fragment instance and is
     * shared by all of them; it is written only after a successful sign-in with a non-null item.
     */
    companion object {
        // Kampanya değiştirme modunda tekrar kullanılmak üzere saklanıyor.
        private var localHopiData: HopiDataModel? = null

        /**
         * Leaving both tokens at their empty defaults makes onCreateView skip sign-in and reuse
         * the cached data instead.
         */
        fun newInstance(
            bearerToken: String = "",
            hopiToken: String = "",
            campaignCode: String?,
            delegate: HopiSelectCampaignFragmentDelegate
        ): HopiSelectCampaignFragment {
            val fragment = HopiSelectCampaignFragment()

            val bundle = bundleOf(
                "bearer_token" to bearerToken,
                "hopi_token" to hopiToken,
                "campaign_code" to campaignCode
            )

            // The delegate is a plain field, and only the three strings go into the arguments
            // bundle. A fragment the system recreates (rotation, process restore) finds the
            // delegate again as its target fragment.
            fragment.delegate = delegate
            fragment.arguments = bundle
            (delegate as? Fragment)?.let { fragment.setTargetFragment(it, 0) }

            return fragment
        }
    }

    /**
     * Colors the toolbar, its title and the back icon with the shared action bar colors.
     */
    private fun viewOperation() {
        binding.toolbarText.setTextColor(ColorsAndBackgrounds.actionBarButtonColor)
        binding.toolbar.setBackgroundColor(ColorsAndBackgrounds.actionBarColor)
        binding.backButton.iconTint = ColorStateList.valueOf(ColorsAndBackgrounds.actionBarButtonColor)
    }

    private fun observeOperation() {
        viewModel.signinResponse.observe(viewLifecycleOwner) { response ->
            Logger.d("response geldi.")

            // A successful response without an item does nothing, while a null response or one
            // with success false ends the flow through the delegate.
            when {
                response?.success == true -> {
                    response.item?.let { data ->
                        localHopiData = data
                        runHopi(data)
                    }
                }
                else -> delegate.failedHopiSignIn()
            }
        }

        // Only ResResult.Success is handled here; other result states are ignored by this
        // observer.
        viewModel.setCampaignResponse.observe(viewLifecycleOwner) { response ->
            when (response) {
                is ResResult.Success -> {
                    if (response.result?.success == true) {
                        val message = response.result.message.getApiMessage()
                        delegate.succeedHopiCampaignSelection(message = message, campaign = viewModel.selectedCampaign.value)
                    } else {
                        // Only a first message with code TIMEOUT is passed to the delegate; any
                        // other code, or no message, shows the API message as an error toast.
                        when (response.result?.message?.firstOrNull()?.code) {
                            "TIMEOUT" -> {
                                delegate.onHopiTokenTimeOut()
                            }
                            else -> context?.let { Toasty.error(it, response.result?.message.getApiMessage()).show() }
                        }
                    }
                }
                else -> {}
            }
        }

        viewModel.paracik.observe(viewLifecycleOwner) {
            Logger.d("paracık = $it")

            // Setting paracik back to the total dispatches this observer again. With a total of 50
            // and an entry of 80, the first pass writes remaining as 50 - 80 = -30, and the second
            // pass runs with 50 and writes 0.
            it?.let {
                if (it > viewModel.totalParacik)
                    viewModel.paracik.value = viewModel.totalParacik

                viewModel.remainingParacik.value = viewModel.totalParacik - it
            }

            calculateEquivalentParacik()
        }

        // A different campaign changes the multiplier and cap, so the equivalent is recomputed
        // even when the amount has not changed.
        viewModel.selectedCampaign.observe(viewLifecycleOwner) {
            Logger.d("seçilen kampanya : ${it?.name}")
            calculateEquivalentParacik()
        }

        // Only a sign-in error leaves the screen. A setCampaign error and any other error both
        // show the same generic toast.
        viewModel.requestErrorManager.observe(viewLifecycleOwner) { requestError ->
            when (requestError?.funName) {
                "signin" -> {
                    Logger.d("signin sorun oluştuğu için geri döneceğiz.")
                    delegate.failedHopiSignIn()
                }
                "setCampaign" -> context?.let { Toasty.error(it, it.getString(R.string.something_went_wrong_try_again)).show() }
                else -> context?.let { Toasty.error(it, it.getString(R.string.something_went_wrong_try_again)).show() }
            }
        }

        // Shows the remaining balance through a string resource, formatted with
        // decimalFormatWithZero.
        viewModel.remainingParacik.observe(viewLifecycleOwner) {
            binding.remainingParacik.text = getString(R.string.hopi_remaining_text, it!!.decimalFormatWithZero())
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun listenerOperation() {
        binding.backButton.setOnClickListener {
            activity?.onBackPressed()
        }

        // Only the cart campaign list gets a click listener, so campaigns from the other list
        // cannot be selected.
        cartCampaignAdapter.setOnItemClickListener { adapter, _, position ->
            clearAndSelectCampaign(adapter as BaseQuickAdapter<Any, BaseViewHolder>, position)
        }

        binding.confirmButton.setOnClickListener {
            // Reads the checked flag on the cart list rather than the selectedCampaign LiveData;
            // both are set together by runHopi and clearAndSelectCampaign.
            val selectedCampaign = viewModel.cartCampaigns.firstOrNull { it.checked }
            if (selectedCampaign == null) {
                context?.let { Toasty.warning(it, it.getString(R.string.select_a_campaign_for_go_on)).show() }
                return@setOnClickListener
            }

            val isBooster = (selectedCampaign.get_benefit()?.type == "booster")
            // Booster campaigns are refused while paracik is exactly 0.0; other campaign types can
            // be confirmed with no paracik.
            if (isBooster) {
                if (viewModel.paracik.value == 0.0) {
                    context?.let { Toasty.warning(it, it.getString(R.string.you_should_use_paracik_for_this_campaign)).show() }
                    return@setOnClickListener
                }
            }

            // A null amount is sent as 0.0 and a null campaign code as an empty string.
            viewModel.setCampaignWrapper(viewModel.paracik.value ?: 0.0, selectedCampaign.code ?: "")
        }

        binding.scrollView.setOnTouchListener { view, motionEvent ->
            Logger.d("motion event : ${motionEvent.action}")

            // When a finger lifts while the amount field has focus, the keyboard is hidden and
            // focus cleared. Returning false leaves the event to the scroll view, so scrolling
            // still works.
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                if (binding.paracikEditText.isFocused) {
                    Logger.d("Klavye açık ve scroll yapıldı. kapatılacak.")

                    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)

                    binding.paracikEditText.clearFocus()
                }
            }

            false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_hopi_select_campaign, container, false)
        // The view model must exist before the adapters below, because they are built on its
        // campaign lists.
        viewModel = ViewModelProvider(this).get(HopiSelectCampaignViewModel::class.java)
        // After the system recreates the fragment the field is not initialized, so the delegate is
        // recovered from the target fragment set in newInstance.
        if (!::delegate.isInitialized) (targetFragment as? HopiSelectCampaignFragmentDelegate)?.let { delegate = it }

        binding.data = viewModel
        binding.lifecycleOwner = this

        cartCampaignAdapter = HopiCampaignAdapter(viewModel.cartCampaigns)
        otherCampaignAdapter = HopiCampaignOtherAdapter(viewModel.otherCampaigns)

        val bearerToken = arguments?.getString("bearer_token") ?: ""
        val hopiToken = arguments?.getString("hopi_token") ?: ""
        autoSelectCampaignCode = arguments?.getString("campaign_code")

        viewOperation()
        // Observers are registered before sign-in starts, so the sign-in response reaches them.
        observeOperation()
        listenerOperation()

        // Only when both tokens are empty is this change mode. If no data has been cached yet,
        // nothing is rendered. If only one token is empty, sign-in still runs.
        if (bearerToken.isEmpty() && hopiToken.isEmpty()) {
            // kampanya değiştirme modunda açıldı.
            Logger.d("Kampanya değiştirme modunda açıldı.")
            localHopiData?.let {
                runHopi(it, true)
            }
        } else {
            // ilk açılış.
            Logger.d("İlk açılış modu. Signin yapılacak.")
            viewModel.signinWrapper(bearerToken, hopiToken)
        }

        return binding.root
    }

    /**
     * Fills the screen from one data model. autoSelectCampaign picks the campaign by the code
     * passed in; otherwise the first appropriate campaign is selected.
     */
    private fun runHopi(data: HopiDataModel, autoSelectCampaign: Boolean = false) {
        viewModel.totalParacik = data.summary.customer.coinBalance

        // Resetting to 0.0 runs the paracik observer, which sets remaining to the full balance.
        viewModel.paracik.value = 0.0
        // With a zero balance the amount field is disabled.
        binding.paracikEditText.isEnabled = (viewModel.totalParacik > 0.0)

        // hopi açıklama metnini ayarlama.
        val customerName = CustomerValues.customerName.substringBefore(" ")
        val paracik = data.summary.customer.coinBalance.decimalFormatWithZero()
        val cartPrice = data.cartPrice.decimalFormatWithZero()

        val htmlName = requireContext().getString(R.string.hopi_welcome_text_name, customerName, paracik)
        val htmlCartPrice = requireContext().getString(R.string.hopi_welcome_cart_price, cartPrice)

        // The flags overload of Html.fromHtml exists from API 24; older devices use the
        // single-argument form.
        val nameSpanned =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Html.fromHtml(htmlName, Html.FROM_HTML_MODE_LEGACY)
            else
                Html.fromHtml(htmlName)

        val cartPriceSpanned =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Html.fromHtml(htmlCartPrice, Html.FROM_HTML_MODE_LEGACY)
            else
                Html.fromHtml(htmlCartPrice)

        binding.welcomeTextName.text = nameSpanned
        binding.welcomeTextCartPrice.text = cartPriceSpanned

        // kampanyaları ayarlama.
        viewModel.cartCampaigns.addAll(data.campaigns.filter { it.get_appropriate() })
        binding.campaignForMyCartRecyclerView.setHasFixedSize(true)
        binding.campaignForMyCartRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.campaignForMyCartRecyclerView.adapter = cartCampaignAdapter

        viewModel.otherCampaigns.addAll(data.campaigns.filter { !it.get_appropriate() })
        // The other-campaign section is hidden entirely when every campaign is appropriate.
        if (viewModel.otherCampaigns.isNotEmpty()) {
            binding.otherCampaignContainer.visibility = View.VISIBLE

            binding.campaignOtherRecyclerView.setHasFixedSize(true)
            binding.campaignOtherRecyclerView.layoutManager = LinearLayoutManager(context)
            binding.campaignOtherRecyclerView.adapter = otherCampaignAdapter
        } else {
            binding.otherCampaignContainer.visibility = View.GONE
        }

        if (autoSelectCampaign) {
            viewModel.cartCampaigns.forEach { it.checked = false }
            // Nothing is selected when the given code is not among the appropriate
            // campaigns, including when the code is null.
            val selectedCampaign = viewModel.cartCampaigns.firstOrNull { it.code == autoSelectCampaignCode }
            selectedCampaign?.checked = true

            // Setting the LiveData triggers a recalculation of the equivalent paracik for the
            // preselected campaign.
            viewModel.selectedCampaign.value = selectedCampaign
            cartCampaignAdapter.notifyDataSetChanged()
        } else {
            // default olarak ilk kampanya seçiliyor.
            viewModel.cartCampaigns.forEach { it.checked = false }
            val firstCampaign = viewModel.cartCampaigns.firstOrNull()
            firstCampaign?.checked = true
            viewModel.selectedCampaign.value = firstCampaign
            cartCampaignAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Keeps single selection: every cart campaign is unchecked, then only the tapped one is
     * checked. The selectedCampaign observer then recomputes the equivalent.
     */
    private fun clearAndSelectCampaign(adapter: BaseQuickAdapter<Any, BaseViewHolder>, position: Int) {
        viewModel.cartCampaigns.forEach { it.checked = false }

        val selectedCampaign = adapter.getItem(position) as HopiDataModel.Campaign
        selectedCampaign.checked = true
        viewModel.selectedCampaign.value = selectedCampaign

        cartCampaignAdapter.notifyDataSetChanged()
    }

    /**
     * The multiplier comes from promotion_value and the cap from promotion_max_value. Each falls
     * back to 1.0 when it is missing or its conversion throws.
     */
    @Suppress("EqualsBetweenInconvertibleTypes")
    private fun calculateEquivalentParacik() {
        val multiplier: Double = try {
            viewModel.selectedCampaign.value?.get_benefit()?.promotion_value?.toDouble() ?: 1.0
        } catch (e: Exception) {
            Logger.d(e.localizedMessage ?: "Exception")
            1.0
        }

        var maxPromotionValue = 1.0

        try {
            viewModel.selectedCampaign.value?.get_benefit()?.promotion_max_value?.let { maxPromotionValue = it.toDouble() }
        } catch (e: Exception) {
            Logger.d(e.localizedMessage ?: "Exception")
        }

        // Only a benefit of type booster scales the amount; for any other type the equivalent
        // equals the paracik entered.
        val isBooster = viewModel.selectedCampaign.value?.get_benefit()?.type == "booster"

        Logger.d("multiplier : $multiplier , maxPromotionValue : $maxPromotionValue , isBooster : $isBooster")

        val paracik = viewModel.paracik.value ?: 0.0

        // booster kampanyada çarpan yalnızca maksimum promosyon değerine kadar uygulanır, kalan paracık aynen eklenir.
        val equivalentParacik =
            if (isBooster) {
                // The multiplier applies only up to the cap, and the rest is added unchanged. With
                // multiplier 2, cap 100 and 150 paracik, the result is 2 × 100 + 50 = 250; with 40
                // paracik it is 80.
                if (paracik > maxPromotionValue) {
                    (multiplier * maxPromotionValue) + (paracik - maxPromotionValue)
                } else {
                    paracik * multiplier
                }
            } else {
                paracik
            }

        viewModel.equivalentParacik.value = equivalentParacik
    }
}
