/*
 * Renders each CustomerFieldModel as a row with its HTML title and a checkbox, and forwards row
 * taps to ItemClickListener with the model and its position. When the checkbox on the row whose
 * key is "Kvkk" changes, the adapter copies the new state into the companion flag
 * selectedKvkkItem, which code outside the adapter reads; each new adapter resets that flag to
 * false.
 */
package com.velvania.shopper.app_modules.login_kvkk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.velvania.shopper.R
import com.velvania.shopper.databinding.ItemLoginKvkkBinding
import com.velvania.shopper.model.data.CustomerFieldModel
import com.velvania.shopper.util.toHtmlSpanned
import java.util.ArrayList

class LoginKvkkAdapter(
    private val customerFieldModelList: ArrayList<CustomerFieldModel>,
    private val itemClickListener: ItemClickListener
) :
    RecyclerView.Adapter<LoginKvkkAdapter.CustomViewHolder>() {
    private val TAG = LoginKvkkAdapter::class.java.simpleName

    companion object {
        /**
         * Shared by every adapter instance, not kept per row or per list; in this adapter it is
         * only ever set to true or false.
         */
        var selectedKvkkItem: Boolean? = false
    }

    init {
        // A fresh list starts with every box unchecked, so the shared flag starts false too.
        selectedKvkkItem = false
    }

    override fun getItemCount(): Int {
        return customerFieldModelList.size
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        holder.binding?.tvKvkkOne?.text = customerFieldModelList[position]?.title?.toHtmlSpanned()
        holder.binding?.llSelectCheckOne?.setOnClickListener {
            // Uses the position captured at bind time, so the click reports the model that sat
            // there when the row was last bound.
            itemClickListener.onClick(customerFieldModelList[position], position)
        }

        holder.binding?.cbKvkk?.setOnCheckedChangeListener { buttonView, isChecked ->

            if (customerFieldModelList[position]?.key == "Kvkk" && isChecked) {
                selectedKvkkItem = true
            } else if (customerFieldModelList[position]?.key == "Kvkk" && !isChecked) {
                selectedKvkkItem = false
            }


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_login_kvkk, parent, false)
        return CustomViewHolder(view)
    }

    interface ItemClickListener {
        fun onClick(customerFieldModel: CustomerFieldModel?, position: Int?)
    }

    inner class CustomViewHolder(v: View) : BaseViewHolder(v) {
        val binding: ItemLoginKvkkBinding? = DataBindingUtil.bind(v)
    }

}
