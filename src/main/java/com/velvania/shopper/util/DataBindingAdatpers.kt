/*
 * Binds model values and remote tag settings to Android views for data binding layouts. The
 * EditText adapters convert typed text to and from Int and Double. The TextView adapters format
 * prices and order times. The remaining adapters draw product tags from the settings held in
 * InitConstants. Each tag adapter prefers an icon, loaded through Glide, and falls back to
 * localized or default text, or to built-in drawables. The S1 and S2 adapters store icon sizes in
 * two shared fields that the S3 and S4 adapters read to place their tags, so the S1 and S2 tags
 * must be bound first.
 */
package com.velvania.shopper.util

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R

object DataBindingAdatpers {

    /** Indirim etiketi Ana sayfa -> Single listede sol alt köşedeki bgimg in yüksekliği */
    private var s1IconHeight: Int = 0

    /**
     * Holds the last S2 icon size in pixels that setS2Tag stored, under the same hide rule as
     * s1IconHeight. setS4Tag reads it, so it keeps its value between binds and stays 0 until
     * setS2Tag stores one.
     */
    private var s2IconHeight: Int = 0

    /**
     * One-way side of a two-way Double field. It writes the value formatted by
     * Toolkt.getDecimalFormat only when it differs from what the field already parses to, so a
     * value equal to the typed text does not rewrite what the user is editing.
     */
    @BindingAdapter("android:text")
    @JvmStatic
    fun setDouble(view: EditText, value: Double) {
        var isDifferent = false
        if(view.text.isEmpty())
            isDifferent = true
        else {
            // A comma is turned into a dot before parsing, so typed "12,5" compares equal to 12.5
            // and nothing is rewritten. Text that still fails to parse is logged, and isDifferent
            // stays false, so the field is left untouched.
            try {
                isDifferent = view.text.toString().replace(",", ".").toDouble() != value
            } catch (e: NumberFormatException) {
                Logger.d(e.message ?: "NumberFormatException")
            }
        }

        // A value of 0.0 is never written, so a zero from the model leaves whatever text the field
        // already shows, including an empty field.
        if(isDifferent && value != 0.0)
            view.setText(Toolkt.getDecimalFormat().format(value))
    }


    /**
     * Reverse of the Int setText overload. Any parse failure, including empty text or a decimal
     * such as "1.5", yields 0, and setText maps 0 back to empty text, so an empty field
     * round-trips as 0.
     */
    @InverseBindingAdapter(attribute = "android:text")
    @JvmStatic
    fun getTextAsInt(view: EditText): Int {
        return try {
            view.text.toString().toInt()
        } catch (e: Exception) {
            Logger.d("edittext alanı int cast edilemedi.")
            0
        }
    }


    /**
     * Removes every character other than the ten digits and divides by 100, reading the digits as
     * hundredths: "12,50" becomes "1250" and then 12.5. When no digits remain, the empty string
     * fails to parse and 0.0 is returned.
     */
    @InverseBindingAdapter(attribute = "android:text")
    @JvmStatic
    fun getTextAsDouble(view: EditText): Double {
        return try {
            view.text.toString().replace("[^0123456789]".toRegex(), "").toDouble()/100
        } catch (e: java.lang.NumberFormatException) {
            0.toDouble()
        }
    }

    /**
     * Shows the price through decimalFormatWithZero, followed by a space and TL, with no check on
     * the value.
     */
    @BindingAdapter("android:hopiPrice")
    @JvmStatic
    fun setBinaryPriceWithZero(view: TextView, price: Double) {
        view.text = "${price.decimalFormatWithZero()} TL"
    }

    /**
     * Zero is shown as an empty field rather than "0", which pairs with getTextAsInt turning empty
     * text back into 0.
     */
    @BindingAdapter("android:text")
    @JvmStatic
    fun setText(view: EditText, value: Int) {
        if(value != 0)
            view.setText(value.toString())
        else
            view.setText("")
    }

    /**
     * Unlike the EditText overload, this one shows 0 as the text "0".
     */
    @BindingAdapter("android:text")
    @JvmStatic
    fun setText(view: TextView, value: Int) {
        view.text = value.toString()
    }

    /**
     * The value is multiplied by 1000 before it reaches the formatter, so 1_700_000_000 is passed
     * on as 1_700_000_000_000. Any exception from formatting is logged and the text is cleared.
     */
    @BindingAdapter("android:dateTimeStampForOrder")
    @JvmStatic
    fun setTimeStampForOrder(view: TextView, value: Long) {
        try {
            view.text = Toolkt.getSdfForOrder().format(value * 1000)
        }catch (e: Exception) {
            Logger.d("timeStamp çevrilemedi -> ${e.message}")
            view.text = ""
        }
    }

    /**
     * Only the exact string "heart" selects the heart drawables. Any other value, null included,
     * falls through to the star pair. In each pair, favorite picks the filled icon over the
     * outline.
     */
    @BindingAdapter("android:toolbarFavorite")
    @JvmStatic
    fun setToolbarFavoriteIcon(view: ImageView, favorite: Boolean) {
        if(InitConstants.myAccountHeartType == "heart")
            view.setImageDrawable(ContextCompat.getDrawable(view.context, if(favorite) R.drawable.ic_heart_24 else R.drawable.ic_heart_outline_24))
        else
            view.setImageDrawable(ContextCompat.getDrawable(view.context, if(favorite) R.drawable.ic_star_24 else R.drawable.ic_star_outline_24))
    }

    /**
     * Both branches play the same loading_progress GIF, and only the type "loading" adds
     * fitCenter. lowercase() uses the root locale, so "LOADING" matches too, whatever the device
     * language.
     */
    @BindingAdapter("android:animation")
    @JvmStatic
    fun setAnimation(view: ImageView, type: String) {
        if(type.lowercase() == "loading")
            Glide.with(view.context).asGif().fitCenter().load(R.drawable.loading_progress).into(view)
        else
            Glide.with(view.context).asGif().load(R.drawable.loading_progress).into(view)
    }

    /**
     * With requireAll = false, the adapter runs when either attribute is set, and the missing one
     * arrives as its default, 0 or false. Columns 0, 1 and 2 pick the detail, single and binary
     * sizes from favoriteTagData, and every other column uses the triple size.
     */
    @BindingAdapter(value = ["favoriteSize", "favoriteState"], requireAll = false)
    @JvmStatic
    fun setFavoriteTag(view: ImageView, column: Int, favorite: Boolean) {
        var setTintAndPadding = false
        // The remote icons are used only when both icon strings exist and are not blank.
        // Otherwise the built-in star is shown.
        if(!InitConstants.favoriteTagData?.iconActive.isNullOrBlank() && !InitConstants.favoriteTagData?.iconPassive.isNullOrBlank()) {
            val heartLayoutDrawable = if(favorite) {
                InitConstants.favoriteTagData?.iconActive
            } else {
                InitConstants.favoriteTagData?.iconPassive
            }

            // The remote icon string is handed to Glide as it is; this branch applies no tint and
            // no padding.
            Glide.with(view.context).load(heartLayoutDrawable).into(view)
        }
        else {
            // Only the built-in star branch marks the view for the padding below, and only this
            // branch tints it with ColorsAndBackgrounds.appMainColor.
            setTintAndPadding = true
            view.setImageDrawable(ContextCompat.getDrawable(view.context, if(favorite) R.drawable.ic_star_36 else R.drawable.ic_star_outline_36))
            view.setColorFilter(ColorsAndBackgrounds.appMainColor)
        }

        val rawSize = when (column) {
            0 -> {
                InitConstants.favoriteTagData?.sizeDetailDisplay
            }

            1 -> {
                InitConstants.favoriteTagData?.sizeSingleDisplay
            }

            2 -> {
                InitConstants.favoriteTagData?.sizeBinaryDisplay
            }

            else -> {
                InitConstants.favoriteTagData?.sizeTripleDisplay
            }
        }

        // A null size leaves the layout params as they are; otherwise width and height get the
        // same dpToPx result, giving a square view.
        rawSize?.let {
            view.layoutParams.height = view.context.dpToPx(it)
            view.layoutParams.width = view.context.dpToPx(it)
        }

        // Padding by column: 0 and 1 give 8, 2 gives 4 and anything else gives 3. Each value
        // passes through dpToPx before it is set on all four sides.
        if(setTintAndPadding) {
            val padding = when (column) {
                0 -> {
                    8
                }

                1 -> {
                    8
                }

                2 -> {
                    4
                }

                else -> {
                    3
                }
            }.let { view.context.dpToPx(it) }

            view.setPadding(padding, padding, padding, padding)
        }
    }

    /**
     * Makes the same active or passive choice as setFavoriteTag but without sizing, tint or
     * padding. When either remote icon is blank, the built-in star drawables are used.
     */
    @BindingAdapter("tagCustomFavoriteIcon")
    @JvmStatic
    fun setTagCustomFavoriteIcon(view: ImageView, favorite: Boolean) {
        if(!InitConstants.favoriteTagData?.iconActive.isNullOrBlank() && !InitConstants.favoriteTagData?.iconPassive.isNullOrBlank()) {
            val heartLayoutDrawable = if(favorite) {
                InitConstants.favoriteTagData?.iconActive
            } else {
                InitConstants.favoriteTagData?.iconPassive
            }

            Glide.with(view.context).load(heartLayoutDrawable).into(view)
        }
        else {
            view.setImageDrawable(
                ContextCompat.getDrawable(view.context, if (favorite)
                    R.drawable.ic_star_36
                else
                    R.drawable.ic_star_outline_36))
        }
    }

    /**
     * Only the three listed types do anything. Any other type, and any listed type whose
     * configured icon is null or empty, leaves the view as it was. For share, Glide falls back to
     * ic_share if the remote icon fails to load.
     */
    @BindingAdapter("tagCustomIcon")
    @JvmStatic
    fun setTagCustomIcon(view: ImageView, type: String) {
        when(type) {
            "price_alarm" -> {
                // The == false test also skips a null priceAlarmData or null icon, because the
                // safe calls then yield null rather than false.
                if (InitConstants.priceAlarmData?.icon?.isNullOrEmpty() == false)
                    Glide.with(view.context).load(InitConstants.priceAlarmData?.icon).into(view)
            }
            "stock_alarm" -> {
                if (InitConstants.stockAlarmData?.icon?.isNullOrEmpty() == false)
                    Glide.with(view.context).load(InitConstants.stockAlarmData?.icon).into(view)
            }
            "share" -> {
                if (InitConstants.shareTagData?.icon?.isNullOrEmpty() == false) {
                    Glide.with(view.context).load(InitConstants.shareTagData?.icon).error(R.drawable.ic_share).into(view)
                }
            }
        }
    }


    /**
     * Called directly rather than through a binding attribute, because it drives two views.
     * imageView must sit in a ConstraintLayout, since its layout params are cast to
     * ConstraintLayout.LayoutParams. The locale icon is tried first, then the default icon, and
     * text is shown only when both are blank.
     */
    @JvmStatic
    fun setFreeShippingTag(textView: TextView, imageView: ImageView, column: Int) {
        val shipping = InitConstants.freeShippingTagData

        var iconUrl = shipping?.translation?.getLocaleValueWithDefault()?.icon
        // Visibility switches to text as soon as the locale icon is blank. If the default icon
        // then exists, the lines before the return switch it back, so the text path always ends
        // with the text visible and the image gone.
        if (iconUrl.isNullOrBlank()) {
            //Burada normalde code doğru mu diye kontrol etmek lazım ama.. yoo.. ilkini döndürsün bari

            iconUrl = shipping?.translation?.default?.icon
            textView.visibility = View.VISIBLE
            imageView.visibility = View.GONE
        }
        if (!iconUrl.isNullOrBlank()) {
            // Columns 0 and 1 both use sizeSingleDisplay, and a missing size becomes 0 before
            // dpToPx. Only the height is set, so the width still comes from the layout.
            val dp = when (column) {
                0, 1 -> shipping?.sizeSingleDisplay ?: 0
                2 -> shipping?.sizeBinaryDisplay ?: 0
                else -> shipping?.sizeTripleDisplay ?: 0
            }.let { imageView.context.dpToPx(it) }

            val lp = imageView.layoutParams as ConstraintLayout.LayoutParams
            lp.leftMargin = 0
            lp.topMargin = 0
            lp.rightMargin = 0
            // This bottom margin of 20 is in raw pixels, as LayoutParams margins always are.
            lp.bottomMargin = 20
            lp.height = dp
            imageView.layoutParams = lp

            // A URL ending in ".gif" is decoded as an animated GifDrawable, and anything else
            // loads as a plain Drawable. Both targets put the result straight on imageView.
            if (iconUrl?.endsWith(".gif") == true)
                Glide.with(imageView.context).asGif().load(iconUrl).fitCenter()
                        .into(object : ImageViewTarget<GifDrawable>(imageView) {
                            override fun setResource(resource: GifDrawable?) {
                                imageView.setImageDrawable(resource)
                            }
                        })
            else
                Glide.with(imageView.context).load(iconUrl)
                        .apply(RequestOptions().fitCenter())
                        .into(object : SimpleTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                imageView.setImageDrawable(resource)
                            }
                        })

            textView.visibility = View.GONE
            imageView.visibility = View.VISIBLE
            return
        }

        // Text path: the locale text is tried first, then the default text, then the empty string,
        // so the view never receives null.
        var tagText = shipping?.translation?.getLocaleValueWithDefault()?.text
        if (tagText.isNullOrBlank())
            tagText = shipping?.translation?.default?.text ?: ""
        textView.text = tagText
        textView.setTextColor(ColorsAndBackgrounds.freeShippingTagTextColor)

        textView.background = ColorsAndBackgrounds.commonFreeShippingTagBackground

        // setPadding takes pixels, and these 16s do not pass through dpToPx.
        textView.setPadding(16, 16, 16, 16)
    }

    /**
     * Follows the same icon-then-text flow as setFreeShippingTag, including the ConstraintLayout
     * precondition. It differs only in its source, opportunityTagData, the opportunity colors and
     * background, and its 8-pixel text padding.
     */
    @JvmStatic
    fun setOpportunityTag(textView: TextView, imageView: ImageView, column: Int) {
        val newTagData = InitConstants.opportunityTagData

        var iconUrl = newTagData?.translation?.getLocaleValueWithDefault()?.icon
        if (iconUrl.isNullOrBlank()) {
            iconUrl = newTagData?.translation?.default?.icon
            textView.visibility = View.VISIBLE
            imageView.visibility = View.GONE
        }
        if (!iconUrl.isNullOrBlank()) {
            val dp = when (column) {
                0, 1 -> newTagData?.sizeSingleDisplay ?: 0
                2 -> newTagData?.sizeBinaryDisplay ?: 0
                else -> newTagData?.sizeTripleDisplay ?: 0
            }.let { imageView.context.dpToPx(it) }

            val lp = imageView.layoutParams as ConstraintLayout.LayoutParams
            lp.leftMargin = 0
            lp.topMargin = 0
            lp.rightMargin = 0
            lp.bottomMargin = 20
            lp.height = dp
            imageView.layoutParams = lp

            if (iconUrl?.endsWith(".gif") == true)
                Glide.with(imageView.context).asGif().load(iconUrl).fitCenter()
                        .into(object : ImageViewTarget<GifDrawable>(imageView) {
                            override fun setResource(resource: GifDrawable?) {
                                imageView.setImageDrawable(resource)
                            }
                        })
            else
                Glide.with(imageView.context).load(iconUrl)
                        .apply(RequestOptions().fitCenter())
                        .into(object : SimpleTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                imageView.setImageDrawable(resource)
                            }
                        })

            textView.visibility = View.GONE
            imageView.visibility = View.VISIBLE
            return
        }

        var tagText = newTagData?.translation?.getLocaleValueWithDefault()?.text
        if (tagText.isNullOrBlank())
            tagText = newTagData?.translation?.default?.text ?: ""
        textView.text = tagText

        textView.setTextColor(ColorsAndBackgrounds.opportunityTagTextColor)
        textView.background = ColorsAndBackgrounds.commonOpportunityTagBackground
        textView.setPadding(8, 8, 8, 8)
    }

    /**
     * One TextView serves both forms. With an icon, the icon becomes its background and the view
     * is sized to a square; otherwise the view shows text. Unlike the two-view tags, this adapter
     * never changes visibility.
     */
    @BindingAdapter("newTagColumn")
    @JvmStatic
    fun setNewTag(view: TextView, column: Int) {
        val newTagData = InitConstants.newTagData

        var iconUrl = newTagData?.translation?.getLocaleValueWithDefault()?.icon
        if (iconUrl.isNullOrBlank()) {
            iconUrl = newTagData?.translation?.default?.icon
        }
        if(!iconUrl.isNullOrBlank()) {
            val dp = when (column) {
                0 -> newTagData?.sizeDetailDisplay ?: 0
                1 -> newTagData?.sizeSingleDisplay ?: 0
                2 -> newTagData?.sizeBinaryDisplay ?: 0
                else -> newTagData?.sizeTripleDisplay ?: 0
            }.let { view.context.dpToPx(it) }

            val lp = view.layoutParams as ConstraintLayout.LayoutParams
            lp.leftMargin = 0
            lp.topMargin = 0
            lp.rightMargin = 0
            lp.bottomMargin = 0
            lp.width = dp
            lp.height = dp
            // Only column 0 gets a top margin, taken from getDimension(40.0f); other columns keep
            // 0.
            if(column == 0)  {
                lp.topMargin = view.context.getDimension(40.0f).toInt()
            }
            view.layoutParams = lp

            // The loaded icon is set as the view's background, so any text the view already holds
            // is drawn on top of it.
            Glide.with(view.context).load(iconUrl).apply(RequestOptions().fitCenter()).into(object : SimpleTarget<Drawable>(){
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    view.background = resource
                }
            })

            return
        }

        var tagText = newTagData?.translation?.getLocaleValueWithDefault()?.text
        if (tagText.isNullOrBlank())
            tagText = newTagData?.translation?.default?.text
        // When both the locale and default texts are blank, the string resource new_upparcase is
        // used, so this tag always shows some text.
        view.text = if(tagText.isNullOrBlank()) view.context.getString(R.string.new_upparcase) else tagText

        view.setTextColor(ColorsAndBackgrounds.commonNewTagAndBackgroundColor)
        view.background = ColorsAndBackgrounds.commonNewTagBackground
        view.setPadding(8, 8, 8, 8)
    }

    /**
     * Besides sizing its own view, this adapter records the icon size in s1IconHeight for
     * setS3Tag. S1 must therefore be bound before S3 for S3 to see the current value.
     */
    @BindingAdapter("s1TagColumn")
    @JvmStatic
    fun setS1Tag(view: TextView, column: Int) {
        val priceSaleData = InitConstants.s1TagData
        var iconUrl = priceSaleData?.translation?.getLocaleValueWithDefault()?.icon
        if(iconUrl.isNullOrBlank())
            iconUrl = priceSaleData?.translation?.default?.icon

        if(!iconUrl.isNullOrBlank()) {
            val dp = when (column) {
                0 -> priceSaleData?.sizeDetailDisplay ?: 0
                1 -> priceSaleData?.sizeSingleDisplay ?: 0
                2 -> priceSaleData?.sizeBinaryDisplay ?: 0
                else -> priceSaleData?.sizeTripleDisplay ?: 0
            }.let { view.context.dpToPx(it) }

            val lp = view.layoutParams as ConstraintLayout.LayoutParams
            lp.leftMargin = 0
            lp.topMargin = 0
            lp.rightMargin = 0
            lp.bottomMargin = 0
            lp.width = dp
            lp.height = dp

            // If positionDetail is "hide", the size is stored only when positionList is not "hide"
            // as well. For any other positionDetail, it is always stored. When both are "hide",
            // s1IconHeight keeps its earlier value.
            if(priceSaleData?.positionDetail == "hide") {
                if(priceSaleData.positionList != "hide") //Detayda özellikle ayarlanmamış olsun
                    s1IconHeight = dp
            } else
                s1IconHeight = dp //Detayda neresi seçilirse seçilsin ortada gösterebilecek durumda olalım

            // Every column gets this top margin, which replaces the 0 set above.
            lp.topMargin = view.context.getDimension(50.0f).toInt()

            view.layoutParams = lp

            Glide.with(view.context).load(iconUrl).apply(RequestOptions().fitCenter()).into(object : SimpleTarget<Drawable>(){
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    view.background = resource
                }
            })

            return
        }

        // Text path: no layout params change and s1IconHeight keeps its earlier value, using white
        // text on the S1 background.
        val tagText = priceSaleData?.translation?.getLocaleValueWithDefault()?.text
        view.text = if(tagText.isNullOrBlank()) (priceSaleData?.translation?.default?.text ?: "") else tagText
        view.setTextColor(Color.WHITE)
        view.background = ColorsAndBackgrounds.commonS1TagBackground

        view.setPadding(8, 8, 8, 8)
    }

    /**
     * Mirrors setS1Tag, using s2TagData, its own background and the same hide rule, but it stores
     * into s2IconHeight, which setS4Tag reads.
     */
    @BindingAdapter("s2TagColumn")
    @JvmStatic
    fun setS2Tag(view: TextView, column: Int) {
        val buyXGetYData = InitConstants.s2TagData
        var iconUrl = buyXGetYData?.translation?.getLocaleValueWithDefault()?.icon
        if(iconUrl.isNullOrBlank())
            iconUrl = buyXGetYData?.translation?.default?.icon

        if(!iconUrl.isNullOrBlank()) {
            val dp = when (column) {
                0 -> buyXGetYData?.sizeDetailDisplay ?: 0
                1 -> buyXGetYData?.sizeSingleDisplay ?: 0
                2 -> buyXGetYData?.sizeBinaryDisplay ?: 0
                else -> buyXGetYData?.sizeTripleDisplay ?: 0
            }.let { view.context.dpToPx(it) }

            val lp = view.layoutParams as ConstraintLayout.LayoutParams
            lp.leftMargin = 0
            lp.topMargin = 0
            lp.rightMargin = 0
            lp.bottomMargin = 0
            lp.width = dp
            lp.height = dp

            if(buyXGetYData?.positionDetail == "hide") {
                if(buyXGetYData.positionList != "hide") { //Detayda özellikle ayarlanmamış olsun
                    s2IconHeight = dp
                }
            } else
                s2IconHeight = dp //Detayda neresi seçilirse seçilsin ortada gösterebilecek durumda olalım

            lp.topMargin = view.context.getDimension(50.0f).toInt()

            view.layoutParams = lp

            Glide.with(view.context).load(iconUrl).apply(RequestOptions().fitCenter()).into(object : SimpleTarget<Drawable>(){
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    view.background = resource
                }
            })

            return
        }

        val tagText = buyXGetYData?.translation?.getLocaleValueWithDefault()?.text
        view.text = if(tagText.isNullOrBlank()) (buyXGetYData?.translation?.default?.text ?: "") else tagText
        view.setTextColor(Color.WHITE)
        view.background = ColorsAndBackgrounds.commonS2TagBackground

        view.setPadding(8, 8, 8, 8)
    }

    /**
     * Places the S3 tag clear of the S1 tag. Its bottom margin is a value derived from how S1 is
     * shown, plus 8.
     */
    @BindingAdapter("s3TagColumn")
    @JvmStatic
    fun setS3Tag(view: TextView, column: Int) {
        val comparePriceData = InitConstants.s3TagData

        //tagPositionList bunun için önemli değil..
        // Sağ alt köşe,Fiyat bölümünün üstü, sadece bgIMG S1 indirim etiketi alanının üstü.
        val tagPositionList = InitConstants.s3TagData?.positionList
        val s1Locale = InitConstants.s1TagData?.translation?.getLocaleValueWithDefault()
        // This .let is not a safe call, so a null S1 icon also takes the blank branch. With no S1
        // icon and no text, the value is 8; with S1 text, it is 100; with an S1 icon, it is
        // s1IconHeight. These give margins of 16, 108 and, for a stored height of 96, 104.
        val ascValue = s1Locale?.icon.let {
            if(it.isNullOrBlank()) {
                val tagText = s1Locale?.text
                //S1'in tagı Text şeklinde gösterilmiş mi?
                if(tagText.isNullOrBlank()) {
                    //hiç yok.. O zaman S3 de S1'in altına olmasın diye ekleyeceğimiz marginBottom yalancık bir
                    8
                }
                else {
                    100
                }
            }
            else {
                //S1 ivon şeklinde çıkıyormuş, ikonun yüksekliğini alalım..
                s1IconHeight
            }
        }


        // The cast happens before the icon check because both the icon path and the text path set
        // the bottom margin.
        val lp = view.layoutParams as ConstraintLayout.LayoutParams

        var iconUrl = comparePriceData?.translation?.getLocaleValueWithDefault()?.icon
        if(iconUrl.isNullOrBlank())
            iconUrl = comparePriceData?.translation?.default?.icon

        if(!iconUrl.isNullOrBlank()) {
            val dp = when (column) {
                0 -> comparePriceData?.sizeDetailDisplay ?: 0
                1 -> comparePriceData?.sizeSingleDisplay ?: 0
                2 -> comparePriceData?.sizeBinaryDisplay ?: 0
                else -> comparePriceData?.sizeTripleDisplay ?: 0
            }.let { view.context.dpToPx(it) }

            lp.leftMargin = 0
            lp.topMargin = 0
            lp.rightMargin = 0
            lp.bottomMargin = ascValue + 8
            lp.width = dp
            lp.height = dp

            // This replaces the 0 top margin set a few lines above, for every column.
            lp.topMargin = view.context.getDimension(50.0f).toInt()
            view.layoutParams = lp

            Glide.with(view.context).load(iconUrl).apply(RequestOptions().fitCenter()).into(object : SimpleTarget<Drawable>(){
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    view.background = resource
                }
            })

            return
        }

        // The text path changes only the bottom margin; the width, height and other margins stay
        // as the layout set them.
        val tagText = comparePriceData?.translation?.getLocaleValueWithDefault()?.text
        lp.bottomMargin = ascValue + 8
        view.layoutParams = lp
        view.text = if(tagText.isNullOrBlank()) (comparePriceData?.translation?.default?.text ?: "") else tagText

        view.setTextColor(Color.WHITE)
        view.background = ColorsAndBackgrounds.commonS3TagBackground

        view.setPadding(8, 8, 8, 8)
    }

    /**
     * Uses the same placement as setS3Tag, with s4TagData as the source, and it is also keyed on
     * how the S1 locale is shown. It gives the same 8 or 100 when the S1 icon is blank.
     */
    @BindingAdapter("s4TagColumn")
    @JvmStatic
    fun setS4Tag(view: TextView, column: Int) {
        val comparePriceData = InitConstants.s4TagData

        //tagPositionList bunun için önemli değil..
        // Sağ alt köşe,Fiyat bölümünün üstü, sadece bgIMG S1 indirim etiketi alanının üstü.
        val s1Locale = InitConstants.s1TagData?.translation?.getLocaleValueWithDefault()
        // When the S1 locale icon is present, the height used is s2IconHeight, which setS2Tag
        // fills, so S2 must be bound first for a current value. Before any S2 bind, the height is
        // 0, giving a margin of 8.
        val ascValue = s1Locale?.icon.let {
            if(it.isNullOrBlank()) {
                val tagText = s1Locale?.text
                //S1'in tagı Text şeklinde gösterilmiş mi?
                if(tagText.isNullOrBlank()) {
                    //hiç yok.. O zaman S4 de S1'in altına olmasın diye ekleyeceğimiz marginBottom yalancık bir
                    8
                }
                else {
                    100
                }
            }
            else {
                //S1 ivon şeklinde çıkıyormuş, ikonun yüksekliğini alalım..
                s2IconHeight
            }
        }

        val lp = view.layoutParams as ConstraintLayout.LayoutParams
        var iconUrl = comparePriceData?.translation?.getLocaleValueWithDefault()?.icon
        if(iconUrl.isNullOrBlank())
            iconUrl = comparePriceData?.translation?.default?.icon

        if(!iconUrl.isNullOrBlank()) {
            val dp = when (column) {
                0 -> comparePriceData?.sizeDetailDisplay ?: 0
                1 -> comparePriceData?.sizeSingleDisplay ?: 0
                2 -> comparePriceData?.sizeBinaryDisplay ?: 0
                else -> comparePriceData?.sizeTripleDisplay ?: 0
            }.let { view.context.dpToPx(it) }

            lp.leftMargin = 0
            lp.topMargin = 0
            lp.rightMargin = 0
            lp.bottomMargin = ascValue + 8
            lp.width = dp
            lp.height = dp

            lp.topMargin = view.context.getDimension(50.0f).toInt()
            view.layoutParams = lp

            Glide.with(view.context).load(iconUrl).apply(RequestOptions().fitCenter()).into(object : SimpleTarget<Drawable>(){
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    view.background = resource
                }
            })

            return
        }

        val tagText = comparePriceData?.translation?.getLocaleValueWithDefault()?.text
        // As in setS3Tag, the text path changes only the bottom margin and keeps every other
        // layout param.
        lp.bottomMargin = ascValue + 8
        view.layoutParams = lp
        view.text = if(tagText.isNullOrBlank()) (comparePriceData?.translation?.default?.text ?: "") else tagText

        view.setTextColor(Color.WHITE)
        view.background = ColorsAndBackgrounds.commonS4TagBackground

        view.setPadding(8, 8, 8, 8)
    }


}
