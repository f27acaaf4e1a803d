/*
 * Keeps the shop's theme colors as mutable global Int fields and derives drawables and color lists
 * from them on every read. The init code sets the fields. The background getters call rounded or
 * bordered, so a changed color shows in the next drawable requested, while drawables already
 * handed out keep their old colors. overrideColor instead repaints a drawable that a view already
 * holds. The bottom-bar tint list uses the selected color for checked items and the unselected
 * color otherwise.
 */
package com.velvania.shopper.util

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable

/**
 * The shop's theme: the colors of the last init (InitSettings) and the backgrounds drawn from them.
 * Until an init arrives the neutral defaults below apply. Backgrounds are built on each read, so a
 * view never shares a drawable with another one.
 */
object ColorsAndBackgrounds {

    /**
     * Corner radii are in pixels, as GradientDrawable takes them, not dp, so the visible rounding
     * varies with screen density.
     */
    private const val CORNER_RADIUS = 12f
    private const val TAG_CORNER_RADIUS = 6f
    /**
     * Stroke width in pixels, used by every framed background and by overrideColor.
     */
    private const val BORDER_WIDTH = 2

    /**
     * The default palette the fields start with; an init overwrites it.
     */
    private val DARK = Color.parseColor("#212121")
    private val GREY = Color.parseColor("#9E9E9E")
    private val LIGHT_GREY = Color.parseColor("#EEEEEE")

    // region main, bars and home
    @get:JvmName("appMainColorValue")
    var appMainColor: Int = DARK
    /**
     * Every color here is a plain var, so any code can change it at any time; readers always get
     * the current value.
     */
    var actionBarColor: Int = Color.WHITE
    var actionBarButtonColor: Int = DARK
    var bottomBarBackgroundColor: Int = Color.WHITE
    var bottomBarButtonSelectedColor: Int = DARK
    var bottomBarButtonUnselectedColor: Int = GREY
    var imageIndicatorColor: Int = DARK
    var indexBackgroundColor: Int = LIGHT_GREY
    var indexTitleColor: Int = DARK
    var indexListTitleColor: Int = DARK
    var indexListTextColor: Int = DARK
    var indexListIconColor: Int = DARK
    var indexListBackgroundColor: Int = Color.WHITE
    var indexBalloonTextColor: Int = DARK
    var socialMediaBackgroundColor: Int = Color.WHITE
    var goToCartTextColor: Int = Color.WHITE
    // endregion

    // region categories and lists
    var categoryScreenBackgroundColor: Int = Color.WHITE
    var categoryScreenTextColor: Int = DARK
    var categoryScreenSeparatorColor: Int = LIGHT_GREY
    var filterButtonColor: Int = DARK
    var filterButtonTextColor: Int = Color.WHITE
    /** The filter screen's dimming, as the init gives it (e.g. "0.5"). */
    var filterAlpha: String? = null
    var listAddToCartColor: Int = DARK
    var listAddToCartTextColor: Int = Color.WHITE
    var listChangeDisplayColor: Int = DARK
    var listFilterColor: Int = DARK
    // endregion

    // region product detail and comments
    var detailAddtoCartColor: Int = DARK
    var detailDiscountRateColor: Int = Color.RED
    var detailVariantSelectColor: Int = DARK
    var detailVariantBackgroundColor: Int = Color.WHITE
    /**
     * The getter is renamed because its default JVM name, getDetailVariantTextColor, is already
     * declared as a function below; appMainColor is renamed for the same reason.
     */
    @get:JvmName("detailVariantTextColorValue")
    var detailVariantTextColor: Int = DARK
    var detailIconColor: Int = DARK
    var commentStarColor: Int = Color.parseColor("#FFC107")
    var commentTitleColor: Int = DARK
    // endregion

    // region tags
    var commonDiscountRateColor: Int = Color.RED
    var commonStockTagColor: Int = Color.parseColor("#388E3C")
    var commonSoldOutColor: Int = GREY
    var commonNewTagAndBackgroundColor: Int = Color.parseColor("#1976D2")
    var commonS1TagColor: Int = DARK
    var commonS2TagColor: Int = DARK
    var commonS3TagColor: Int = DARK
    var commonS4TagColor: Int = DARK
    var commonOpportunityTagTextColor: Int = Color.WHITE
    var commonOpportunityTagBackgroundColor: Int = Color.parseColor("#F57C00")
    var commonFreeShippingTagTextColor: Int = Color.WHITE
    var commonFreeShippingTagBackgroundColor: Int = Color.parseColor("#388E3C")
    /**
     * Read-only aliases of the common tag text colors; they follow any later change to those
     * fields.
     */
    val opportunityTagTextColor: Int get() = commonOpportunityTagTextColor
    val freeShippingTagTextColor: Int get() = commonFreeShippingTagTextColor
    // endregion

    // region basket
    var cartCampaignColor: Int = DARK
    var cartUseCouponColor: Int = DARK
    var cartBuyButtonColor: Int = DARK
    var specialDiscountInTheCartBorderColor: Int = DARK
    var specialDiscountInTheCartBackgroundColor: Int = Color.WHITE
    // endregion

    // region account and login
    @get:JvmName("accountBackgroundColorValue")
    var accountBackgroundColor: Int = Color.WHITE
    @get:JvmName("accountTextFrameColorValue")
    var accountTextFrameColor: Int = DARK
    @get:JvmName("accountFrameColorValue")
    var accountFrameColor: Int = GREY
    var accountMenuBackgroundColor: Int = Color.WHITE
    var accountMenuTextColor: Int = DARK
    var accountMenuBackColor: Int = DARK
    @get:JvmName("textFieldBackgroundColorValue")
    var textFieldBackgroundColor: Int = Color.WHITE
    @get:JvmName("textFieldTextColorValue")
    var textFieldTextColor: Int = DARK
    @get:JvmName("loginButtonBackgroundColorValue")
    var loginButtonBackgroundColor: Int = DARK
    var facebookLoginButtonBackgroundColor: Int = Color.parseColor("#1877F2")
    var googleLoginButtonBackgroundColor: Int = Color.WHITE
    // endregion

    // region backgrounds
    val bottomBarItemIconTintList: ColorStateList
        get() = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(bottomBarButtonSelectedColor, bottomBarButtonUnselectedColor)
        )

    /**
     * Tag backgrounds use the smaller TAG_CORNER_RADIUS (6f); button backgrounds use CORNER_RADIUS
     * (12f).
     */
    @get:JvmName("commonDiscountBackgroundValue")
    val commonDiscountBackground: Drawable get() = rounded(commonDiscountRateColor, TAG_CORNER_RADIUS)
    val detailDiscountActiveBackground: Drawable get() = rounded(detailDiscountRateColor, TAG_CORNER_RADIUS)
    val commonInStockBackground: Drawable get() = rounded(commonStockTagColor, TAG_CORNER_RADIUS)
    val commonStockOutBackground: Drawable get() = rounded(commonSoldOutColor, TAG_CORNER_RADIUS)
    /**
     * The new tag is only framed: its fill is transparent, and commonNewTagAndBackgroundColor goes
     * to the border.
     */
    val commonNewTagBackground: Drawable get() = bordered(Color.TRANSPARENT, commonNewTagAndBackgroundColor, TAG_CORNER_RADIUS)
    val commonS1TagBackground: Drawable get() = rounded(commonS1TagColor, TAG_CORNER_RADIUS)
    val commonS2TagBackground: Drawable get() = rounded(commonS2TagColor, TAG_CORNER_RADIUS)
    val commonS3TagBackground: Drawable get() = rounded(commonS3TagColor, TAG_CORNER_RADIUS)
    val commonS4TagBackground: Drawable get() = rounded(commonS4TagColor, TAG_CORNER_RADIUS)
    val commonOpportunityTagBackground: Drawable get() = rounded(commonOpportunityTagBackgroundColor, TAG_CORNER_RADIUS)
    val commonFreeShippingTagBackground: Drawable get() = rounded(commonFreeShippingTagBackgroundColor, TAG_CORNER_RADIUS)
    val detailAddToCartBackground: Drawable get() = rounded(detailAddtoCartColor, CORNER_RADIUS)
    val cartBuyButtonBackground: Drawable get() = rounded(cartBuyButtonColor, CORNER_RADIUS)
    /**
     * The fill comes from detailVariantBackgroundColor and the frame from
     * detailVariantSelectColor.
     */
    @get:JvmName("detailVariantBackgroundColorDrawableValue")
    val detailVariantBackgroundColorDrawable: Drawable
        get() = bordered(detailVariantBackgroundColor, detailVariantSelectColor, CORNER_RADIUS)
    /**
     * Framed like the variant background, in the special-discount colors with the larger radius.
     */
    val drawBorderToSpecialDiscountInThCart: Drawable
        get() = bordered(specialDiscountInTheCartBackgroundColor, specialDiscountInTheCartBorderColor, CORNER_RADIUS)
    // endregion

    // region the getter forms some screens call
    fun getAppMainColor(): Int = appMainColor
    /**
     * These functions return the properties' current values, so they follow later changes just as
     * the properties do.
     */
    fun getDetailVariantTextColor(): Int = detailVariantTextColor
    fun getAccountBackgroundColor(): Int = accountBackgroundColor
    fun getAccountTextFrameColor(): Int = accountTextFrameColor
    fun getAccountFrameColor(): Int = accountFrameColor
    fun getTextFieldBackgroundColor(): Int = textFieldBackgroundColor
    fun getTextFieldTextColor(): Int = textFieldTextColor
    fun getLoginButtonBackgroundColor(): Int = loginButtonBackgroundColor
    fun getCommonDiscountBackground(): Drawable = commonDiscountBackground
    fun getDetailVariantBackgroundColorDrawable(): Drawable = detailVariantBackgroundColorDrawable
    /**
     * The login drawables are built on each call and never cached, like the properties above.
     */
    fun getCornerRadiusToLoginButton(): Drawable = rounded(loginButtonBackgroundColor, CORNER_RADIUS)
    fun getCornerRadiusToFacebookLoginButton(): Drawable = rounded(facebookLoginButtonBackgroundColor, CORNER_RADIUS)
    /**
     * The Google button is filled with its own color and framed in accountFrameColor, not in a
     * login color.
     */
    fun getCornerRadiusToGoogleLoginButton(): Drawable =
        bordered(googleLoginButtonBackgroundColor, accountFrameColor, CORNER_RADIUS)
    // endregion

    /**
     * Recolors a view's existing background in place: the frame, the fill (pressedColor while
     * pressed) and, when given, the corner radius. Backgrounds that are not shapes only take the fill.
     */
    fun overrideColor(background: Drawable, frameColor: Int, fillColor: Int, pressedColor: Int, cornerRadius: Float?) {
        // mutate gives this drawable its own state, so the change does not repaint other views
        // whose backgrounds come from the same resource. A drawable type not listed matches no
        // branch and is left unchanged.
        when (val drawable = background.mutate()) {
            is GradientDrawable -> {
                // Only a GradientDrawable takes frameColor, pressedColor and cornerRadius; the
                // other types only take fillColor.
                drawable.setStroke(BORDER_WIDTH, frameColor)
                // The state list tries state_pressed first and falls back to the empty state set,
                // so fillColor applies whenever the view is not pressed.
                drawable.color = ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
                    intArrayOf(pressedColor, fillColor)
                )
                // A null radius keeps the drawable's current corners.
                cornerRadius?.let { drawable.cornerRadius = it }
            }
            is ShapeDrawable -> drawable.paint.color = fillColor
            is ColorDrawable -> drawable.color = fillColor
        }
    }

    /**
     * A filled rectangle with rounded corners and no border.
     */
    private fun rounded(color: Int, radius: Float): Drawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = radius
        setColor(color)
    }

    /**
     * Like rounded, plus a BORDER_WIDTH stroke in frameColor around the fill.
     */
    private fun bordered(fillColor: Int, frameColor: Int, radius: Float): Drawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = radius
        setColor(fillColor)
        setStroke(BORDER_WIDTH, frameColor)
    }
}
