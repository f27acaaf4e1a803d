/*
 * Loads the showcase once the view exists and keeps its sections in a list that outlives the view.
 * An inner adapter turns each section into a nested horizontal list. Data flows from
 * Service.newShowCase into sections, and the section adapter then chooses, per section, between
 * the balloons adapter and the tabbed product adapter. Every tap ends in followLink and
 * BaseFragment's startTypeArrParse; a product goes as a one-item product link with the index as
 * its previous page. The list view reference is dropped in onDestroyView, so a reply that arrives
 * late only refills sections.
 */
package com.velvania.shopper.app_modules.showcase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvania.anlytics.PreviousPage
import com.velvania.model.TypeItem
import com.velvania.shopper.Config
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.base.BaseFragment
import com.velvania.shopper.model.IndexItem
import com.velvania.shopper.refactoring.PlatformService
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.util.Logger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The home tab: the sections of the shop's showcase (mobile/index), in order, each under its title.
 * Catalogue balloons are a row of round links; any other section lists its catalogues' products, with
 * a row of titles to switch catalogue when it has more than one. A tap follows the link or opens the
 * product.
 */
@AndroidEntryPoint
class ShowcaseFragment : Hilt_ShowcaseFragment() {

    /**
     * Field-injected through the generated base class before the fragment is used. loadShowcase
     * calls newShowCase on it.
     */
    @Inject
    lateinit var serviceRefactor: Service

    @Inject
    lateinit var platformService: PlatformService

    /**
     * Set only between onCreateView and onDestroyView and null outside them, so loadShowcase skips
     * its notify when the view is gone.
     */
    private var sectionList: RecyclerView? = null
    /**
     * Holds the sections that pass the filter in loadShowcase. The section adapter reads this list
     * directly, so every change to it must be followed by a notify.
     */
    private val sections = ArrayList<IndexItem>()

    companion object {
        // A section of this type gets the balloon row instead of products and catalogue titles.
        private const val BALLOONS = "catalog_balloons"

        @JvmStatic
        fun newInstance() = ShowcaseFragment()
    }

    /**
     * The view returned by super.onCreateView is not used. The screen is one vertical RecyclerView
     * of sections, wrapped by setChildFragmentView, and that wrapped view is returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = SectionAdapter()
        sectionList = list
        return setChildFragmentView(list)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs for every new view, so coming back from the back stack fetches the showcase again.
        loadShowcase()
    }

    override fun onDestroyView() {
        sectionList = null
        super.onDestroyView()
    }

    private fun loadShowcase() {
        showLoading()
        // Scoped to the view lifecycle, so the request is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val body = serviceRefactor.newShowCase(Config.defaultParams).body()
                // Cleared before the success check, so an unsuccessful reply empties the list
                // rather than keeping the old sections.
                sections.clear()
                if (body?.success == true) {
                    // Sections without options are dropped, so every listed section has at least
                    // one catalogue for showCatalog's index 0.
                    sections.addAll(body.data.orEmpty().filter { it.options.isNotEmpty() })
                }
                sectionList?.adapter?.notifyDataSetChanged()
            } catch (e: Exception) {
                Logger.e("showcase could not be loaded: ${e.localizedMessage}")
            }
            hideLoading()
        }
    }

    /**
     * The single entry point for every link in the showcase. It is also handed to the balloons
     * adapter as a function reference.
     */
    private fun followLink(typeArr: List<TypeItem>, from: String, title: String) {
        startTypeArrParse(typeArr, from, title)
    }

    private fun openCatalogProduct(productId: String?) {
        // Wraps the product id as a one-element link of type "product". A null id is passed to
        // TypeItem as it is.
        followLink(listOf(TypeItem("product", productId)), PreviousPage.index, "")
    }

    /**
     * Declared inner so that binds can reach the fragment's sections, BALLOONS and
     * openCatalogProduct.
     */
    private inner class SectionAdapter : RecyclerView.Adapter<SectionAdapter.SectionHolder>() {

        inner class SectionHolder(v: View) : RecyclerView.ViewHolder(v) {
            val title: TextView = v.findViewById(R.id.title)
            val items: RecyclerView = v.findViewById(R.id.recyclerview)
            /**
             * The catalogue-title row is not part of the layout. It is created once per holder and
             * inserted at index 1 of the root view, which the cast requires to be a LinearLayout.
             */
            val titles = RecyclerView(v.context).also {
                it.layoutManager = LinearLayoutManager(v.context, LinearLayoutManager.HORIZONTAL, false)
                (v as LinearLayout).addView(it, 1)
            }
        }

        override fun getItemCount(): Int = sections.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionHolder =
            SectionHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_showcase_base_recyclerview, parent, false))

        override fun onBindViewHolder(holder: SectionHolder, position: Int) {
            val section = sections[position]
            holder.title.text = section.name
            // A null or empty name hides the title instead of leaving a blank gap.
            holder.title.visibility = if (section.name.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Each bind sets a fresh horizontal layout manager, so a recycled holder starts again
            // from the first item.
            holder.items.layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
            if (section.type == BALLOONS) {
                holder.titles.visibility = View.GONE
                // The app has no story viewer: a story balloon's link is already followed by the
                // link callback.
                holder.items.adapter = ShowcaseCatalogBalloonsAdapter(section.options, ::followLink) { _, _ -> }
                // Balloon sections stop here: they get no product adapter and no title row.
                return
            }
            // A column of zero or less falls back to two cells per screen width.
            val column = if (section.column > 0) section.column else 2
            // Every bind shows the first catalogue, so the selected title goes back to the first
            // one whenever the holder is rebound.
            showCatalog(holder, section, column, 0)
            // A single catalogue needs no switcher. With three catalogues, three titles are built
            // and only the first is marked selected.
            if (section.options.size > 1) {
                holder.titles.visibility = View.VISIBLE
                val titles = section.options.mapIndexed { index, option ->
                    IndexItem.SelectionTitleModel(option.name, index == 0)
                }
                val titleAdapter = ShowCaseTabbedTitleAdapter(titles)
                // Tapping title 2 of 3 marks only index 2 as selected, redraws the titles and
                // swaps in a new product adapter for that catalogue. The selection is kept only in
                // these title models.
                titleAdapter.setOnClickListener { selected ->
                    titles.forEachIndexed { index, title -> title.isSelected = index == selected }
                    titleAdapter.notifyDataSetChanged()
                    showCatalog(holder, section, column, selected)
                }
                holder.titles.adapter = titleAdapter
            } else {
                // Hidden explicitly because a recycled holder may have shown titles for an earlier
                // section.
                holder.titles.visibility = View.GONE
            }
        }

        private fun showCatalog(holder: SectionHolder, section: IndexItem, column: Int, catalog: Int) {
            // Builds a new adapter on each switch. catalog picks the entry of section.options that
            // is listed, and a product tap goes through openCatalogProduct.
            holder.items.adapter = ShowcaseTabItemAdapter(section.options, column, catalog, holder.itemView.context) { productId ->
                openCatalogProduct(productId)
            }
        }
    }
}
