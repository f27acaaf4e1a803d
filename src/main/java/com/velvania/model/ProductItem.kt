/*
 * Holds one product as read from JSON by Gson, together with screen state that product views bind
 * to. Most fields are filled by deserialization. The bindable flags push each change to
 * data-binding observers through a PropertyChangeRegistry kept in this class, and a separate
 * listener list offers a plain callback that those flags never fire. Because the class is
 * Serializable, that registry is transient and is rebuilt in readObject once the default fields
 * are restored. The nested bean classes mirror nested JSON objects, and the extension function at
 * the end decides availability and may overwrite stock on the way.
 */
package com.velvania.model

import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry

import com.google.gson.annotations.SerializedName

import java.io.ObjectInputStream
import java.io.Serializable

class ProductItem() : BaseObservable(), Serializable {

    var id: String = ""
    var selectedVariantStock: Double = 0.toDouble()
    var payment_options: MutableList<ProductItem.PaymentOptionsBean>? = null
    var deal_start_date: String? = null
    var deal_end_date: String? = null
    var can_add_cart_in_list: Boolean = false
    var title: String = ""
    var image: ProductImageItem? = null
    var currency: String? = null
    var price_not_discounted: Double = 0.toDouble()
    var price_sell: Double = 0.toDouble()
    var stock: Double = 0.toDouble()
    var deal: Int = 0
    var vat: Int = 0
    var max_order_count: Double = 0.toDouble()
    var min_order_count: Double = 0.toDouble()
    var variants: List<VariantItem>? = null
        /**
         * Only code inside this class can assign variants, and nothing shown here does, so callers
         * see whatever deserialization wrote into the field.
         */
        private set
    var personalization: List<PersonalizationItem>? = null
        private set
    var price_buy: Double = 0.toDouble()
    var stock_unit_id: String = ""
    val stock_unit: String = ""
    var target_currency: String = ""
    var stock_increment: Double = 0.toDouble()
    /**
     * This flag is an Int, not a Boolean, and is read and written only through
     * is_multiple_discount_active() and set_multiple_discount_active().
     */
    private var is_multiple_discount_active: Int = 0
    var discount_percent: Int = 0
    var discount_percent_raw: String? = ""
    /**
     * The list starts empty rather than null, so code can iterate it on a product built with the
     * no-argument constructor.
     */
    var multiple_discount = ArrayList<MultipleDiscount>()

    var variant_id: String? = null
    var delivery_time: String? = null
    var supplier_product_code: String? = null
        private set

    var in_stock: Boolean = false
    var currentProductPrice: String? = null
    var stockStatusText: String? = null
    /**
     * The field is marked transient, so both Java serialization and Gson's default settings skip
     * it. A restored or parsed product therefore has a null count until code sets one.
     */
    @Transient
    var productCount: Double? = null

        /**
         * Gson reads this from the JSON key is_favorite and writes the backing field directly, so
         * parsing fires no notification. Assigning through the property stores the value first and
         * then notifies, so an observer that re-reads the getter sees the new value.
         */
        @SerializedName("is_favorite")
        @get:Bindable
        var favoriteActive = false
            set(favoriteActive) {
              field = favoriteActive
            notifyPropertyChanged(BR.favoriteActive)
            }
        /**
         * Each of the following bindable flags starts false and uses the same store-then-notify
         * setter under its own property id.
         */
        @get:Bindable var favoriteExtraAreaShow = false
            set(value) {
                field = value
                notifyPropertyChanged(BR.favoriteExtraAreaShow)
            }
        @get:Bindable var openProductDescriptionButtonActive = false
            set(value) {
                field = value
                notifyPropertyChanged(BR.openProductDescriptionButtonActive)
            }
        @get:Bindable var openProductDocumentButtonActive = false
            set(value) {
                field = value
                notifyPropertyChanged(BR.openProductDocumentButtonActive)
            }
        @get:Bindable var openPaymentMethodsButtonActive = false
            set(value) {
                field = value
                notifyPropertyChanged(BR.openPaymentMethodsButtonActive)
            }
        @get:Bindable var openCommentsButtonActive = false
            set(value) {
                field = value
                notifyPropertyChanged(BR.openCommentsButtonActive)
            }
        @get:Bindable var featuresContainerActive = false
            set(value) {
                field = value
                notifyPropertyChanged(BR.featuresContainerActive)
            }
    /** In a showcase query's answer: the product's price in the shop's other currency, that currency's name and the images' addresses. */
    val amount_other: Double? = null
    val currency_name: String? = null
    val images: List<String>? = null
    /** Whether the customer has a stock alarm, or a price alarm, on this product (the product page's rich bar). */
    var stockAlarmActive = false
    /** The product's information page (its content id, n11_info_id on some shops) and its full description HTML. */
    val n11_info_id: String? = null
    val product_info: String? = null
    val product_details: String? = null
    var priceAlarmActive = false
    var selectedFirstVariantItem: String? = null
    var selectedSecondVariantItem: String? = null
    /**
     * It starts as View.GONE, so the second variant selector stays hidden until code sets it to
     * another visibility.
     */
    var secondVariantVisibility: Int = View.GONE
    var favorite_time: Long? = null
    var variant_feature1_selected: String? = null
    var variant_feature1_title: String? = null
    var variant_feature2_selected: String? = null
    var variant_feature2_title: String? = null
    /**
     * Gson maps the JSON key variant_feature2_list onto this list. Like multiple_discount, it
     * starts empty rather than null.
     */
    @SerializedName("variant_feature2_list")
    var variantFeature2List = ArrayList<VariantFeature2List>()

    var url: String? = null

    var related_products_ids1: String? = null

    var related_products_ids2: String? = null

    var related_products_ids3: String? = null

    var related_products_ids1_count: String? = null

    var related_products_ids2_count: String? = null

    var related_products_ids3_count: String? = null

    var brand: String = ""
    val brand_id: String = ""
    /**
     * Like productCount, this is transient, so it does not survive Java serialization and Gson
     * does not read it by default.
     */
    @Transient
    var instanceIdForSegmentify: String? = null

    var category_name: String? = null
    var category_id: String? = null
    var short_description: String? = null
    private var is_personalization_active: Boolean = false

    /**
     * Rank and cargo flag are Strings with a "0" default, so callers compare or parse text rather
     * than numbers.
     */
    var comment_rank: String = "0"

    var comment_count: String = ""
    var numeric1: String = ""
    var has_variant: String? = null

    var cargo_free: String? = "0"

    var display_vat: String? = null

    /**
     * These String flags are private and are reached through the is_…() and set_…() function pairs
     * further down, not through Kotlin property syntax.
     */
    private var is_display_product: String? = null
    private var is_discount_active: String? = null
    private var is_catalog: String? = null
    private var is_active: String? = null

    /**
     * This list is separate from the data-binding callbacks. notifyPropertyChanged never reaches
     * it; only notifyListeners does.
     */
    private val listeners = mutableListOf<OnPropertyChangedListener>()
    private val is_video_active: String? = null

    val money_order_percent: Double = 0.toDouble()

    val image_list: List<ProductImageItem>? = null
    val redirected_product: RedirectedProductBean? = null

    val category_path: String? = null

    val supplier_id: String? = null

    private val is_new_product: String? = null

    val additional_field_1: String? = null
    val additional_field_2: String? = null
    val additional_field_3: String? = null
    val additional_field_4: String? = null
    val additional_field_5: String? = null
    val additional_field_6: String? = null
    val additional_field_7: String? = null
    val additional_field_8: String? = null
    val additional_field_9: String? = null
    val additional_field_10: String? = null
    val store_id: String? = null
    val symbol_data3: String? = null
    val s3: String? = null
    val s1: String? = null
    val s2: String? = null
    val tags: List<TagsBean>? = null
    val currency_id: String? = null
    val variant_name: String? = null
    private var is_display_discounted_active: String? = null
    private val is_money_order_active: Boolean = false
    val price_credit_cart: Double = 0.toDouble()
    val price_money_order: Double = 0.toDouble()
    var show_vendor: String? = null
    val video_info: VideoInfo? = null
    val personalization_id: String? = null
    val s4: String? = null
    val s5: String? = null
    val symbol_data2: String? = null
    val symbol_tag3: String? = null
    val s6: String? = null
    val image_ratio: Float = 0.toFloat()
    val detail: String? = null
    val symbol_data1: String? = null
    val s7: String? = null
    val s8: String? = null
    val symbol_tag9: String? = null
    val symbol_data6: String? = null
    val symbol_data5: String? = null
    val symbol_data4: String? = null
    val symbol_tag1: String? = null
    val symbol_tag2: String? = null
    val symbol_tag4: String? = null
    val symbol_tag5: String? = null
    val symbol_tag6: String? = null
    val symbol_data10: String? = null
    val symbol_tag10: String? = null
    val barcode: String? = null
    val document_info: String? = null
    val product_code: String? = null
    val model_id: String? = null
    val model: String? = null
    val symbol_data7: String? = null
    val s9: String? = null
    val s10: String? = null
    val symbol_tag7: String? = null
    val symbol_data8: String? = null
    val symbol_data9: String? = null
    val symbol_tag8: String? = null
    var credit_card_installments: List<CreditCardInstallmentsBean>? = null

    /**
     * Registering the same listener twice means it is called twice for each notification.
     */
    fun addListener(listener: OnPropertyChangedListener) {
        listeners.add(listener)
    }

    /**
     * MutableList.remove drops only the first matching entry, so a listener added twice needs two
     * removals.
     */
    fun removeListener(listener: OnPropertyChangedListener) {
        listeners.remove(listener)
    }

    /**
     * Listeners are called in the order they were added. A listener must not add or remove
     * listeners during the call, because the loop walks the live list.
     */
    private fun notifyListeners() {
        for (listener in listeners) {
            listener.onPropertyChanged()
        }
    }

    interface OnPropertyChangedListener {
        fun onPropertyChanged()
    }

    /**
     * Java deserialization does not run this class's field initializers, so without readObject
     * this registry would be null after a product is restored from a stream.
     */
    @Transient
    private var callbacks = PropertyChangeRegistry()

    /**
     * defaultReadObject restores every non-transient field. A fresh empty registry then replaces
     * the missing one, so observers attached before serialization are not carried over.
     */
    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        callbacks = PropertyChangeRegistry()
    }

    /**
     * These overrides send adding, removing and notifying all through this class's own registry,
     * so every bindable setter reaches exactly the callbacks registered here.
     */
    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }

    /**
     * Every registered callback gets this product as the sender and the given property id, with a
     * null argument.
     */
    override fun notifyPropertyChanged(fieldId: Int) {
        callbacks.notifyCallbacks(this, fieldId, null)
    }

    /**
     * Each getter/setter pair below just reads or writes the matching private field, with no
     * checks or notifications.
     */
    fun is_personalization_active(): Boolean {
        return is_personalization_active
    }

    fun set_personalization_active(is_personalization_active: Boolean) {
        this.is_personalization_active = is_personalization_active
    }

    fun is_display_product(): String? {
        return is_display_product
    }

    fun set_display_product(is_display_product: String?) {
        this.is_display_product = is_display_product
    }

    fun is_discount_active(): String? {
        return is_discount_active
    }

    fun set_discount_active(is_discount_active: String?) {
        this.is_discount_active = is_discount_active
    }

    fun is_catalog(): String? {
        return is_catalog
    }

    fun set_catalog(is_catalog: String?) {
        this.is_catalog = is_catalog
    }

    /**
     * is_active, is_new_product, is_video_active and is_money_order_active have getters but no
     * setters, and their fields are never assigned in this class, so only deserialization gives
     * them values.
     */
    fun is_active(): String? {
        return is_active
    }

    fun is_new_product(): String? {
        return is_new_product
    }

    fun is_display_discounted_active(): String? {
        return is_display_discounted_active
    }

    fun set_display_discounted_active(is_display_discounted_active: String?) {
        this.is_display_discounted_active = is_display_discounted_active
    }

    fun is_video_active(): String? {
        return is_video_active
    }

    fun is_money_order_active(): Boolean {
        return is_money_order_active
    }

    fun is_multiple_discount_active(): Int {
        return is_multiple_discount_active
    }

    fun set_multiple_discount_active(is_multiple_discount_active: Int) {
        this.is_multiple_discount_active = is_multiple_discount_active
    }

    class PaymentOptionsBean : Serializable {
        /**
         * title : 1X2500.00 TL
         * price : 2500.0
         */

        var title: String = ""
        var price: Double = 0.toDouble()
    }

    class TagsBean : Serializable {
        /**
         * title : Deneme
         */

        var url: String? = null
        var title: String? = null
    }

    /**
     * min is parsed as an Int, while max (empty when there is no upper bound) and percent stay
     * Strings.
     */
    class MultipleDiscount : Serializable {
        /**
         * min : 10
         * max :
         * percent : 20
         */

        var min: Int = 0
        var max: String = ""
        var percent: String = ""
    }

    class VideoInfo : Serializable {
        /**
         * Embed : <iframe ...></iframe>
         */

        @SerializedName("Embed")
        val embed: String? = null
    }

    class RedirectedProductBean : Serializable {
        /**
         * message : <strong>Oops....!</strong> Product you've selected is expired. Your request will be redirected to "LED GÖZLÜK 3-1" product page.
         * product_id : 33
         * product_name : LED GÖZLÜK 3-1
         * message_title : Product you've selected is expired
         */

        var message: String? = null
        var product_id: String? = null
        var product_name: String? = null
        var message_title: String? = null
    }

    class CreditCardInstallmentsBean : Serializable {
        /**
         * installments : [{"amount":"160","commission":"0","total":"160","count":1,"pos_id":"100","id":"100100"},{"amount":"87.22","commission":"2.04","total":"174.45","count":2,"pos_id":"100","id":"100102"},{"amount":"59.21","commission":"4.19","total":"177.63","count":3,"pos_id":"100","id":"100103"},{"amount":"44.74","commission":"6.46","total":"178.96","count":4,"pos_id":"100","id":"100104"},{"amount":"36.32","commission":"8.85","total":"181.62","count":5,"pos_id":"100","id":"100105"},{"amount":"30.52","commission":"11.3","total":"183.14","count":6,"pos_id":"100","id":"100106"},{"amount":"24.98","commission":"11.3","total":"199.84","count":8,"pos_id":"100","id":"100108"},{"amount":"20.3","commission":"11.3","total":"223.36","count":11,"pos_id":"100","id":"100111"},{"amount":"16.56","commission":"11.3","total":"232.85","count":14,"pos_id":"100","id":"100114"},{"amount":"14.86","commission":"11.3","total":"248.15","count":17,"pos_id":"100","id":"100117"},{"amount":"13.66","commission":"11.3","total":"273.28","count":20,"pos_id":"100","id":"100120"},{"amount":"12.75","commission":"11.3","total":"319.29","count":25,"pos_id":"100","id":"100125"},{"amount":"11.3","commission":"11.3","total":"339","count":30,"pos_id":"100","id":"100130"},{"amount":"10.29","commission":"11.3","total":"360.29","count":35,"pos_id":"100","id":"100135"},{"amount":"9.32","commission":"11.3","total":"391.77","count":42,"pos_id":"100","id":"100142"}]
         * bank_id :
         * color_code_text : #ffffff
         * card_name : Axess
         * color_code_top : #039ce0
         * card_id :
         * color_code : #039ce0
         */

        var image_url: String? = null
        /**
         * In each entry, amount, commission and total stay Strings and must be parsed before any
         * arithmetic; only count is an Int.
         */
        var installments: List<InstallmentsBean>? = null
        var bank_id: String? = null
        var color_code_text: String? = null
        var card_name: String? = null
        var color_code_top: String? = null
        var card_id: String? = null
        var color_code: String? = null

        class InstallmentsBean : Serializable {
            /**
             * amount : 160
             * commission : 0
             * total : 160
             * count : 1
             * pos_id : 100
             * id : 100100
             */

            var amount: String? = null
            var commission: String? = null
            var total: String? = null
            var count: Int = 0
            var pos_id: String? = null
            var id: String? = null
        }
    }

    /**
     * For id "5" and title "Lamp" this returns "product id -> 5  product_name -> Lamp", with two
     * spaces before product_name.
     */
    override fun toString(): String {
        return "product id -> $id" + "  product_name -> " + title
    }
}

// The product-level form of VariantItem.isReallyInStock (for products without variants): when selling below zero
// stock is allowed, the product counts as available and gets the same placeholder stock.
fun ProductItem.isReallyInStock(stockBelowZero: Boolean): Boolean {
    // Tracing the two cases: with stockBelowZero true, stock becomes 100.0 whatever it was before,
    // and the result is true even if in_stock is false. With stockBelowZero false, stock is left
    // alone.
    if (stockBelowZero) {
        stock = 100.0
    }
    // With stockBelowZero false, the result is just in_stock, so a product whose in_stock is false
    // returns false.
    return in_stock || stockBelowZero
}
