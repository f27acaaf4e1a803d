/*
 * Shows a framed-less dialog where the user types or edits a discount coupon code. newInstance
 * stores an optional title and an optional prefilled code; onViewCreated reads them, styles the
 * views, wires the buttons and raises the keyboard. Both buttons report back through
 * setFragmentResult under the class name as the request key: Cancel sends an empty bundle, Apply
 * sends the trimmed code under COUPON_CODE. Dismissing in any way hides the keyboard again.
 */
package com.velvania.shopper.app_modules.basket

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.velvania.shopper.R
import com.velvania.shopper.databinding.FragmentDiscountCouponDialogBinding
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Tool
import es.dmoral.toasty.Toasty

class DiscountCouponDialogFragment : DialogFragment() {

    private var mBinding: FragmentDiscountCouponDialogBinding? = null
    /**
     * Replaced by the argument value in getIncomingArguments, which can be null; setViews then
     * falls back to the default title.
     */
    private var header: String? = ""
    private var preDefinedDiscountCoupon: String? = null

    private fun getIncomingArguments() {
        arguments?.let {
            header = it.getString(HEADER)
            preDefinedDiscountCoupon = it.getString(PRE_DEFINED_DISCOUNT_COUPON)
        }
    }

    /**
     * Clears the window background so that only the layout's own drawables show.
     */
    private fun setDialog() {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)
    }

    private fun setListeners() {
        mBinding?.let { binding ->
            binding.tvCancel.setOnClickListener {
                // An empty bundle lets the listener tell a cancel apart from an apply, because it
                // has no COUPON_CODE entry.
                setFragmentResult(DiscountCouponDialogFragment::class.java.name, bundleOf())
                dismiss()
            }
            binding.tvApply.setOnClickListener {
                // Trimming means input of only spaces, such as "   ", becomes "" and is rejected
                // below.
                val couponCodeText = binding.etDiscountCoupon.text?.toString()?.trim()
                // With a valid code the result goes out and the dialog closes; with an empty one
                // the dialog stays open and shows a warning toast.
                if (!couponCodeText.isNullOrEmpty()) {
                    setFragmentResult(DiscountCouponDialogFragment::class.java.name,
                        bundleOf(COUPON_CODE to couponCodeText))
                    dismiss()
                } else {
                    context?.let {
                        Toasty.warning(it, getString(R.string.coupon_code_not_empty), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    private fun setViews() {
        setDialog()

        context?.let {
            mBinding?.apply {
                tvApply.background = ContextCompat.getDrawable(it, R.drawable.background_btn_right)
                tvCancel.background = ContextCompat.getDrawable(it, R.drawable.background_btn_left)
            }
        }

        // Both button backgrounds and the icon are tinted with the app's main color, so they
        // follow the theme set at runtime.
        mBinding?.tvApply?.background?.setTint(ColorsAndBackgrounds.appMainColor)
        mBinding?.tvCancel?.background?.setTint(ColorsAndBackgrounds.appMainColor)
        // A null header, which is what newInstance stores when it is given no title, shows the
        // default coupon title.
        mBinding?.tvTitle?.text = header ?: getString(R.string.discount_coupon)
        mBinding?.imgIcon?.setColorFilter(ColorsAndBackgrounds.appMainColor)

        // A prefilled code is put into the field with the cursor at its end, so the user can keep
        // typing, e.g. "SALE" leaves the cursor at index 4.
        preDefinedDiscountCoupon?.let {
            mBinding?.etDiscountCoupon?.setText(it)
            mBinding?.etDiscountCoupon?.setSelection(it.length)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated here but filled in onViewCreated, after the view exists.
        mBinding = FragmentDiscountCouponDialogBinding.inflate(layoutInflater)
        return mBinding?.root
    }

    /**
     * Runs for both buttons and any other way of dismissing, so the keyboard opened in
     * onViewCreated is always hidden again.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Tool.hideKeyboard(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments must be read before setViews, which uses header and the prefilled code.
        getIncomingArguments()
        setViews()
        setListeners()
        Tool.showKeyboard(activity)
    }

    companion object {
        private const val HEADER: String = "header"
        private const val PRE_DEFINED_DISCOUNT_COUPON: String = "preDefinedDiscountCoupon"
        /**
         * Public so that the result listener can read the applied code from the bundle.
         */
        const val COUPON_CODE: String = "couponCode"

        fun newInstance(header: String?, preDefinedDiscountCoupon: String?): DiscountCouponDialogFragment {
            val fragment = DiscountCouponDialogFragment()
            val bundle = Bundle().apply {
                putString(HEADER, header)
                // The prefilled code is stored only when it is non-null, so a missing key leaves
                // the field empty.
                preDefinedDiscountCoupon?.let {
                    putString(PRE_DEFINED_DISCOUNT_COUPON, it)
                }
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
