/*
 * Shows, in a dialog nearly the size of the screen, the store rows held in whichStoreData by the
 * activity-scoped ProductDetailViewModel, along with the product code. Nothing is loaded here. If
 * whichStoreData is null or not a success, onSuccess does not run, and the list, buttons and code
 * stay unbound. The row callbacks open the store detail screen or copy a phone number, and two
 * buttons open the full store list or dismiss the dialog.
 */
package com.velvania.shopper.app_modules.product_detail.which_store

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.product_detail.ProductDetailViewModel
import com.velvania.shopper.app_modules.store_branches.OurStoresActivity
import com.velvania.shopper.app_modules.store_branches.OurStoresDetailActivity
import com.velvania.shopper.databinding.DialogWhichStoreBinding
import com.velvania.shopper.util.IntentHelper
import com.velvania.shopper.util.copyToClipboard
import com.velvania.shopper.util.isApiLevelAtLeast
import es.dmoral.toasty.Toasty

class WhichStoreDialog : DialogFragment() {
    /**
     * activityViewModels shares this instance with the host activity, so whichStoreData must be
     * filled before onViewCreated runs for anything to appear.
     */
    private val viewModel: ProductDetailViewModel by activityViewModels()
    private lateinit var binding: DialogWhichStoreBinding
    private lateinit var mContext: Context
    private lateinit var whichStoreAdapter: WhichStoreAdapter
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext= context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding= DialogWhichStoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The size is set in onStart because the dialog window exists by then. Each side is 95% of
        // the screen; for example, a width of 1080 px gives (1080 * 0.95).toInt() = 1026.
        dialog?.window?.setLayout((resources.displayMetrics.widthPixels * 0.95).toInt(),(resources.displayMetrics.heightPixels * 0.95).toInt())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.whichStoreData?.onSuccess { items->
            whichStoreAdapter= WhichStoreAdapter(items ,{ store->
                val intent= Intent(activity, OurStoresDetailActivity::class.java)
                // The store is handed over through IntentHelper under "ourStoresItem" and not as
                // an intent extra, so the detail screen has to read that same key.
                IntentHelper.addObjectForKey(store, "ourStoresItem")
                startActivity(intent)
            },{ phone->
                mContext.copyToClipboard(phone)
                if(isApiLevelAtLeast(13)){
                    Toasty.success(mContext, R.string.copied, Toast.LENGTH_SHORT).show()
                }
            })
            binding.whichDialogAllStore.setOnClickListener {
                startActivity(Intent(mContext, OurStoresActivity::class.java))
            }
            binding.dialogCancel.setOnClickListener {
                dismiss()
            }
            binding.dialogWhichStoreRV.adapter= whichStoreAdapter
            binding.dialogWhichStoreRV.setHasFixedSize(true)
            // Only the first item's productCode is shown. It is prefixed with a space and the
            // localized product_code label.
            val stuffCode= " ${ContextCompat.getString(mContext, R.string.product_code)}${items.first().productCode}"
            binding.dialogStoreProductCode.text=stuffCode
        }
    }
}
