/*
 * Holds the sizing values a product list layout binds to, as a data binding observable. Each
 * setter stores the new value, then notifies bindings of that one property, so only the
 * expressions that read it are refreshed.
 */
package com.velvania.shopper.app_modules.product_gallery

import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

// The numbers passed to notifyPropertyChanged are the generated data binding property ids.
@StabilityInferred(parameters = 0)
class ProductListViewSizes(
) : BaseObservable() {

    @get:Bindable
    var add_cart_text_size: Float = 0F
        set(value) {
            field = value
            notifyPropertyChanged(3)
        }

    /**
     * Defaults to 2; the gallery adapter chooses its text sizes from this value and sets them only
     * for 1, 2 or 3.
     */
    @get:Bindable
    var column: Int = 2
        set(value) {
            field = value
            notifyPropertyChanged(4)
        }

    @get:Bindable
    var favori_padding_size: Float = 0F
        set(value) {
            field = value
            notifyPropertyChanged(8)
        }

    @get:Bindable
    var favori_text_size: Float = 0F
        set(value) {
            field = value
            notifyPropertyChanged(9)
        }

    @get:Bindable
    var new_pic_size: Float = 0F
        set(value) {
            field = value
            notifyPropertyChanged(19)
        }

    @get:Bindable
    var price_not_discounted_text_size: Float = 0F
        set(value) {
            field = value
            notifyPropertyChanged(27)
        }

    @get:Bindable
    var price_text_size: Float = 0F
        set(value) {
            field = value
            notifyPropertyChanged(28)
        }

    /**
     * The gallery adapter turns this into the ConstraintLayout ratio "H," + 1 / ratio, so 0.5
     * gives "H,2.0", an image whose height is half its width.
     */
    @get:Bindable
    var ratio: Float = 1F
        set(value) {
            field = value
            notifyPropertyChanged(29)
        }

    @get:Bindable
    var tag_text_size: Float = 0F
        set(value) {
            field = value
            notifyPropertyChanged(31)
        }


    @get:Bindable
    var title_text_size: Float = 0F
        set(value) {
            field = value
            notifyPropertyChanged(33)
        }
}
