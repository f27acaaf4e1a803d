/*
 * Shows catalog balloons as a row of name-and-image cells, each a fixed fraction of the screen
 * width. A tap builds a list of TypeItem for the balloon, logs a showcase click event, and hands
 * the list to typeArrParser. When the tapped balloon is a story, storyViewClicked then gets every
 * story balloon and the tapped one's index among them.
 */
package com.velvania.shopper.app_modules.showcase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velvania.anlytics.PreviousPage
import com.velvania.anlytics.model.ClickShowCaseAnalyticData
import com.velvania.model.TypeItem
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.model.IndexItem
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.Toolkt

class ShowcaseCatalogBalloonsAdapter(private val items: List<IndexItem.OptionsBean>,
                                     val typeArrParser: (List<TypeItem>, from: String, catalogName: String) -> Unit,
                                     private val storyViewClicked: (datas: ArrayList<IndexItem.OptionsBean>, position: Int) -> Unit)
    : RecyclerView.Adapter<ShowcaseCatalogBalloonsAdapter.ViewHolder>() {

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var title: TextView = v.findViewById(R.id.title)
        var image: ImageView = v.findViewById(R.id.image)

        init {
            title.setTextColor(ColorsAndBackgrounds.indexBalloonTextColor)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Four and a half balloons fit across the screen; for a 1080 px wide screen each balloon
        // is 240 px wide.
        val ballonSize = Toolkt.getScreenWidth() / 4.5
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_showcase_catalog_balloons, parent, false)
        itemView.layoutParams = RelativeLayout.LayoutParams(ballonSize.toInt(), RelativeLayout.LayoutParams.MATCH_PARENT)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = items[position].name

        // The image address goes through Tool.encodeTurkishCharactersInUrl before Glide loads it
        // with fit-center scaling.
        val imgName = Tool.encodeTurkishCharactersInUrl(items[position].image)
        Glide.with(holder.image).load(imgName).apply(RequestOptions.fitCenterTransform()).into(holder.image)
        holder.itemView.setOnClickListener { view ->
            val typeArr = items[position].type_arr ?: arrayListOf()
            // A null type_arr becomes a new list; an empty type_arr is the item's own list, so the
            // TypeItem built from type and type_id is added to it in place and stays there on
            // later taps.
            if (typeArr.isEmpty()) {
                typeArr.add(TypeItem(items[position].type, items[position].type_id))
            }

            // The click is logged on every tap, before any navigation callback, with the fixed
            // source label.
            AnalyticsFunctions.clickItemShowCase(ClickShowCaseAnalyticData(items[position].name, items[position].type_id, items[position].type, "katalog_balonu"))

            typeArrParser(typeArr, PreviousPage.index, items[position].name)
            val storyList = items[position].story_items ?: listOf()
            // This filters the whole list; the clicked story's index within storyItems is
            // the number of stories before it in items.
            val storyItems = items.filterTo(ArrayList()) { it.type == "story" }
            // This fires after typeArrParser only when the clicked item is a story.
            if (items[position].type == "story") {
                // For item types [story, link, story, story] and a tap at position 3, storyItems
                // holds positions 0, 2 and 3, and take(3) counts two stories, so index 2 selects
                // the tapped balloon.
                storyViewClicked(storyItems, items.take(position).count { it.type == "story" })
            }
        }
    }
}
