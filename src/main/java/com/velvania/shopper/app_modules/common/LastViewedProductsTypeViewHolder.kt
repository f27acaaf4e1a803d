/*
 * Shows a row with up to two product tabs, favorites and recently reviewed products, over one
 * shared item list. bind builds the tab titles, chooses which list to show first and hides the
 * panel when both lists are empty. A tab tap goes through bindCategoryPosition to bindDoBind with
 * the matching list. bindDoBind alone builds the product adapter, sets visibility and height, and
 * adds the drag touch listener, so the first bind and later tab switches share the same view
 * setup.
 */
package com.velvania.shopper.app_modules.common

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.velvania.model.CommonPageItem
import com.velvania.model.ProductItem
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.basket.BasketFavoriteAndLastViewedAdapter
import com.velvania.shopper.app_modules.basket.BasketItemAdapter

class LastViewedProductsTypeViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    private var selectedItem : Int = 0
    private val recyclerViewCategory : RecyclerView = v.findViewById(R.id.rv_selected_category)
    private val recyclerViewItems : RecyclerView = v.findViewById(R.id.rv_items)
    private val view : View = v.findViewById(R.id.viewCategory)
    private val constraintDeneme : ConstraintLayout = v.findViewById(R.id.contraintItems)
    /**
     * Holds the product adapter that bindDoBind installed most recently, so code outside the
     * holder can reach the list on screen. It stays null until a non-empty list has been bound.
     */
    var favoriteAdapter: BasketFavoriteAndLastViewedAdapter? = null

    fun bind(
        favoriteItem : ArrayList<ProductItem>,
        baseItem : CommonPageItem,
        selectedCategory: ((Int) -> Unit)?,
        addBasket: (ProductItem, Int) -> Unit,
        openProduct: (ProductItem) -> Unit,
        variant: (Boolean, ProductItem, Int) -> Unit

    ){
        val list = arrayListOf<String>()
        // A tab tap first reports the tapped index to the caller, then rebinds the item list for
        // that index.
        val adapter = BasketItemAdapter(list) { pos ->
            //use this listener to interact with item in holder
            selectedCategory?.invoke(pos)
            selectedItem = pos

            bindCategoryPosition(favoriteItem,baseItem,addBasket,variant,openProduct,this,pos)

        }

        recyclerViewCategory.apply{
            setHasFixedSize(true)
            setAdapter(adapter)
        }

        // Titles are added in a fixed order, favorites before recently reviewed. When both lists
        // have items, index 0 is favorites and index 1 is recently reviewed, as
        // bindCategoryPosition expects.
        if (!favoriteItem.isNullOrEmpty()) {
            list.add(itemView.context.getString(R.string.my_favorites))
        }
        if (!baseItem.options.isEmpty()) {
            list.add(itemView.context.getString(R.string.recently_reviewed_products))
        }

        // Favorites take priority: whenever favorites exist they are shown first, with or without
        // options. The options list is shown first only when favorites are empty.
        if (!favoriteItem.isNullOrEmpty() && !baseItem.options.isEmpty()){
            bindDoBind(addBasket,variant,openProduct,this,favoriteItem,BasketFavoriteAndLastViewedAdapter.SelectItemScreenType.FAVORITES)
        }else if(!favoriteItem.isNullOrEmpty() && baseItem.options.isEmpty()){
            bindDoBind(addBasket,variant,openProduct,this,favoriteItem,BasketFavoriteAndLastViewedAdapter.SelectItemScreenType.FAVORITES)
        }else if (favoriteItem.isNullOrEmpty() && !baseItem.options.isEmpty()){
            bindDoBind(addBasket,variant,openProduct,this, baseItem.options as ArrayList<ProductItem>,
                BasketFavoriteAndLastViewedAdapter.SelectItemScreenType.LAST_VIEWED
            )
        }else{
            // With both lists empty, the divider, the container and the item list are all hidden,
            // and no item adapter is set.
            view.visibility =  View.GONE
            constraintDeneme.visibility = View.GONE
            recyclerViewItems.visibility = View.GONE
        }


    }
    private fun bindCategoryPosition(
        favoriteItem: ArrayList<ProductItem>,
        baseItem: CommonPageItem,
        addBasket: (ProductItem, Int) -> Unit,
        variant: (Boolean, ProductItem, Int) -> Unit,
        openProduct: (ProductItem) -> Unit,
        lastViewedProductsTypeViewHolder: LastViewedProductsTypeViewHolder,
        pos: Int
    ) {
        // Indices other than 0 and 1 do nothing.
        when (pos) {
            0 -> {
                bindDoBind(addBasket,variant,openProduct,lastViewedProductsTypeViewHolder,favoriteItem,BasketFavoriteAndLastViewedAdapter.SelectItemScreenType.FAVORITES)
            }
            1 -> {
                bindDoBind(addBasket,variant,openProduct,lastViewedProductsTypeViewHolder, baseItem.options as ArrayList<ProductItem>,
                    BasketFavoriteAndLastViewedAdapter.SelectItemScreenType.LAST_VIEWED
                )
            }
        }
    }


    private fun bindDoBind(
        addBasket: (ProductItem, Int) -> Unit,
        variant: (Boolean, ProductItem, Int) -> Unit,
        openProduct: (ProductItem) -> Unit,
        lastViewedProductsTypeViewHolder: LastViewedProductsTypeViewHolder,
        favoriteItem: ArrayList<ProductItem>,
        screenType: BasketFavoriteAndLastViewedAdapter.SelectItemScreenType
    ){
        // An empty list leaves the current adapter, visibility and height as they were. Only the
        // touch listener below is still added.
        if (!favoriteItem.isNullOrEmpty()){
            val adapter = BasketFavoriteAndLastViewedAdapter(items = favoriteItem,addBasket,variant,openProduct,screenType)
            lastViewedProductsTypeViewHolder.recyclerViewItems.apply{
                setHasFixedSize(true)
                setAdapter(adapter)
            }
            lastViewedProductsTypeViewHolder.favoriteAdapter = adapter
            lastViewedProductsTypeViewHolder.view.visibility = View.VISIBLE
            lastViewedProductsTypeViewHolder.constraintDeneme.visibility = View.VISIBLE
            lastViewedProductsTypeViewHolder.recyclerViewItems.visibility = View.VISIBLE
            // Three or more products fix the list at 1000 pixels so it scrolls inside the row. For
            // example, 5 items get height 1000, while 2 items wrap their content.
            if (favoriteItem.size > 2) {
                lastViewedProductsTypeViewHolder.recyclerViewItems.layoutParams.height = 1000
            } else {
                lastViewedProductsTypeViewHolder.recyclerViewItems.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        // Stops the parent from intercepting drag gestures on the item list
        val onItemTouchListener: RecyclerView.OnItemTouchListener = object :
            RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.action == MotionEvent.ACTION_MOVE) {
                    // The request goes to the direct parent on every move event, so the parent
                    // cannot take over a drag partway through it.
                    rv.parent.requestDisallowInterceptTouchEvent(true)
                }
                // Returning false lets the RecyclerView keep handling the gesture itself; the
                // listener only changes whether the parent may intercept.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        }

        lastViewedProductsTypeViewHolder.recyclerViewItems.addOnItemTouchListener(onItemTouchListener)
    }
}
