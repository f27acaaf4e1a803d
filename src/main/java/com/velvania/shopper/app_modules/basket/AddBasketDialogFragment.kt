/*
 * Loads one product by the id in its arguments and offers it for the basket with a single button.
 * The flow is onCreateView, then loadProduct, which fills the views and only then enables the
 * button; the button runs addToBasket, which posts the item and, on success, informs the listener
 * and pops the back stack. Both coroutines run in viewLifecycleOwner's scope, so they end with the
 * view. They write only through the nullable binding, which onDestroyView clears. Any failure to
 * load closes the screen, while a failed add keeps it open and shows a toast.
 */
package com.velvania.shopper.app_modules.basket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.base.BaseFragment
import com.velvania.shopper.databinding.FragmentAddBasketDialogBinding
import com.velvania.shopper.refactoring.PlatformService
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.getApiMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * The campaign's product offered over the basket once a campaign is selected: the product's photo, name and price,
 * and a button that puts it into the basket. After it is added the basket loads again (listener.onClick); closing
 * leaves the basket as it is.
 */
@AndroidEntryPoint
class AddBasketDialogFragment : Hilt_AddBasketDialogFragment() {

    /**
     * Hilt injects this service. It is used for both productDetail and addToCart.
     */
    @Inject
    lateinit var serviceRefactor: Service

    @Inject
    lateinit var platformService: PlatformService

    private var binding: FragmentAddBasketDialogBinding? = null
    /**
     * Read from the arguments in onCreateView. addToBasket sends this same value as product_id.
     */
    private var productId: String = ""
    /**
     * newInstance sets this directly. After the system recreates the fragment, it comes from
     * targetFragment instead. When it is null, a successful add only closes the screen.
     */
    private var listener: BasketRecyclerViewListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAddBasketDialogBinding.inflate(inflater, container, false)
        productId = arguments?.getString(PRODUCT_ID).orEmpty()
        // recreated by the system (rotation, process restore): the basket that opened it, its target
        if (listener == null) listener = targetFragment as? BasketRecyclerViewListener
        binding?.closeButton?.setOnClickListener { close() }
        // The button stays disabled until loadProduct has a product, so a tap cannot reach
        // addToBasket without a variant id.
        binding?.addButton?.isEnabled = false
        loadProduct()
        return binding?.root
    }

    private fun loadProduct() = viewLifecycleOwner.lifecycleScope.launch {
        // An exception and an empty or missing list both end as null, and both close the screen
        // below.
        val product = try {
            serviceRefactor.productDetail(productId, Config.getDefaultParams()).body()?.list?.firstOrNull()
        } catch (e: Exception) {
            Logger.e(e.message)
            null
        }
        if (product == null) {
            close()
            return@launch
        }
        binding?.productImage?.let { Glide.with(this@AddBasketDialogFragment).load(product.image?.medium).into(it) }
        binding?.productTitle?.text = product.title
        // Shows the price with VAT applied by Tool.addVat, followed by a space and the currency
        // code.
        binding?.productPrice?.text = Tool.addVat(product.price_sell, product.vat).toString() + " " + product.target_currency
        binding?.addButton?.isEnabled = true
        // A variant_id that is missing or not a number becomes 0. For example, "12" gives 12, but
        // "12a" gives 0.
        binding?.addButton?.setOnClickListener { addToBasket(product.variant_id?.toIntOrNull() ?: 0) }
    }

    private fun addToBasket(variantId: Int) = viewLifecycleOwner.lifecycleScope.launch {
        val params = Config.getDefaultParams()
        val item = JSONObject()
        item.put("customer_id", CustomerValues.customerId)
        item.put("product_id", productId)
        item.put("variant_id", variantId)
        item.put("count", 1)
        item.put("cart_index", -1)
        // data is a JSON array holding this single item, with a count of 1.
        params["data"] = JSONArray().put(item)
        params["new"] = true
        val answer = try {
            serviceRefactor.addToCart(params).body()
        } catch (e: Exception) {
            Logger.e(e.message)
            null
        }
        // Only an explicit success of true counts. A null answer, whether from an exception or an
        // empty body, falls through to the toast.
        if (answer?.success == true) {
            // The listener is called before close(), while binding still holds the root view
            // passed as the clicked view.
            binding?.root?.let { listener?.onClick(it) }
            close()
        } else {
            context?.let {
                // Shows the server's message through getApiMessage, or the connection text when
                // there is no answer at all.
                Toast.makeText(it, answer?.message?.getApiMessage() ?: getString(R.string.check_connection_try_again), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun close() {
        // parentFragmentManager throws IllegalStateException on a fragment that is no longer
        // attached, so isAdded is checked first.
        if (isAdded) parentFragmentManager.popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the binding is null, every binding?. call becomes a no-op, and the view is no
        // longer held after it is destroyed.
        binding = null
    }

    companion object {
        private const val PRODUCT_ID = "product_id"

        /**
         * The product id goes into the arguments, so it survives recreation. The listener is
         * restored after recreation only when it is a Fragment, because only then is it set as the
         * target.
         */
        fun newInstance(productId: String, listener: BasketRecyclerViewListener): AddBasketDialogFragment {
            val fragment = AddBasketDialogFragment()
            fragment.arguments = Bundle().apply { putString(PRODUCT_ID, productId) }
            fragment.listener = listener
            (listener as? Fragment)?.let { fragment.setTargetFragment(it, 0) }
            return fragment
        }
    }
}
