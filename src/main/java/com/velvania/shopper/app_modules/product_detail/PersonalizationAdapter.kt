/*
 * Builds the rows of a product personalization form (text, multi-line text, select, image upload
 * and checkbox fields) and validates each entry as the user edits it. Every bind and every edit,
 * selection or checkbox toggle updates three pieces of shared state: personalizationJSONArray (one
 * name/value/index object per filled field), priceTotal (the sum of prices of fields currently
 * counted), and the per-position flags in successAllItem. Price changes are pushed to
 * priceChangeListener, and image picking is handed back to the caller through imageUploadSelected.
 * The companion object keeps successAllItem and the holders bound at each position, which
 * isAllOptionsOk reads to mark unfinished fields and report whether the form can be submitted.
 */
package com.velvania.shopper.app_modules.product_detail

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.velvania.model.PersonalizationItem
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.toHtmlSpanned

import java.util.regex.Pattern

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * items is the same list the caller owns, and rows mutate its isDataIncluded and isPriceIncluded
 * flags. imageUploadSelected is called with the item and its adapter position when the image row's
 * button is tapped.
 */
class PersonalizationAdapter(
    items: MutableList<PersonalizationItem>,
    private val imageUploadSelected: (PersonalizationItem, Int) -> Unit
    ) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val TAG :String = "PersonalizationAdapter";
    /**
     * Per-item flags isDataIncluded and isPriceIncluded on these objects record whether the item
     * currently has an entry in personalizationJSONArray and whether its price is in priceTotal.
     * Every add or remove below checks the flag first, so rebinding a row never adds an entry or a
     * price twice.
     */
    internal var items = ArrayList<PersonalizationItem>()
    /**
     * -1 means no checkbox row has been picked through checkHandler, so checkbox rows take their
     * checked state from item.value.
     */
    private var selectedPosition = -1
    /**
     * Called with the new priceTotal only when the total differs from priceTotalHelper after an
     * edit, a selection or an image bind.
     */
    var priceChangeListener: ProductDetailActivity.priceChangeListener? = null
    /**
     * Sum of item.price over every item whose isPriceIncluded is true; it is adjusted by += and -=
     * only, never recomputed from the list.
     */
    internal var priceTotal = 0.0
    /**
     * Each entry is an object with "name", "value" and "index", found again by matching both name
     * and index. Removals replace this property with a new array returned by Tool.RemoveJSONArray,
     * so readers must fetch the property each time rather than keep an earlier reference.
     */
    var personalizationJSONArray = JSONArray()
    /**
     * Last total reported to the listener. Because it starts at 1.0 while priceTotal starts at
     * 0.0, the first handled edit or bind reports a total even if no price changed, for example
     * onPriceChanged(0.0).
     */
    internal var priceTotalHelper = 1.0

    /**
     * Constructing an adapter resets the companion's viewHolderType and successAllItem, which are
     * shared by all instances, so only the newest adapter's rows are checked by isAllOptionsOk.
     */
    init {
        viewHolderType = ArrayList()
        // The caller must pass an ArrayList, since this cast throws for any other MutableList.
        this.items = items as ArrayList<PersonalizationItem>
        // One flag per item, all false until each row is bound and sets its own starting value.
        successAllItem = BooleanArray(items.size) { false }
    }

	override fun getItemCount(): Int {
		return items.size
	}

    /**
     * Pads the list with this entry until the index exists, then stores it at position. Example:
     * with an empty list and position 2, indices 0, 1 and 2 all point to this holder until
     * positions 0 and 1 are bound and overwrite their own slots. Padding keeps
     * viewHolderType.get(i) in isAllOptionsOk from running past the end for positions below the
     * highest bound one.
     */
    private fun putViewHolderType(position: Int, holder: RecyclerView.ViewHolder) {
        val entry = hashMapOf(Pair("view_holder_type", holder))
        while (viewHolderType.size <= position) viewHolderType.add(entry)
        viewHolderType[position] = entry
    }

    /**
     * Maps the item's type string to a view type constant. Both "text" and "input type=\"text\""
     * give TextType, and any unknown or unlisted type also falls back to TextType, so it gets a
     * single-line text field.
     */
    override fun getItemViewType(position: Int): Int {
        Logger.d("getItemViewType getItemViewType --> ${items[position].type}")
        val type = when (items[position].type) {
            "text" -> TextType
            "textarea" -> TextAreaType
            "select" -> SelectBoxType
            "input type=\"text\"" -> TextType
            "image_upload" -> ImageUploadType
            "input type=\"checkbox\"" -> CheckBoxType
            else -> TextType
        }

		return type
    }

	/**
	 * Each branch configures the row for its type, records its holder with putViewHolderType and
	 * sets successAllItem[position]. The image branch also updates the JSON entry and price on
	 * every bind, while the text, select and checkbox branches do so from listeners they attach
	 * here or, for checkboxes, directly at bind.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val item = items[position]
		when (holder.itemViewType) {
			TextType,TextAreaType -> {

                val personalizationViewHolder = (holder as TextTypeViewHolder)
                // isAllOptionsOk reads entry i of viewHolderType for item i, so each bind stores
                // its holder at its own position.
                putViewHolderType(position, personalizationViewHolder)
                // 998 means no length limit
                var maxChar = 998
                // -1 means no minimum, since a length can never be below it.
                var minChar = -1
                // max and min are parsed with toInt, which throws NumberFormatException for a
                // non-numeric value. A max of exactly "998" is treated the same as no limit.
                if(item.max?.length ?: 0 != 0){
                    maxChar = item.max.toInt()
                }
                if(item.min?.length ?: 0 != 0){
                    minChar = item.min.toInt()
                }
                // A null price_description compares as not equal to 0, so the description view
                // stays visible (with empty text) for null as well as for non-empty text.
                if(item.price_description?.length == 0){
                    personalizationViewHolder.priceDescription?.visibility = View.GONE
                }else {
                    personalizationViewHolder.priceDescription?.visibility = View.VISIBLE
                }
                if(item.required == "1"){
                    personalizationViewHolder.requiredText?.visibility = View.VISIBLE
                }else{
                    personalizationViewHolder.requiredText?.visibility = View.GONE
                }
                if(item.price_description?.length == 0){
                    personalizationViewHolder.priceDescription?.visibility = View.GONE
                }else {
                    personalizationViewHolder.priceDescription?.visibility = View.VISIBLE
                }
                // The character counter is shown only when a real maximum was given.
                if(maxChar == 998){
                    personalizationViewHolder.numberChar?.visibility = View.GONE
                }else{
                    personalizationViewHolder.numberChar?.visibility = View.VISIBLE
                }
                if(holder.itemViewType==TextAreaType){
                    personalizationViewHolder.valueEditText.minLines = 3
                }
                // Replaces any filters the EditText had with a single length limit; with no max
                // set the limit is 998 characters.
                val filterArray = arrayOfNulls<InputFilter>(1)
                filterArray[0] = InputFilter.LengthFilter(maxChar)
                personalizationViewHolder.valueEditText.filters = filterArray as Array<InputFilter>
                // The regex must match the whole text, since matches() is used below. A blank
                // regex becomes ".*". An invalid regex makes Pattern.compile throw during bind.
                val pattern: Pattern = if (item.regex.isNotBlank()) {
                    Logger.d("REGEX : ${item.regex}")
                    Pattern.compile(
                        item.regex
                    )
                } else {
                    Pattern.compile(
                        ".*"//anything
                    )
                }
                (personalizationViewHolder.valueEditText.getTag(R.id.value_edit_text) as? TextWatcher)?.let {
                    personalizationViewHolder.valueEditText.removeTextChangedListener(it)
                }
                // The new watcher is saved in the EditText's tag so the next bind of this recycled
                // holder can remove it above; otherwise watchers from earlier positions would keep
                // firing and update the wrong item. It captures this bind's position, item,
                // maxChar, minChar and pattern.
                personalizationViewHolder.valueEditText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                        if (maxChar != 998)
                            Log.d(TAG, "beforeTextChanged: ")
                    }

                    override fun onTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                        if (maxChar != 998) {
                            val remain = maxChar - (personalizationViewHolder.valueEditText.text?.length ?: 0)
                            val strReamin = remain.toString()
                        }
                    }

                    // Runs after every change, including the setText call at the end of bind. It
                    // decides valid and priceSituation, then either writes or removes the item's
                    // JSON entry, adjusts priceTotal, records valid in successAllItem and reports
                    // a changed total.
                    override fun afterTextChanged(editable: Editable) {
                        var valid = false
                        var priceSituation = false
                        var errorStr = ""
                        // Checks run in this order: too short, pattern mismatch, then empty.
                        // Example: with no min and a regex that does not match the empty string,
                        // clearing the field shows the incorrect-characters error instead of the
                        // required-field one. priceSituation is true on every path of this branch.
                        if(item.required == "1"){
                            if(personalizationViewHolder.valueEditText.text?.length ?: 0 < minChar){
                                priceSituation = true
                                personalizationViewHolder.textInputLayout.error =
                                    personalizationViewHolder.textInputLayout.context?.getString(R.string.minimum_required_character)?.let { String.format(it, minChar) }
                            } else if(!pattern.matcher(personalizationViewHolder.valueEditText.text ?: "").matches()){
                                priceSituation = true
                                errorStr =   personalizationViewHolder.textInputLayout.context?.getString(R.string.incorrect_characters) ?: ""
                                personalizationViewHolder.textInputLayout.error = errorStr
                            }else if(personalizationViewHolder.valueEditText.text==null){
                                priceSituation = true
                                valid = true
                            }else if (personalizationViewHolder.valueEditText.text.toString().isEmpty()) {
                                priceSituation = true
                                errorStr =  personalizationViewHolder.textInputLayout.context?.getString(R.string.required_field_cannot_be_empty) ?: ""
                                personalizationViewHolder.textInputLayout.error = errorStr
                            }else{
                                priceSituation = true
                                valid = true
                            }

                            // The error is cleared only on a valid value; invalid paths leave the
                            // last error message in place.
                            if (valid) {
                                personalizationViewHolder.textInputLayout.isErrorEnabled = false
                                // The value is stored as the full current text of the field.
                                val jsonObject = JSONObject()
                                try {
                                    jsonObject.put("name", item.name)
                                    jsonObject.put(
                                        "value",
                                        personalizationViewHolder.valueEditText.text?.toString()
                                    )
                                    jsonObject.put("index", item.index)
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                                // When the item already has an entry, the matching name and index
                                // slot is overwritten for a non-empty value or removed for an
                                // empty one. If no slot matches, nothing is written and the flag
                                // stays set.
                                if(items[position].isDataIncluded){
                                    for(i in 0 until personalizationJSONArray.length()){
                                        try {
                                            if (personalizationJSONArray.getJSONObject(i)
                                                    .getString("index") == item.index && personalizationJSONArray.getJSONObject(i).getString("name") == item.name
                                            ) {
                                                if((personalizationViewHolder.valueEditText.text?.toString()?.length ?: 0) > 0){
                                                    personalizationJSONArray.put(i,jsonObject)
                                                    items[position].isDataIncluded = true
                                                }else{
                                                    // The removal helper returns a new array, so the
                                                    // result must be assigned back to the property.
                                                    personalizationJSONArray = Tool.RemoveJSONArray(personalizationJSONArray, i)
                                                    items[position].isDataIncluded = false
                                                }
                                                break
                                            }
                                        } catch (e: JSONException) {
                                            Logger.d(e.message ?: "Error")
                                        }

                                    }
                                }else{
                                    // Only non-empty text creates a new entry.
                                    if((personalizationViewHolder.valueEditText.text?.toString()?.length ?: 0) > 0){
                                        personalizationJSONArray.put(jsonObject)
                                        items[position].isDataIncluded = true
                                    }
                                }

                                // For a required field priceSituation is always true here, so its
                                // price is added the first time a valid value is entered.
                                if(priceSituation){
                                    if(!items[position].isPriceIncluded){
                                        priceTotal += items[position].price
                                        items[position].isPriceIncluded = true
                                    }
                                }else{
                                    if(items[position].isPriceIncluded){
                                        priceTotal -= items[position].price
                                        items[position].isPriceIncluded = false
                                    }
                                }

                            } else {
                                // An invalid value removes the item's entry so incomplete data is
                                // never kept in the array.
                                if(items[position].isDataIncluded){
                                    for(i in 0 until personalizationJSONArray.length()) {
                                        try{
                                            if(personalizationJSONArray.getJSONObject(i).getString("index") == item.index && personalizationJSONArray.getJSONObject(i).getString("name") == item.name){
                                                personalizationJSONArray =  Tool.RemoveJSONArray(personalizationJSONArray,i)
                                                items[position].isDataIncluded = false
                                                break
                                            }
                                        }catch (e: JSONException) {
                                            e.printStackTrace()
                                        }
                                    }
                                }

                                // A required field's price is never subtracted by this watcher, so
                                // once counted it stays in priceTotal even if the text later
                                // becomes invalid.
                                if(items[position].required != "1"){
                                    if( items[position].isPriceIncluded){
                                        priceTotal -= items[position].price
                                        items[position].isPriceIncluded = false
                                    }
                                }

                            }
                        } else { // not required
                            // For an optional field, empty text is accepted. Example with min 5:
                            // "abc" sets the minimum-length error (or the incorrect-characters
                            // error if the pattern also fails) and is invalid; "" is valid with no
                            // price; "abcde" that matches the pattern is valid and counts the
                            // price.
                            if(personalizationViewHolder.valueEditText.text?.length ?: 0 < minChar && personalizationViewHolder.valueEditText.text?.length ?: 0 != 0) {
                                personalizationViewHolder.textInputLayout.error =
                                    personalizationViewHolder.textInputLayout.context?.getString(R.string.minimum_required_character)?.let { String.format(it, minChar) }
                                if(!pattern.matcher(personalizationViewHolder.valueEditText.text ?: "").matches()){
                                    errorStr =   personalizationViewHolder.textInputLayout.context?.getString(R.string.incorrect_characters) ?: ""
                                    personalizationViewHolder.textInputLayout.error = errorStr
                                }
                                priceSituation = true
                            } else if (personalizationViewHolder.valueEditText.text?.length == 0) {
                                // Being valid with priceSituation false, empty text removes any
                                // stored entry and subtracts any counted price in the valid branch
                                // below.
                                valid = true
                            } else {
                                // A null text is checked as an empty string against the pattern.
                                if(!pattern.matcher(personalizationViewHolder.valueEditText.text ?: "").matches()){
                                    errorStr =   personalizationViewHolder.textInputLayout.context?.getString(R.string.incorrect_characters) ?: ""
                                    personalizationViewHolder.textInputLayout.error = errorStr
                                }else{
                                    valid = true
                                }
                                // The optional field's price follows validity: counted only while
                                // the text is valid and non-empty.
                                priceSituation = valid
                            }

                            if (valid) {
                                personalizationViewHolder.textInputLayout.isErrorEnabled = false
                                val jsonObject = JSONObject()
                                try {
                                    jsonObject.put("name", item.name)
                                    jsonObject.put(
                                        "value",
                                        personalizationViewHolder.valueEditText.text?.toString()
                                    )
                                    jsonObject.put("index", item.index)
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                                // Same update or removal by name and index as the required branch,
                                // keyed on whether the text is empty.
                                if(items[position].isDataIncluded){
                                    for(i in 0 until personalizationJSONArray.length()) {
                                        try{
                                            if (personalizationJSONArray.getJSONObject(i)
                                                    .getString("index") == item.index && personalizationJSONArray.getJSONObject(i).getString("name") == item.name
                                            ) {
                                                if((personalizationViewHolder.valueEditText.text?.toString()?.length ?: 0) > 0){
                                                    personalizationJSONArray.put(i,jsonObject)
                                                    items[position].isDataIncluded = true
                                                }else{
                                                    personalizationJSONArray = Tool.RemoveJSONArray(personalizationJSONArray, i)
                                                    items[position].isDataIncluded = false
                                                }

                                                break
                                            }
                                        } catch (e: JSONException) {
                                            Logger.d(e.message ?: "Error")
                                        }
                                    }
                                } else {
                                    if((personalizationViewHolder.valueEditText.text?.toString()?.length ?: 0) > 0){
                                        personalizationJSONArray.put(jsonObject)
                                        items[position].isDataIncluded = true
                                    }
                                }

                                // Adds the price once on the first valid non-empty entry and
                                // subtracts it when the field is emptied, using isPriceIncluded to
                                // avoid counting twice.
                                if(priceSituation){
                                    if(!items[position].isPriceIncluded){
                                        priceTotal += items[position].price
                                        items[position].isPriceIncluded = true
                                    }
                                }else{
                                    if( items[position].isPriceIncluded){
                                        priceTotal -= items[position].price
                                        items[position].isPriceIncluded = false
                                    }
                                }

                            } else {
                                // An invalid optional value drops the stored entry.
                                if( items[position].isDataIncluded){
                                    for(i in 0 until personalizationJSONArray.length()) {
                                        try{
                                            if(personalizationJSONArray.getJSONObject(i).getString("index") == item.index && personalizationJSONArray.getJSONObject(i).getString("name") == item.name){
                                                personalizationJSONArray =  Tool.RemoveJSONArray(personalizationJSONArray,i)
                                                items[position].isDataIncluded = false
                                                break
                                            }
                                        }catch (e: JSONException) {
                                            e.printStackTrace()
                                        }
                                    }
                                }

                                 // Always true in this branch, so an invalid optional value also
                                 // takes its price out of the total.
                                 if(items[position].required != "1") {
                                    if(items[position].isPriceIncluded){
                                        priceTotal -= items[position].price
                                        items[position].isPriceIncluded = false
                                     }
                                 }

                            }

                        }

                        // isAllOptionsOk reads this flag; it reflects the latest edit, not the
                        // state at bind.
                        successAllItem[position] = valid
                        // Example: priceTotal goes from 10.0 to 15.0 after a valid entry, so the
                        // listener receives 15.0 and the helper becomes 15.0; a further keystroke
                        // leaving the total at 15.0 reports nothing.
                        if(priceTotal?: 0.0 != priceTotalHelper){
                            priceChangeListener?.onPriceChanged(priceTotal)
                        }
                        priceTotalHelper = priceTotal

                        Logger.d("Personalization Json array : $personalizationJSONArray")
                        Logger.d("Total Price : $priceTotal")
                    }
                }.also { personalizationViewHolder.valueEditText.setTag(R.id.value_edit_text, it) })
                // Starting flag set from the text still in the EditText before item.value is
                // applied. Any later afterTextChanged call overwrites it.
                if(personalizationViewHolder.valueEditText.text?.length ?: 0 != 0){
                    successAllItem[position] = true
                }else{
                    successAllItem[position] = item.required == "0"
                }
                personalizationViewHolder.name?.text = item.name
                personalizationViewHolder.valueEditText.hint = item.defaultX
                // Because the watcher is already attached, setText runs afterTextChanged at once,
                // so a preset value is validated, stored in the JSON array, priced, and overwrites
                // the flag set above. Without a preset value no watcher call happens at bind.
                if (item.value?.length ?: 0 != 0) {
                    personalizationViewHolder.valueEditText.setText(item.value)
                }
                // The description is rendered as HTML markup.
                personalizationViewHolder.priceDescription?.text = item.price_description?.toHtmlSpanned()

			}
			// Builds the spinner entries with the item's current value first, so the spinner's
			// default selection (entry 0) shows that value.
			SelectBoxType -> {
				val personalizationViewHolder = (holder as SelectBoxTypeViewHolder)
                putViewHolderType(position, personalizationViewHolder)
                personalizationViewHolder.priceDescription?.visibility =
                    if (item.price_description?.length == 0) View.GONE else View.VISIBLE
                if (item.required == "1") {
                    personalizationViewHolder.requiredText?.visibility = View.VISIBLE
                } else {
                    personalizationViewHolder.requiredText?.visibility = View.GONE
                }

                personalizationViewHolder.priceDescription?.visibility =
                    if (item.price_description?.length == 0) View.GONE else View.VISIBLE
                personalizationViewHolder.name?.text = item.name

                // Entry 0 is item.value, or defaultX when value is empty, or "" when value is
                // null; options equal to it are skipped to avoid a duplicate. Example: value "",
                // defaultX "Choose", options [Red, Blue] gives [Choose, Red, Blue]; value "Red"
                // with the same options gives [Red, Blue].
                val lists = mutableListOf<String>()
                var firstValue = item.value
                if (firstValue?.length == 0) {
                    firstValue = item.defaultX
                }
                firstValue = firstValue ?: ""
                lists.add(firstValue)
                if (item.options != null) {
                    item.options?.forEach {
                        if (it.name != firstValue) {
                            lists.add(it.name ?: "")
                        }
                    }
                }
                // The adapter is attached only when the spinner has a context; items use the
                // custom row layout and the platform dropdown layout.
                personalizationViewHolder.spinner?.context?.let {
                    val adapter = ArrayAdapter(
                        it, R.layout.item_personalization_spinner_text,
                        lists.toList()
                    )
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    personalizationViewHolder.spinner?.adapter = adapter
                }
                // A required select starts unsatisfied until the first selection callback below
                // handles a non-empty entry 0.
                successAllItem[position] = item.required == "0"
                // A new listener replaces the old one on every bind, so selections always act on
                // this bind's item and position.
                personalizationViewHolder.spinner?.onItemSelectedListener = object :
                    AdapterView.OnItemSelectedListener {
                    //                    prevent to spinner start listener
                    var isFirstSelection = true

                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        v: View?,
                        spinnerPosition: Int, id: Long,
                    ) {
                        // The first call is skipped only when the preselected entry is empty, so a
                        // non-empty preselected entry is written and counted right away.
                        if (isFirstSelection && lists[spinnerPosition].isEmpty()) {
                            isFirstSelection = false
                        } else {
                            isFirstSelection = false
                            var valid = false
                            var priceSituation = false
                            // Any earlier "required" message from isAllOptionsOk is hidden once a
                            // selection is handled.
                            personalizationViewHolder.requiredTextMessage?.visibility =
                                View.GONE
                            // A required select is valid only for a non-empty entry, but
                            // priceSituation is true either way. An optional select is always
                            // valid and counts its price only for a non-empty entry.
                            if (item.required == "1") {
                                if (lists[spinnerPosition].isEmpty()) {
                                    priceSituation = true
                                    // The error is shown on the spinner's selected row view, which
                                    // is expected to be a TextView.
                                    val selectedTextView =
                                        personalizationViewHolder.spinner?.selectedView as TextView
                                    val requiredFieldErrorString =
                                        personalizationViewHolder.spinner?.context?.getString(R.string.required_field_cannot_be_empty)
                                            ?: ""
                                    selectedTextView.error = requiredFieldErrorString
                                } else {
                                    valid = true
                                    priceSituation = true
                                }
                            } else {
                                priceSituation = lists[spinnerPosition].isNotEmpty()
                                valid = true
                            }
                            // A valid selection writes or replaces the item's entry; picking an
                            // empty entry removes it instead.
                            if (valid) {
                                val jsonObject = JSONObject()
                                try {
                                    jsonObject.put("name", item.name)
                                    jsonObject.put("value", lists[spinnerPosition])
                                    jsonObject.put("index", item.index)
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }

                                // The stored slot is found by matching both index and name.
                                if(items[position].isDataIncluded){
                                    for (i in 0 until personalizationJSONArray.length()) {
                                        try {
                                            if (personalizationJSONArray.getJSONObject(i)
                                                    .getString("index") == item.index && personalizationJSONArray.getJSONObject(i).getString("name") == item.name
                                            ) {
                                                if(lists[spinnerPosition].isNotEmpty()){
                                                    personalizationJSONArray.put(i, jsonObject)
                                                    items[position].isDataIncluded = true
                                                }else{
                                                    personalizationJSONArray = Tool.RemoveJSONArray(personalizationJSONArray, i)
                                                    items[position].isDataIncluded = false
                                                }
                                                break
                                            }
                                        } catch (e: JSONException) {
                                            Logger.d(e.message ?: "Error")
                                        }

                                    }
                                } else {

                                    // Only a non-empty entry creates a new slot.
                                    if (lists[spinnerPosition].isNotEmpty()) {
                                        personalizationJSONArray.put(jsonObject)
                                        items[position].isDataIncluded = true
                                    }

                                }

                                // Optional selects add or remove their price as the entry becomes
                                // non-empty or empty; required selects always take the add path
                                // here.
                                if (priceSituation) {
                                    if (!items[position].isPriceIncluded) {
                                        priceTotal += items[position].price
                                        items[position].isPriceIncluded = true
                                    }
                                } else {
                                    if (items[position].isPriceIncluded) {
                                        priceTotal -= items[position].price
                                        items[position].isPriceIncluded = false
                                    }
                                }

                            } else {
                                // An invalid selection (only the empty entry of a required select)
                                // removes any stored entry.
                                if(items[position].isDataIncluded){
                                    for (i in 0 until personalizationJSONArray.length()) {
                                        try {
                                            if(personalizationJSONArray.getJSONObject(i).getString("index") == item.index && personalizationJSONArray.getJSONObject(i).getString("name") == item.name){
                                                personalizationJSONArray = Tool.RemoveJSONArray(personalizationJSONArray, i)
                                                items[position].isDataIncluded = false
                                                break
                                            }
                                        } catch (e: JSONException) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                                // For a required select priceSituation is true on this path, so
                                // its price is counted even when the empty entry is chosen.
                                if (items[position].required != "1") {
                                    if (items[position].isPriceIncluded) {
                                        priceTotal -= items[position].price
                                        items[position].isPriceIncluded = false
                                    }
                                } else {
                                    if(priceSituation && !items[position].isPriceIncluded){
                                        priceTotal += items[position].price
                                        items[position].isPriceIncluded = true
                                    }
                                }

                            }
                            // Records the result for isAllOptionsOk and reports a changed total as
                            // the text watcher does.
                            successAllItem[position] = valid
                            if (priceTotal != priceTotalHelper) {
                                priceChangeListener?.onPriceChanged(priceTotal)
                            }
                            priceTotalHelper = priceTotal
                            Logger.d("Personalization Json array : $personalizationJSONArray")
                            Logger.d("Total Price : $priceTotal")

                        }
                    }

                    // Shows the "required" message only for required selects.
                    override fun onNothingSelected(parent: AdapterView<*>) {
                        if (item.required == "1") {
                            personalizationViewHolder.requiredTextMessage?.visibility =
                                View.VISIBLE
                        } else {
                        personalizationViewHolder.requiredTextMessage?.visibility = View.GONE
                        }
                    }
                }

			}
			// Image rows have no listener: their JSON entry and price are recomputed from
			// item.value every time the row is bound.
			ImageUploadType -> {
                Logger.d("image upload verileri burda bas\u0131lacak.")
				val personalizationViewHolder = (holder as ImageUploadTypeViewHolder)
                putViewHolderType(position, personalizationViewHolder)
                // Falls back to the application context when the row has no name view.
                val context = personalizationViewHolder.name?.context ?: VelvaniaApplication.getContext()
                if(item.required == "1"){
                    personalizationViewHolder.requiredText?.visibility = View.VISIBLE
                }else{
                    personalizationViewHolder.requiredText?.visibility = View.GONE
                }

                personalizationViewHolder.name?.text = item.name
                // For right-to-left languages the title is aligned to the end.
                if(CustomerValues.isCurrentLanguageRTL){
                    personalizationViewHolder.name?.gravity = Gravity.END
                }
                // The click hands the item and its position to the caller; this adapter does not
                // set item.value itself.
                personalizationViewHolder.selectOrChangeButton?.setOnClickListener {
                    Log.e("TAG", "select or change button")
                   imageUploadSelected(item, position)
                }
                // A non-blank value is loaded into the image view with Glide and the button offers
                // to change the image; otherwise it offers to pick one.
                if (!item.value.isNullOrBlank()) {
                    personalizationViewHolder.requiredTextMessage?.visibility = View.GONE
                    personalizationViewHolder.selectOrChangeButton?.setText(context.getString(R.string.change_image))

                    personalizationViewHolder.imageView?.let {
                        Glide.with(it).load(item.value).into(it)
                    }

                } else {

                    personalizationViewHolder.selectOrChangeButton?.setText(context.getString(R.string.pick_image))
                }

                // An optional image is always valid; a required one is valid only when item.value
                // is non-empty.
                var valid = true
                var priceSituation = false
                // An optional image counts its price only while a value is set, and any counted
                // price is removed otherwise. A required image counts its price once it is valid
                // and never subtracts it here.
                if (item.required == "1") {
                    valid = item.value?.isNotEmpty() ?: false
                    priceSituation = true
                } else {
                    priceSituation = item.value?.isNotEmpty() ?: false
                }
                // Since this runs on each bind, isDataIncluded and isPriceIncluded keep scrolling
                // or repeated notifies from adding the same entry or price again.
                if (valid) {
                    val jsonObject = JSONObject()
                    try {
                        jsonObject.put("name", item.name)
                        jsonObject.put("value", item.value)
                        jsonObject.put("index", item.index)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    // Replaces the stored slot for a non-empty value or removes it for an empty
                    // one, matched by index and name.
                    if (items[position].isDataIncluded) {
                        for (i in 0 until personalizationJSONArray.length()) {
                            try {
                                if (personalizationJSONArray.getJSONObject(i).getString("index") == item.index && personalizationJSONArray.getJSONObject(i).getString("name") == item.name) {
                                    if(item.value?.isNotEmpty() == true){
                                        personalizationJSONArray.put(i, jsonObject)
                                        items[position].isDataIncluded = true
                                    }else{
                                        personalizationJSONArray = Tool.RemoveJSONArray(personalizationJSONArray, i)
                                        items[position].isDataIncluded = false
                                    }

                                    break
                                }
                            } catch (e: JSONException) {
                                Logger.d(e.message ?: "Error")
                            }
                        }
                    } else {
                        // Only a non-empty value creates a new entry.
                        if(item.value?.isNotEmpty() == true){
                            personalizationJSONArray.put(jsonObject)
                            items[position].isDataIncluded = true
                        }
                    }

                    if (priceSituation) {
                        if (!items[position].isPriceIncluded) {
                            priceTotal += items[position].price
                            items[position].isPriceIncluded = true
                        }
                    } else {
                        if (items[position].isPriceIncluded) {
                            priceTotal -= items[position].price
                            items[position].isPriceIncluded = false
                        }
                    }

                } else {
                    // A required image with no value has its stored entry removed, but its price
                    // is left as it was.
                    if(items[position].isDataIncluded){
                        for(i in 0 until personalizationJSONArray.length()) {
                            try{
                                if(personalizationJSONArray.getJSONObject(i).getString("index") == item.index && personalizationJSONArray.getJSONObject(i).getString("name") == item.name){
                                    personalizationJSONArray =  Tool.RemoveJSONArray(personalizationJSONArray,i)
                                    items[position].isDataIncluded = false
                                    break
                                }
                            }catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    if(items[position].required != "1"){
                        if(items[position].isPriceIncluded){
                            priceTotal -= items[position].price
                            items[position].isPriceIncluded = false
                        }
                    }
                }
                // Records validity and reports a changed total once per bind.
                successAllItem[position] = valid
                if(priceTotal != priceTotalHelper){
                    priceChangeListener?.onPriceChanged(priceTotal)
                }
                priceTotalHelper = priceTotal

                Logger.d("Personalization Json array : $personalizationJSONArray")
                Logger.d("Total Price : $priceTotal")
            }
			// Checkbox rows always store an entry with value "1" or "0" and never change
			// priceTotal.
			CheckBoxType -> {
				val personalizationViewHolder = (holder as CheckBoxTypeViewHolder)
				// One JSON object per bind; the same object is put into personalizationJSONArray
				// below and later edited by the checked listener.
				val jsonObject = JSONObject()
				personalizationViewHolder.cbProductType?.text = item.name
                putViewHolderType(position, personalizationViewHolder)

                // The old listener is removed first so setting isChecked below does not fire a
                // listener from an earlier bind.
                personalizationViewHolder.cbProductType?.setOnCheckedChangeListener(null)
                // With no picked position the row follows item.value ("1" means checked); once
                // selectedPosition is set, only that row is checked and every other row stores
                // "0".
                if (selectedPosition == -1) {
                    personalizationViewHolder.cbProductType?.isChecked = item.value == "1"
                    jsonObject.put("value", item.value)
                    Logger.d("For not click position ${position} and item ${personalizationJSONArray.length()} value: ${item.value}, name: ${item.name} and ${item.index}")
                } else {
                    if (selectedPosition == position) {
                        personalizationViewHolder.cbProductType?.isChecked = true
                        jsonObject.put("value", "1")
                    } else {
                        personalizationViewHolder.cbProductType?.isChecked = false
                        jsonObject.put("value", "0")
                    }
                }

                jsonObject.put("name", item.name)
                jsonObject.put("index", item.index)


                // An optional checkbox starts satisfied, and a required one once it is checked.
                // isAllOptionsOk then looks at the live isChecked state.
                successAllItem[position] = item.required == "0" || personalizationViewHolder.cbProductType?.isChecked == true
                // Toggling updates the stored object's value and the success flag only; item.value
                // and priceTotal are not touched.
                personalizationViewHolder.cbProductType?.setOnCheckedChangeListener { _, isChecked ->
                    personalizationViewHolder.cbProductType?.isChecked = isChecked
                    jsonObject.put("value", if (isChecked) "1" else "0")
                    successAllItem[position] = item.required == "0" || isChecked
                }

                // An existing slot with the same index and name is replaced; otherwise the entry
                // is appended, even when the box is unchecked, so each bound checkbox has an
                // entry.
                if(items[position].isDataIncluded){
                    for(i in 0 until personalizationJSONArray.length()) {
                        try{
                            if (personalizationJSONArray.getJSONObject(i).getString("index") == item.index && personalizationJSONArray.getJSONObject(i).getString("name") == item.name) {
                                items[position].isDataIncluded = true
                                personalizationJSONArray.put(i,jsonObject)
                                break
                            }
                        } catch (e: JSONException) {
                            Logger.d(e.message ?: "Error")
                        }
                    }
                }else{
                    personalizationJSONArray.put(jsonObject)
                    items[position].isDataIncluded = true
                }

			}

		}
	}

    /**
     * Text and multi-line text share one layout and the multi-line look is applied at bind; any
     * unknown view type also gets the text layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val inflater = LayoutInflater.from(viewGroup.context)
		when (viewType) {
			TextType,TextAreaType -> {
				val v = inflater.inflate(R.layout.item_personalization_text, viewGroup, false)
				return TextTypeViewHolder(v)
			}
			SelectBoxType -> {
				val v = inflater.inflate(R.layout.item_personalization_select, viewGroup, false)
				return SelectBoxTypeViewHolder(v)
			}
			ImageUploadType -> {
				val v = inflater.inflate(R.layout.item_personalization_image_upload, viewGroup, false)
				return ImageUploadTypeViewHolder(v)
			}
			CheckBoxType -> {
				val v = inflater.inflate(R.layout.item_personalization_checkbox, viewGroup, false)
				return CheckBoxTypeViewHolder(v)
			}
			else -> {
				val v = inflater.inflate(R.layout.item_personalization_text, viewGroup, false)
				return TextTypeViewHolder(v)
			}
		}
	}

    /**
     * The non-null casts mean the text layout must contain every one of these views, or creating
     * the holder throws.
     */
    internal class TextTypeViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var name: TextView? = v.findViewById<View>(R.id.name) as TextView
        var valueEditText: TextInputEditText
        var priceDescription: TextView? = v.findViewById<View>(R.id.price_description) as TextView
        var requiredText: TextView? = v.findViewById<View>(R.id.required_text) as TextView
        var numberChar: TextView? = v.findViewById<View>(R.id.number_char) as TextView
        var textInputLayout: TextInputLayout = v.findViewById(R.id.text_input_layout)
        init {
            valueEditText = v.findViewById<TextInputEditText>(R.id.value_edit_text)
        }

    }

	internal class SelectBoxTypeViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var spinner: Spinner? = v.findViewById<View>(R.id.spinner) as Spinner
		var name: TextView? = v.findViewById<View>(R.id.name) as TextView
        var priceDescription: TextView? = v.findViewById<View>(R.id.price_description) as TextView
		var requiredText: TextView? = v.findViewById<View>(R.id.required_text) as TextView
        var requiredTextMessage: TextView? = v.findViewById<View>(R.id.required_text_message) as TextView
	}

	/**
	 * Uses plain findViewById, so any missing view is simply null and the bind code skips it.
	 */
	private class ImageUploadTypeViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var imageView: ImageView? = v.findViewById(R.id.image_view)
		var selectOrChangeButton: Button? = v.findViewById(R.id.select_or_change_button)
		var name: TextView? = v.findViewById(R.id.name)
		var requiredText: TextView? = v.findViewById(R.id.required_text)
        var requiredTextMessage: TextView? = v.findViewById(R.id.required_text_message)
        init {
            // The button text takes the app's main color once, when the holder is created.
            selectOrChangeButton?.setTextColor(ColorsAndBackgrounds.getAppMainColor())
        }
	}

	/**
	 * Inner so its handler can change the adapter's selectedPosition.
	 */
	inner class CheckBoxTypeViewHolder(v: View) : RecyclerView.ViewHolder(v) {
		internal var cbProductType: CheckBox? = v.findViewById(R.id.cb_product_type)

		/**
		 * Makes this row the picked one and rebinds every row, so the bind code checks only this
		 * row and sets all other checkbox values to "0".
		 */
		private val checkHandler: (View) -> Unit = {
			selectedPosition = adapterPosition
			notifyDataSetChanged()
		}
	}


    /**
     * State here is static and shared by every adapter instance, which lets isAllOptionsOk be
     * called without an adapter reference.
     */
    companion object{
        private val TextType = 0
        private val TextAreaType = 1
        private val SelectBoxType = 2
        private val ImageUploadType = 3
        private val CheckBoxType = 4

        /**
         * Holder last bound at each position, stored under the key "view_holder_type"; filled by
         * putViewHolderType.
         */
        private var viewHolderType =  ArrayList<HashMap<String, RecyclerView.ViewHolder>>()

        /**
         * Resets only the holder list; successAllItem keeps its flags until a new adapter is
         * built.
         */
        fun clear(){
            viewHolderType = ArrayList()
        }

        /**
         * Returns true only when every flag in successAllItem is true. Otherwise it walks the
         * false flags: a text row gets an error and ends the scan, select and image rows show
         * their "required" message and the scan continues, and an unchecked checkbox gets an error
         * and ends the scan. Example: flags [true, false(select), false(text)] show the select
         * message, set the text error and return false.
         */
        fun isAllOptionsOk(): Boolean{

            // Each false index i must have a holder entry, since viewHolderType.get(i) throws when
            // i is past the end of the list.
            if(!successAllItem.all{ it == true}){
                for(i in successAllItem.indices){
                    if(successAllItem[i] == false){
                        // Error is set on whatever holder was last bound at this position.
                        if(viewHolderType.get(i)?.getValue("view_holder_type") is TextTypeViewHolder){
                            (viewHolderType.get(i)?.getValue("view_holder_type") as TextTypeViewHolder).textInputLayout.error =   (viewHolderType.get(i)?.getValue("view_holder_type") as TextTypeViewHolder).textInputLayout.context?.getString(R.string.required_field_cannot_be_empty) ?: ""
                                return false
                        }else if(viewHolderType.get(i)?.getValue("view_holder_type") is SelectBoxTypeViewHolder){
                            (viewHolderType.get(i)?.getValue("view_holder_type") as SelectBoxTypeViewHolder).requiredTextMessage?.visibility = View.VISIBLE
                        }else if(viewHolderType.get(i)?.getValue("view_holder_type") is ImageUploadTypeViewHolder) {
                            (viewHolderType.get(i)?.getValue("view_holder_type") as ImageUploadTypeViewHolder).requiredTextMessage?.visibility = View.VISIBLE
                        }else if(viewHolderType.get(i)?.getValue("view_holder_type") is CheckBoxTypeViewHolder){
                            // A checked checkbox has its error cleared and the scan continues, but
                            // the method still returns false at the end because a flag was false.
                            if((viewHolderType.get(i)?.getValue("view_holder_type") as CheckBoxTypeViewHolder).cbProductType?.isChecked == false ){
                                (viewHolderType.get(i)?.getValue("view_holder_type") as CheckBoxTypeViewHolder).cbProductType?.error =  (viewHolderType.get(i)?.getValue("view_holder_type") as CheckBoxTypeViewHolder).cbProductType?.context?.getString(R.string.required_field_cannot_be_empty) ?: ""
                                return false
                            }else{
                                (viewHolderType.get(i)?.getValue("view_holder_type") as CheckBoxTypeViewHolder).cbProductType?.error = null
                            }
                        }
                    }

                }
                // Reached when no text or unchecked checkbox stopped the scan; any false flag
                // still means the form is not complete.
                return false
            }
            return true
        }

		/**
		 * Sized by the newest adapter's item count in its init block, so it must not be read
		 * before an adapter has been created.
		 */
		lateinit var successAllItem: BooleanArray
    }


}
