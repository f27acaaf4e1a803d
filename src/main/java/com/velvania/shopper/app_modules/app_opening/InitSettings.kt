/*
 * Copies the start-up configuration held in an InitModel into shared singletons such as
 * InitConstants, CustomerValues, ColorsAndBackgrounds, Share, TypeFaceSettings and
 * AugmentedReality. startSettings is the only public entry point, and it calls private appliers in
 * a fixed order, one per settings section. Most appliers turn "1"/"0" strings into Booleans and
 * hex strings into colour ints. A missing section is usually skipped, so values already in the
 * singletons stay. Some fields fall back to defaults instead. Later steps read values written by
 * earlier ones, and some fields are written twice. The run ends by calling
 * AnalyticsFunctions.initCompleted.
 */
package com.velvania.shopper.app_modules.app_opening

import android.graphics.Color
import com.velvania.model.InitModel
import com.velvania.model.ProductDetailTitleBarModel
import com.velvania.model.enum_.BottomActionButtonType
import com.velvania.model.enum_.ImageSizeType
import com.velvania.segmentify.SegmentifyDelegateManager
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.util.AugmentedReality
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.ProductDetailOptions
import com.velvania.shopper.util.Share
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.TypeFaceSettings
import com.velvania.shopper.util.addSharp
import com.velvania.shopper.util.toBooleanVelvaNia
import com.velvania.shopper.util.toHtmlSpanned
import com.velvania.tiktok.TikTokDelegateManager
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Has no state of its own, so every result lands in the shared holders. Calling startSettings
 * again with another model overwrites whatever that model supplies and keeps the rest.
 */
class InitSettings {

    private fun androidSettings(init: InitModel.Settings.Android){
        InitConstants.run {
            // Only the exact string "1" turns webApp on. Null, "0" or any other text leaves it
            // off.
            webApp = init.mobilUygulamadaWebGorunumuneZorla == "1"
            forceUpdate = init.uygulamayiGuncellemeyeZorla
            willNotUpdateControl = init.uygulamayiGuncellemeMesajiGizle == "1"
            imageSizeDetail = ImageSizeType.getTypeByValue(init.urunDetayResimBoyutu)
            imageSizeList = ImageSizeType.getTypeByValue(init.urunListeResimBoyutu)
            // A missing platformMethodActive is treated as "0" before the conversion, so the
            // conversion never sees null.
            platformMethodActive = (init.platformMethodActive ?: "0").toBooleanVelvaNia()
        }
    }
    private fun augmentedRealitySettings(init: InitModel.Settings.AugmentedReality?){
        // A null section clears the product ids to an empty list, so ids from an earlier
        // configuration do not survive.
        AugmentedReality.productIds = init?.productIds ?: emptyList()
    }
    private fun bottomActionButtonSettings(init: InitModel.Settings.BottomActionButton){
        InitConstants.run {
            // The raw model is stored as well as the derived type, so callers can still read the
            // button details.
            bottomActionButton = init
            if(init.goPageUpButton == "1"){
                // The two flags map onto four types. For example, goPageUpButton "1" with
                // actionButton.active "0" gives PAGE_UP_ONLY. A null actionButton counts as
                // inactive, so "0" with no action button gives HIDE.
                bottomActionButtonType = if (init.actionButton?.active == "1") {
                    // on
                    BottomActionButtonType.PAGE_UP_AND_ACTION_ACTIVE
                }else{
                    // off
                    BottomActionButtonType.PAGE_UP_ONLY
                }
            }else{
                // off
                if (init.actionButton?.active == "1") {
                    // on
                    bottomActionButtonType = BottomActionButtonType.ACTION_ONLY
                }else{
                    // off
                    bottomActionButtonType = BottomActionButtonType.HIDE
                }
            }
        }
    }
    private fun colorSettings(init: InitModel.Settings.Color){
        ColorsAndBackgrounds.run {
            // Every line in this block is independent. When the source value is null, or addSharp
            // yields null, the target keeps its current colour instead of being reset.
            init.md_filter_opacity?.let { filterAlpha = it }
            init.md_go_to_cart_text_color.addSharp()?.let { goToCartTextColor = color(it) }

            init.md_category_accordion_background_color.addSharp()?.let { categoryScreenBackgroundColor = color(it) }
            init.md_category_accordion_text_color.addSharp()?.let { categoryScreenTextColor = color(it) }
            init.md_category_accordion_seperator_color.addSharp()?.let { categoryScreenSeparatorColor = color(it) }

            init.md_cart_campaign_color.addSharp()?.let { cartCampaignColor = color(it) }
            init.md_cart_use_coupon_color.addSharp()?.let { cartUseCouponColor = color(it) }
            init.md_cart_buy_button_color.addSharp()?.let { cartBuyButtonColor = color(it) }

            init.md_filter_button_color.addSharp()?.let { filterButtonColor = color(it) }
            init.md_filter_button_text_color.addSharp()?.let { filterButtonTextColor = color(it) }

            init.md_detail_variant_select_color.addSharp()?.let { detailVariantSelectColor = color(it) }

            init.md_detail_add_to_cart_color.addSharp()?.let { detailAddtoCartColor = color(it) }
            init.md_list_add_to_cart_color.addSharp()?.let { listAddToCartColor = color(it) }
            init.md_list_add_to_cart_text_color.addSharp()?.let { listAddToCartTextColor = color(it) }

            init.md_detail_discount_rate_color.addSharp()?.let { detailDiscountRateColor = color(it) }

            init.md_list_change_display_color.addSharp()?.let { listChangeDisplayColor = color(it) }
            init.md_list_filter_color.addSharp()?.let { listFilterColor = color(it) }

            init.md_home_social_background_color.addSharp()?.let { socialMediaBackgroundColor = color(it) }

            init.md_app_main_color.addSharp()?.let { appMainColor = color(it) }
            init.md_image_indicator_color.addSharp()?.let { imageIndicatorColor = color(it) }
            init.md_common_discount_rate_color.addSharp()?.let { commonDiscountRateColor = color(it) }

            // Home
            init.md_homepage_separator_color.addSharp()?.let { indexBackgroundColor = color(it) }
            init.md_image_indicator_color.addSharp()?.let { imageIndicatorColor = color(it) }

            init.md_action_bar_color.addSharp()?.let { actionBarColor = color(it) }
            init.md_android_account_menu_background_color.addSharp()?.let { accountMenuBackgroundColor = color(it) }
            init.md_android_account_menu_text_color.addSharp()?.let { accountMenuTextColor = color(it) }
            init.md_android_account_menu_back_color.addSharp()?.let { accountMenuBackColor = color(it) }
            init.md_index_title_color.addSharp()?.let { indexTitleColor = color(it) }
            init.md_index_list_text_color.addSharp()?.let { indexListTextColor = color(it) }
            init.md_index_list_background_color.addSharp()?.let { indexListBackgroundColor = color(it) }
            init.md_index_balloon_text_color.addSharp()?.let { indexBalloonTextColor = color(it) }
            init.md_action_bar_button_color.addSharp()?.let { actionBarButtonColor = color(it) }
            init.md_bottom_bar_background_color.addSharp()?.let { bottomBarBackgroundColor = color(it) }

            init.md_account_background_color.addSharp()?.let { accountBackgroundColor = color(it) }
            init.md_account_text_color.addSharp()?.let { accountTextFrameColor = color(it) }
            init.md_account_frame_color.addSharp()?.let { accountFrameColor = color(it) }
            init.md_account_textfield_bg_color.addSharp()?.let { textFieldBackgroundColor = color(it) }
            init.md_account_login_button_bg_color.addSharp()?.let { loginButtonBackgroundColor = color(it) }
            init.md_account_facebook_login_button_bg_color.addSharp()?.let { facebookLoginButtonBackgroundColor = color(it) }
            init.md_account_google_login_button_bg_color.addSharp()?.let { googleLoginButtonBackgroundColor = color(it) }
            init.md_account_text_field_text_color.addSharp()?.let { textFieldTextColor = color(it) }
            init.md_detail_variant_background_color.addSharp()?.let { detailVariantBackgroundColor = color(it) }
            init.md_detail_variant_text_color.addSharp()?.let { detailVariantTextColor = color(it) }
            init.md_bottom_bar_button_selected_color.addSharp()?.let { bottomBarButtonSelectedColor = color(it) }
            init.md_bottom_bar_button_unselected_color.addSharp()?.let { bottomBarButtonUnselectedColor = color(it) }
            init.md_comment_star_color.addSharp()?.let { commentStarColor = color(it) }
            init.md_comment_title_color.addSharp()?.let { commentTitleColor = color(it) }

            // Index page
            init.md_index_list_icon_color.addSharp()?.let { indexListIconColor = color(it) }
            init.md_index_list_title_color.addSharp()?.let { indexListTitleColor = color(it) }

            // Unlike the colours, the thickness always gets a value. For example, "2" gives 2,
            // while "", "1.5" or non-numeric text fall back to 0.
            InitConstants.homepageSeparatorThickness = init.md_homepage_separator_thickness.toIntOrNull() ?: 0

        }
    }
    private fun contactSettings(init: List<InitModel.Settings.Contact>){
        // Stores the list reference as received, not a copy.
        InitConstants.contactInformation = init
    }
    private fun customerSettings(init: InitModel){
        CustomerValues.run {
            // The HTML is parsed into a Spanned and then flattened to plain text, so the tags are
            // dropped. Any null along the chain gives "".
            detailHtmlArea = init.data.settings?.detailHtmlArea?.html?.toHtmlSpanned()?.toString() ?: ""
            // cartWebviewUrl must be set here before generalSettings runs, because
            // openCartInWebview there reads it.
            cartWebviewUrl = init.data.basket_page ?: ""
            orderCancelable = init.data?.member_order_cancellation ?: false
            // The returnable time is multiplied by the seconds in a day. For example, 14 gives 14
            // × 86400 = 1,209,600 seconds, and null gives 0. The Long factor makes the product a
            // Long.
            orderReturnDeadlineSecond = (init.data?.returnable_time ?: 0) * 86400L
            orderCanReturn = init.data.member_order_return ?: false
            activeLoginByPhone = init.data.login_by_phone ?: false
            activeLocationBasedShipping = init.data.store_cargo_service ?: false
            activeFilterCount = init.data.show_count_on_filters
            kvkkLastChange = init.data.kvkk_last_change ?: 0L
            siteAddress = init.data.siteAddress ?: ""
            // Wraps the list in a new ArrayList, so later changes to the holder's list do not
            // touch the model's list.
            countryDefaults = ArrayList(init.data.country_defaults ?: emptyList())
            // Only "1" turns the button on. A missing settings or general section leaves it off.
            deleteAccountButtonActive = init.data.settings?.general?.hesapSilmeAktif == "1"
        }
    }
    private fun forgotPasswordActiveSettings(init: InitModel.Settings.ForgotPassword){
        InitConstants.sifremiUnuttumAktif = init
    }
    private fun generalSettings(init: InitModel.Settings.General){
        CustomerValues.run {
            newOrder = init.yeniSiparisSayfasiniAktiflestir == "1"
            // When fiyatVirguldenSonra is null, the current virguleChar is kept rather than reset.
            // The same applies to virguleCharOrder below.
            virguleChar = init.fiyatVirguldenSonra ?: virguleChar
            ipConstantCountry = (init.ipBazliUlkeOtomatikSec).toBooleanVelvaNia()
            virguleCharOrder = init.fiyatVirguldenSonraSiparis ?: virguleCharOrder
            ipConstantCurrency = (init.ipBazliParaBirimiOtomatikSec == "1")
        }
        InitConstants.run {
            autoSelectFirstVariant = (init.onTanimliAltUrunTur1Secili == "1")
            showBranchOffices = (init.mobileBranchOffices == "1")
            showCategoryChildCount = init.altKategoriSayilariGorunsun == "1"
            showBasketStockUnit = init.mobilSepetBirimiGoster == "1"
            forceLogin = init.mobilKullaniciGirisiZorla == "1"
            forceDealer = init.bayiGirisiZorla == "1"
            showAddCartInList = init.urunListedeSepeteEkle == "1"
            showBrandInProductList = init.urunListedeMarkaGoster == "1"
            showAmountChange = init.urunDetayAdetDegistirme == "1"
            // String interpolation turns a null category_banner into the literal text "null", not
            // an empty string.
            categoryBanner = "${init.category_banner}"
            // This flag is inverted compared with the ones around it: only "0" turns tracking off.
            // Null or any other value leaves it on.
            logServiceTrackIsActive = init.logServiceTrackIsActive != "0"
            tiktokSdkActive = init.tiktokSdkActive.toBooleanVelvaNia()
            // The listener is optional. If none is registered, the state is only stored, and
            // nobody is notified now.
            TikTokDelegateManager.tikTokStateListener?.onTikTokEnabled(init.tiktokSdkActive.toBooleanVelvaNia())

            // Each of the four detail sections gets its display type. A missing value becomes
            // "clickable".
            ProductDetailOptions.setProductDetailOption(
                ProductDetailOptions.detailOptions.Comment,
                "${init.urunYorumlariGoruntulemeTipi ?: "clickable"}"
            )

            ProductDetailOptions.setProductDetailOption(
                ProductDetailOptions.detailOptions.Description,
                "${init.urunAciklamaGoruntulemeTipi ?: "clickable"}"
            )

            ProductDetailOptions.setProductDetailOption(
                ProductDetailOptions.detailOptions.Installment,
                "${init.odemeSecenekleriGoruntulemeTipi ?: "clickable"}"
            )

            ProductDetailOptions.setProductDetailOption(
                ProductDetailOptions.detailOptions.Technicial,
                "${init.urunTeknikOzellikleriGoruntelemeTipi ?: "clickable"}"
            )

            // The banner slide time defaults to 6 when the value is absent.
            CustomerValues.bannerSlideTime = init.mobilAnasayfaBannerOtomatikGecisSuresi?.toInt() ?: 6
            creditCardSpecialDiscount = init.creditCardSpecialDiscount ?: 0.0
            hidePricesIfNoLogin = init.fiyatBilgisiLoginGerektirsin.toBooleanVelvaNia()
            // Both stock-related flags default to "1" when absent, so prices are hidden and
            // out-of-stock products are hidden unless the configuration says otherwise.
            hidePricesIfNoStock = (init.stokYoksaFiyatGizle ?: "1").toBooleanVelvaNia()
            stockOutProductsHide = (init.stoktaOlmayanUrunuGizle ?: "1").toBooleanVelvaNia()
            isActiveMessageProductRepetition = init.sepetteTekrarEdenUrunUyar == "1"
            loginMinimumCharacter = init.loginMinimumKarakter ?: 6
            variantAsPhoto = init.varyantiFotografOlarakGoster == "1"
            showProductBrand = init.urunDetayMarkaGosterimi == "1"
            showQuantityCustomizationInProductList = init.urunListeAdetDegistirme == "1"
            productRunningOutCount = init.stokUyariSayisi ?: 0.0
            refundFormUrl = init.siparisIadeUrl ?: ""
            freeShippingLimit = init.ucretsizKargoLimiti ?: ""
            showDeliveryTimeAtProductDetail = init.urunDetayTeslimatZamaniGoster.toBooleanVelvaNia()
            // The flag takes effect only if customerSettings has already stored a non-blank cart
            // URL. For example, the flag set with a blank basket_page still gives false.
            openCartInWebview = init.sepetiWebviewGoster.toBooleanVelvaNia() && CustomerValues.cartWebviewUrl.isNotBlank()
            myAccountHeartType = init.hesabimMenusuFavoriIkonSekli ?: "heart"
            hideProductDetailFilter = init.urunDetayFiltreGizle.toBooleanVelvaNia()
            hideDiscountPercentView = init.indirimOraniGizle.toBooleanVelvaNia()
            forceKvkkApprove = init.kvkkOnaylamayaZorla.toBooleanVelvaNia()
            minCartPrice = init.sepetMinimumFiyat ?: 0.0
            orderDetailUrl = init.siparisDetayUrl ?: ""
            urunDetayAdetGoruntulemeTipi = init.urunDetayAdetGoruntulemeTipi ?: ""
            newCategorySystem = init.newCategorySystem ?: ""
            returnEntegrationActive = init.returnEntegrationActive ?: ""
            // One app, checked through ApplicationsManager, always uses a ratio of 1f and ignores
            // the configured minimum.
            minImageRatio = if(ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.BkmKitap)) 1f else init.minimumResimOrani
            isActiveCouponList = (init.hediyeCekiAktif ?: "1").toBooleanVelvaNia()
            varyantUyariMesajindaVaryantBasligiYazsin = init.varyantUyariMesajindaVaryantBasligiYazsin.toBooleanVelvaNia()
            urunDetayAciklamaDetayliGor = init.urunDetayAciklamaDetayliGor.toBooleanVelvaNia()
            siparisiTekrarlaAktif = init.siparisiTekrarlaAktif.toBooleanVelvaNia()
            uyeMesajAktif = (init.uyeMesajAktif ?: "0").toBooleanVelvaNia()
            adressayfasiniwebviewgoster = init.adressayfasiniwebviewgoster ?: "1"
            anasayfadaurundegerlendirmegoster = init.anasayfadaurundegerlendirmegoster ?: "0"
            showOpportunityCounter = init.firsatUrunuSayaciniGoster.toBooleanVelvaNia()
            bestSellingProductsActive = (init.coksatilanurunlerAktif ?: "0").toBooleanVelvaNia()
            productDetailCommentsDateInactive = (init.urunYorumTarihiGizle ?: "0").toBooleanVelvaNia()
            // This writes InitConstants.showNewListFeature, which initConstants also sets.
            // initConstants runs first, so this value wins whenever a general section exists.
            showNewListFeature = "${init.yeniListeOzelligiGoster}"
            // Empty text is filtered out before parsing. For example, "12" gives 12, while "" or
            // "abc" give 0.
            viewsProducts = init.viewsProducts?.takeIf { it.isNotEmpty() }?.toIntOrNull() ?: 0
            productDetailCssAndJs = (init.productDetailCssAndJs ?: "0").toBooleanVelvaNia()
            newCategoryService = (init.yeniKategoriServisi ?: "0").toBooleanVelvaNia()
        }
    }
    private fun initConstants(init: InitModel){
        InitConstants.run {
            // A missing revision gives siteVersion 0.
            siteVersion = init.data.revision ?: 0
            // startSettings later overwrites basketItems again when basket_page is present. The
            // empty ArrayList here is what stays when it is absent.
            basketItems = init.data.settings?.basket_page?.list ?: ArrayList()
            kuponYagmuruCouponCodes = init.data.settings?.kuponYagmuru?.couponCodes ?: ArrayList()
            // Any null along the chain gives false, as does a present value that does not convert
            // to true.
            kuponYagmuruEnabled = init.data.settings?.kuponYagmuru?.enabled?.toBooleanVelvaNia() ?: false
            cancelReturn = init.data.settings?.cancelReturn ?: ArrayList()
            productDetailShowcaseSetting = init.data.settings?.detailShowcase
            appVariables = init.data.settings?.variables
            addressAlertMessageTagData = init.data.settings?.addressAlertMessage
            loginAlertMessage = init.data.settings?.loginAlertMessage
            returnMessage = init.data.settings?.returnMessage
            b2bProductDetails = init.data.settings?.b2bProductDetails
            // These four values are interpolated, so a missing settings or general section stores
            // the text "null".
            myAddressesUseLocation = "${init.data.settings?.general?.adreslerimkonumkullan}"
            showNewListFeature = "${init.data.settings?.general?.yeniListeOzelligiGoster}"
            productDetailLabelSupport = "${init.data.settings?.general?.urunDetayEtiketDestegi}"
            pointSystem = "${init.data.settings?.general?.puanSistemi}"
        }
    }
    private fun insiderSettings(init: InitModel.InsiderSmartRecommendation){
        CustomerValues.run {
            // Each widget flag is stored on its own. The enabled flag does not switch off the
            // widget flags here.
            insiderSmartRecommendationEnabled = init.enabled.toBooleanVelvaNia()
            insiderSmartRecommendationProductPageWidgetEnabled = init.productDetailWidgetEnabled.toBooleanVelvaNia()
            insiderSmartRecommendationBasketPageWidgetEnabled = init.basketWidgetEnabled.toBooleanVelvaNia()
            insiderSmartRecommendationShowcaseWidgetEnabled = init.showcaseWidgetEnabled.toBooleanVelvaNia()
            insiderSmartRecommendationProductGalleryWidgetEnabled = init.productGalleryWidgetEnabled.toBooleanVelvaNia()
        }
    }
    private fun loginSettings(login: InitModel.Settings.LoginCustomizeModel?){
        CustomerValues.run {
            // With no login section at all, social logins and dealer registration default to off,
            // while member registration and personalInformation default to "1".
            activeGoogleLogin = (login?.googleLoginActive ?: "0").toBooleanVelvaNia()
            activeFacebookLogin = (login?.facebookLoginActive ?: "0").toBooleanVelvaNia()
            activeMemberRegister = (login?.uyeKayitAktif ?: "1").toBooleanVelvaNia()
            activeDealerRegister = (login?.bayiKayitAktif ?: "0").toBooleanVelvaNia()
            customerRegisterKey = login?.uyeKayitKey ?: ""
            customerRegisterValue = login?.uyeKayitValue ?: ""
            dealerRegisterKey = login?.bayiKayitKey ?: ""
            dealerRegisterValue = login?.bayiKayitValue ?: ""
            personalInformation = login?.personalInformation ?: "1"
        }
        // Stores the raw model even when it is null, which clears any earlier login customisation.
        InitConstants.loginCustomizeSettings = login
    }
    private fun messages(init: List<InitModel.Settings.MessageModel?>){
        // Only entries named "productRepetitionInCart" are kept. If several share that name, the
        // last one wins. Every other entry, null entries included, is only logged.
        init.forEach { data ->
            if(data?.name == "productRepetitionInCart"){
                InitConstants.messageProductRepetition = data
                Logger.e("productRepetitionIncart message -> $data")
            }else {
                Logger.e("messages name alanında beklenilen bir değer değil : ${data?.name}")
            }
        }
    }
    private fun productList(init: InitModel.Settings.ProductList){
        InitConstants.productListSpecialDiscountInTheCart = init
        // An empty specialPriceBar leaves the current colors in place. Only the first entry's
        // colors are used.
        init.specialPriceBar?.firstOrNull()?.frameColor?.addSharp()?.let {
            ColorsAndBackgrounds.specialDiscountInTheCartBorderColor = color(it)
        }
        init.specialPriceBar?.firstOrNull()?.backgroundColor.addSharp()?.let {
            ColorsAndBackgrounds.specialDiscountInTheCartBackgroundColor = color(it)
        }
    }
    /**
     * Returns the titleBar list as received. The list can be empty, and the result is null when
     * the section has no titleBar.
     */
    private fun productSettings(init: InitModel.Settings.Product): List<ProductDetailTitleBarModel>?{
        CustomerValues.run {
            productDescriptionHtmlHeader = init.descriptionHtmlHeader ?: ""
        }

        InitConstants.run {
            variantColumnSize = init.variantColumnSize ?: 0
            productMinOrderCountSettings = init.minOrderCount
        }

        init.titleBar?.let {
            Logger.i("Product Detail titleBar null değil. Boş mu diye bakacağız.")
            // A non-empty list replaces the contents of the existing shared list, keeping the same
            // list instance. An empty list leaves the defaults already in that list.
            if (it.isNotEmpty()) {
                Logger.e("Product Detail titleBar dolu.")
                InitConstants.productDetailTitleBarDataList.clear()
                InitConstants.productDetailTitleBarDataList.addAll(it)
            } else {
                Logger.w("Product Detail titleBar data boş. Default ayarlar uygulanacak.")
            }

            return it
        }

        return null
    }
    private fun searchBarSettings(init: InitModel.SearchBar){
        InitConstants.run {
            hideBarcodeIconFromSearchBar = init.hideBarcodeIcon.toBooleanVelvaNia()
            hideMicrophoneIconFromSearchBar = init.hideMicrophoneIcon.toBooleanVelvaNia()
            searchBarHomeExtraAction = init.homeExtraAction
        }
    }
    private fun segmentifySettings(init: InitModel.Segmentify){
        CustomerValues.run {
            segmentifyEnabled = init.enabled.toBooleanVelvaNia()
            SegmentifyDelegateManager.segmentifyStateListener?.onSegmentifyEnabled(segmentifyEnabled)
            segmentifyProductPageWidgetEnabled = init.productDetailWidgetEnabled.toBooleanVelvaNia()
            segmentifyBasketPageWidgetEnabled = init.basketWidgetEnabled.toBooleanVelvaNia()
            segmentifyNotFoundPageWidgetEnabled = init.notFoundWidgetEnabled.toBooleanVelvaNia()
            segmentifyShowcaseWidgetEnabled = init.showcaseWidgetEnabled.toBooleanVelvaNia()
            segmentifyProductGalleryWidgetEnabled = init.productGalleryWidgetEnabled.toBooleanVelvaNia()
        }
    }
    private fun shared(data: InitModel){

        // Any value other than "1", including a missing general section, stores false, so the key
        // is always written.
        if (data.data.settings?.general?.FirebaseSmsDogrulamaAktif == "1") {
            Share.put("smsDogrulamaAktif", true)
        } else {
            Share.put("smsDogrulamaAktif", false)
        }

        if (data.data.settings?.general?.urunDetaydaStockAlani == "1") {
            Share.put("urunDetaydaStockAlani", true)
        } else {
            Share.put("urunDetaydaStockAlani", false)
        }

        val startDate = data.data.settings?.hizmetsayaci?.startDate
        val endDate = data.data.settings?.hizmetsayaci?.endDate
        val subscribeText = data.data.settings?.hizmetsayaci?.text
        // subscribeCheck is reset to false first. If either date is missing, it stays false and
        // subscribeText is not written.
        Share.put("subscribeCheck", false)
        if (startDate != null && endDate != null) {
            Share.put("subscribeText", subscribeText)
            Logger.d("startDate " + startDate + " endDate: " + endDate + " ")
            // The Locale comes from CustomerValues.appLanguage before startSettings overrides the
            // language further down. This runs first, so it uses the language value from before
            // this run.
            val formatter = SimpleDateFormat("dd/MM/yyyy", Locale(CustomerValues.appLanguage,Tool.getCountryIso()))
            // Formatting today and parsing it back drops the time of day. All three values are
            // then midnights, and the comparison works on whole days only.
            val now = formatter.format(Date().time)
            val df: DateFormat = SimpleDateFormat("dd/MM/yyyy", Locale(CustomerValues.appLanguage,Tool.getCountryIso()))
            val nowDate: Date = df.parse(now) ?: Date()
            // The dates are expected as dd/MM/yyyy. DateFormat.parse throws ParseException on text
            // it cannot read, and that exception is not caught here.
            val startDate2: Date = df.parse(startDate) ?: Date()
            val endDate2: Date = df.parse(endDate) ?: Date()
            // The check is true only when today lies strictly before the start or strictly after
            // the end. Today equal to startDate or endDate counts as inside the range and gives
            // false.
            if (nowDate.time < startDate2.time || nowDate.time > endDate2.time) {
                Share.put("subscribeCheck", true)
                Logger.d("abonelik devam etmiyor")
            } else {
                Share.put("subscribeCheck", false)
                Logger.d("abonelik devam ediyor ")
            }
        }
    }
    private fun tagsSettings(init: InitModel.Settings.Tags){
        ColorsAndBackgrounds.run {
            // stock, stockOut and new are read without null checks. The s1–s4, opportunity and
            // freeShipping tags are optional, and a missing one keeps its current colour.
            init.stock.color.addSharp()?.let { commonStockTagColor = color(it) }
            init.stockOut.color.addSharp()?.let { commonSoldOutColor = color(it) }
            init.s1?.color.addSharp()?.let { commonS1TagColor = color(it) }
            init?.opportunity?.textColor.addSharp()?.let { commonOpportunityTagTextColor = color(it) }
            init?.opportunity?.backgroundColor.addSharp()?.let { commonOpportunityTagBackgroundColor = color(it) }
            init?.freeShipping?.textColor.addSharp()?.let { commonFreeShippingTagTextColor = color(it) }
            init?.freeShipping?.backgroundColor.addSharp()?.let { commonFreeShippingTagBackgroundColor = color(it) }
            init.s2?.color.addSharp()?.let { commonS2TagColor = color(it) }

            if (init.s3 != null) {
                init.s3?.color.addSharp()?.let { commonS3TagColor = color(it) }
            }

            init.s4?.color.addSharp()?.let { commonS4TagColor = color(it) }
            init.new.color.addSharp()?.let { commonNewTagAndBackgroundColor = color(it) }
        }
        InitConstants.run {
            // The tag models are stored as references. A missing optional tag stores null, which
            // replaces earlier data.
            favoriteTagData = init.favorite
            newTagData = init.new
            stockTagData = init.stock
            stockOutTagData = init.stockOut
            stockOutTextTagData = init.stockOutText
            shareTagData = init.share
            stockAlarmData = init.stockAlarm
            priceAlarmData = init.priceAlarm
            s1TagData = init.s1
            s2TagData = init.s2
            s3TagData = init.s3
            s4TagData = init.s4
            opportunityTagData = init.opportunity
            freeShippingTagData = init?.freeShipping
            relatedProductsTagData = init.relatedProducts
        }
    }
    private fun typefaceSettings(init: InitModel.Settings.TypeFaceModel){
        // A null category_tree becomes the text "null" through interpolation.
        TypeFaceSettings.categoryTree = "${init?.category_tree}"
    }
    fun startSettings(result: InitModel) {

        // shared runs first, so its date check uses the app language from before this run changes
        // it.
        shared(result)

        val settings = result.data.settings

        // customerSettings must come before generalSettings, because openCartInWebview reads
        // cartWebviewUrl. initConstants also comes before generalSettings, so the general
        // section's showNewListFeature is the value that stays.
        customerSettings(result)
        initConstants(result)
        // loginSettings and augmentedRealitySettings are called even when their section is null,
        // so they reset to defaults. The other appliers run only when their section exists.
        loginSettings(settings?.login)
        settings?.general?.let { generalSettings(it) }
        settings?.android?.let { androidSettings(it) }
        settings?.color?.let { colorSettings(it) }
        settings?.contact?.let { contactSettings(it) }
        settings?.tags?.let { tagsSettings(it) }
        settings?.bottomActionButton?.let { bottomActionButtonSettings(it) }
        settings?.messages?.let { messages(it) }
        settings?.typeface?.let { typefaceSettings(it) }
        settings?.searchBar?.let { searchBarSettings(it) }
        settings?.sifremiUnuttumAktif?.let { forgotPasswordActiveSettings(it) }
        settings?.segmentify?.let { segmentifySettings(it) }
        settings?.insiderSmartRecommendation?.let { insiderSettings(it) }
        settings?.product?.let { productSettings(it) }
        settings?.productList?.let { productList(it) }
        augmentedRealitySettings(settings?.augmentedReality)

        // A present list is stored, and each entry's title and body are written under keys that
        // end in its type. For example, type 2 gives "localNotificationTitle2". A missing list
        // sets null but leaves earlier keys in Share untouched.
        if (settings?.localNotification != null) {
            InitConstants.localNotification = settings.localNotification
            settings.localNotification?.forEach {
                Share.put("localNotificationTitle" + it.type, it.title)
                Share.put("localNotificationBody" + it.type, it.body)
            }
        } else {
            InitConstants.localNotification = null
        }

        // Overwrites the basketItems set by initConstants, but only when basket_page exists.
        settings?.basket_page?.let { basketPage ->
            InitConstants.basketItems = basketPage.list
        }
        // Visilabs is changed only when the enabled flag is present. Otherwise the previous value
        // stays.
        settings?.visilabs?.enabled?.let { CustomerValues.visilabsEnabled = it.toBooleanVelvaNia() }
        // For one app the language is fixed to "tr" and the language list is not stored. Other
        // apps store the list and look up the display name for the current language.
        if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.BkmKitap)) {
            CustomerValues.appLanguage = "tr"
        } else {
            InitConstants.itemsLanguages = result.data.language_list
            CustomerValues.languageDisplayName = Config.getLanguageDisplayNameByKey(CustomerValues.appLanguage)
        }
        // Para birimi
        if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.Arzum) || ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.BkmKitap)) {
            CustomerValues.appCurrency = "TL"
        } else {
            InitConstants.itemsCurrencies = result.data.currency_list ?: ArrayList()
        }

        settings?.complaintText?.let { InitConstants.complaintText = it }
        settings?.userRegistrationWebview?.let { InitConstants.userRegistrationWebview = it }
        // searchOptionsControl turns the options into a string. A missing section stores "".
        InitConstants.productSearchOptions = settings?.productSearchOptions?.searchOptionsControl() ?: ""

        // cancelTimeMin is updated only when the model has it. Otherwise the earlier value stays.
        result.data.cancelTimeMin?.let {
            InitConstants.cancelTimeMin = it.toInt()
        }
        InitConstants.whichStoreAvailableEnabled = settings?.general?.licenseErpInstantDataStore.toBooleanVelvaNia()
        // Called last, so analytics is told only after every applier above has written its values.
        AnalyticsFunctions.initCompleted()
    }

    /**
     * The shop's colour codes as colours: "#RRGGBB", "#AARRGGBB", or "#RGB" (which addSharp also
     * lets through) written out in full.
     */
    private fun color(code: String): Int =
        Color.parseColor(if (code.length == 4) "#" + code.drop(1).map { "$it$it" }.joinToString("") else code)
}
