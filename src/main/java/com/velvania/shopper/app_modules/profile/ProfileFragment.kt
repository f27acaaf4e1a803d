/*
 * Shows the customer's profile screen: an account menu that depends on login, a help menu,
 * recently viewed products, and pickers for country, language and currency. Menu rows are
 * ProfileItem lists held in the ViewModel. fillData rebuilds them in place and the ProfileAdapter
 * instances that wrap those same lists are then notified, so every change in login state or unread
 * count goes through fillData followed by a notify. A tapped row is routed by its
 * MyAccountItemType to an RxBus navigation event, a fragment added through the activity's fragment
 * manager, or a new activity. A picker choice is written into CustomerValues, the last viewed
 * products table is emptied, and the new code is posted on sharedModel for other screens to react
 * to.
 */
package com.velvania.shopper.app_modules.profile

import com.velvania.shopper.app_modules.product_gallery.apiResponse
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvania.anlytics.PreviousPage
import com.velvania.anlytics.model.CurrencyAnalyticData
import com.velvania.anlytics.model.LanguageAnalyticData
import com.velvania.anlytics.model.LogoutAnalyticData
import com.velvania.model.MyAccountItemType
import com.velvania.model.ProductItem
import com.velvania.model.ProfileItem
import com.velvania.model.data.CountryModel
import com.velvania.model.enum_.TagPosition
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.app_modules.address.AddressListFragment
import com.velvania.shopper.app_modules.alarm.AlarmType
import com.velvania.shopper.app_modules.alarm.price.PriceAlarmFragment
import com.velvania.shopper.app_modules.alarm.stock.StockAlarmFragment
import com.velvania.shopper.app_modules.app_info.aboutapp.AboutTheAppFragment
import com.velvania.shopper.app_modules.app_info.contactUs.ContactUsFragment
import com.velvania.shopper.app_modules.base.BaseFragment
import com.velvania.shopper.app_modules.common.SimpleProductListAdapter
import com.velvania.shopper.app_modules.coupon.CouponListFragment
import com.velvania.shopper.app_modules.last_viewed_products.LastViewedProductsFragment
import com.velvania.shopper.app_modules.my_messages.MyMessagesFragment
import com.velvania.shopper.app_modules.notification_center.NotificationListFragment
import com.velvania.shopper.app_modules.order.NewGetOrderActivity
import com.velvania.shopper.app_modules.points.PointsFragment
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.store_branches.OurStoresActivity
import com.velvania.shopper.databinding.FragmentProfileBinding
import com.velvania.shopper.db.AppDataBase
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.LocaleHelper
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.countryCode
import com.velvania.shopper.util.getLocaleValue
import com.velvania.shopper.util.toArrayList
import com.velvania.shopper.util.extensions.composeScope
import com.velvania.shopper.util.extensions.gone
import com.velvania.shopper.util.extensions.show
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flowOn

/**
 * Hilt injection fills serviceRefactor. Through CountryClickListener the fragment also receives
 * onCountryClicked from the country dialog's adapter.
 */
@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment(), CountryClickListener {

    companion object {
        /**
         * Takes no arguments; the screen reads its state from CustomerValues, InitConstants and
         * Config rather than from fragment arguments.
         */
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }

    private lateinit var binding: FragmentProfileBinding
    private lateinit var model: ProfileFragmentViewModel
    /**
     * General dialog created in setViews. It is dismissed and cleared on pause and on destroy, and
     * dismissed on a country change when location-based shipping is active.
     */
    private var dialog: Dialog? = null
    /**
     * Adapter over model.listLogin, the account rows shown only to logged-in customers; null until
     * setViews runs.
     */
    private var adapter: ProfileAdapter? = null
    /**
     * Adapter over model.listDefault, the help rows shown to every customer; null until setViews
     * runs.
     */
    private var defaultAdapter: ProfileAdapter? = null
    /**
     * Position of the "TR" entry in the countries list as loaded. It stays 0 until such an entry
     * is seen, and with 0 the position mapping in onCountryClicked leaves every position
     * unchanged.
     */
    private var trCountryItemList = 0
    /**
     * Holds the RxBus subscription from setRxListeners; cleared in onDestroyView.
     */
    private val compositeDisposable = CompositeDisposable()

    @Inject
    lateinit var serviceRefactor: Service

    /**
     * Rows shown in the country dialog, in display order. The adapter below holds this same list
     * object, so it must be cleared and refilled in place, never reassigned.
     */
    private var countryList: ArrayList<CountryModel> = arrayListOf()
    private var countryAndRegionAdapter = CountryAndRegionAdapter(countryList, this)
    /**
     * Countries keyed by dialog position. Key 0 holds Turkey and every other country sits under
     * its loaded index plus one, which leaves a gap at Turkey's old index plus one.
     */
    private val countriesList = HashMap<Int, CountryModel>()


    /**
     * Empties the last viewed products table after a language, currency or country change. It runs
     * on GlobalScope, so the delete is not cancelled when the fragment goes away and no caller
     * waits for it to finish.
     */
    private fun deleteLastViewedProductsTable() {
        GlobalScope.launch {
            AppDataBase.getInstance(mContext).lastViewedProductsDaoAccess().deleteTable()
        }
    }

    /**
     * Rebuilds both menu lists in place. The adapters keep references to these same lists, so
     * assigning new lists instead of clear and addAll would leave them showing the old rows. Only
     * the help adapter is notified here; callers notify the account adapter themselves.
     */
    private fun fillData() {
        val listLogin = getLoginItems()
        val listDefault = getDefaultItems()
        model.listLogin.apply {
            clear()
            addAll(listLogin)
        }
        model.listDefault.apply {
            clear()
            addAll(listDefault)
        }
        // The help list's adapter is told here; its rows arrive after the list was first laid out.
        defaultAdapter?.notifyDataSetChanged()
    }

    /**
     * Builds the help rows in a fixed order: stores, added only when
     * InitConstants.showBranchOffices is true (a null flag counts as false), then contact, then
     * about. Multi-project apps get contact text built around Config.multiAppName. Other apps use
     * the configured localized contact text and fall back to the string resource when it is
     * missing.
     */
    private fun getDefaultItems(): ArrayList<ProfileItem> {
        val list = arrayListOf<ProfileItem>()
        val stringUlasimBilgileri =
            if (ApplicationsManager.appConfig().isMultiProject) {
                "${Config.multiAppName} Ulaşım Bilgileri"
            } else {
                InitConstants.appVariables?.contact_us?.getLocaleValue() ?: getString(R.string.contact_us)
            }
        val addMyContact = ProfileItem(
            R.drawable.ic_contact_us,
            stringUlasimBilgileri,
            "", MyAccountItemType.ContactUs
        )
        val addMyStore = ProfileItem(
            R.drawable.ic_our_stores,
            getString(R.string.our_stores),
            "", MyAccountItemType.OurStores
        )
        val addAboutTheApp =
            ProfileItem(
                R.drawable.ic_about_the_app,
                getString(R.string.about_the_app),
                "", MyAccountItemType.AboutTheApp
            )
        if (InitConstants.showBranchOffices == true)
            list.add(addMyStore)
        list.add(addMyContact)
        list.add(addAboutTheApp)
        return list
    }

    /**
     * Returns an empty list when no one is logged in. Otherwise the order is account settings,
     * orders, optional addresses, notifications, then price alarm, stock alarm, coupons, points
     * and messages, each added only when its configuration check passes. It also shows the logout
     * row as a side effect, so it must run after the binding exists.
     */
    private fun getLoginItems(): List<ProfileItem> {
        return if (CustomerValues.isLogin) {
            val accountSets =
                ProfileItem(
                    R.drawable.ic_person_fill,
                    getString(R.string.account_settings),
                    "", MyAccountItemType.MyAccount
                )

            val myOrders =
                ProfileItem(
                    R.drawable.ic_shopping,
                    getString(R.string.my_orders),
                    "", MyAccountItemType.Orders
                )

            val addresses =
                ProfileItem(
                    R.drawable.my_address,
                    getString(R.string.my_addresses),
                    "", MyAccountItemType.Address
                )

            // The badge shows the unread count only when it is positive: a count of 3 gives the
            // subtitle "3" and a true flag, a count of 0 gives an empty subtitle and a false flag.
            val notifications =
                ProfileItem(
                    R.drawable.ic_notification_bell,
                    getString(R.string.notifications),
                    if (Config.unreadNotificationCount > 0) Config.unreadNotificationCount.toString() else "",
                    MyAccountItemType.Notifications,
                    Config.unreadNotificationCount > 0
                )
            val stockAlarm =
                ProfileItem(
                    R.drawable.ic_stock_alert,
                    getString(R.string.stock_alarm_list_title),
                    "", MyAccountItemType.StockAlarmList
                )
            val priceAlarm =
                ProfileItem(
                    R.drawable.ic_price_alert,
                    getString(R.string.price_alarm_list_title),
                    "", MyAccountItemType.PriceAlarmList

                )
            val myMessages =
                ProfileItem(
                    R.drawable.customer_service,
                    getString(R.string.my_messages),
                    "", MyAccountItemType.MyMessages

                )

            val myGiftCoupons =
                ProfileItem(
                    R.drawable.ic_gift_vouchers_profile,
                    getString(R.string.my_gift_vounchers),
                    "", MyAccountItemType.CouponList
                )

            val myPoints =
                ProfileItem(
                    R.drawable.ic_mypoints,
                    getString(R.string.my_points),
                    "", MyAccountItemType.MyPoints
                )

            ArrayList<ProfileItem>().apply {
                add(accountSets)
                add(myOrders)
                if (Config.isNativeAddressActive())
                    add(addresses)
                add(notifications)
                // An alarm list row appears only when that alarm's tag position is configured as
                // the rich bar.
                if (Config.priceAlarmTagDetailPosition() == TagPosition.rich_bar)
                    add(priceAlarm)
                if (Config.stockAlarmTagDetailPosition() == TagPosition.rich_bar)
                    add(stockAlarm)
                if (InitConstants.isActiveCouponList && Config.isCouponListActive())
                    add(myGiftCoupons)
                // The points setting is compared against the text "1", so any other value,
                // including null, hides the row.
                if (InitConstants.pointSystem == "1")
                    add(myPoints)
                // Compared with true, so a null flag hides the messages row.
                if (InitConstants.uyeMesajAktif == true)
                    add(myMessages)

            }.also {
                binding.logOutContainer.show()
            }
        } else {
            listOf()
        }
    }

    /**
     * Opens product detail for a tapped last viewed product. When intentData returns null nothing
     * happens, and the slide animation runs only while an activity is attached.
     */
    internal fun goDetail(product: ProductItem) {
        val intent =
            ProductDetailActivity.intentData(mContext, product.id, PreviousPage.sonIncelenenUrunler)
        if (intent != null) {
            startActivity(intent)
            activity?.overridePendingTransition(
                R.anim.slide_in_right_medium,
                R.anim.nothing
            )
        }
    }

    /**
     * Switches between the logged-in account block and the welcome block. The short name is built
     * from initials: the first letters of name and surname with a space between, so "Ann" and
     * "Lee" give "A L". An empty name gives " L", and an empty name and surname give a single
     * space.
     */
    private fun loginVisibilityLogic() {
        if (CustomerValues.isLogin) {
            var txName = "";
            if ((CustomerValues.customerName.length > 0))
                txName += CustomerValues.customerName.first()
            txName += " "
            if ((CustomerValues.customerSurname.length > 0))
                txName += CustomerValues.customerSurname.first()
            binding.userProfileName.text = txName
            binding.userEmail.text = CustomerValues.customerEmail
            binding.userProfileName.setTextColor(ColorsAndBackgrounds.appMainColor)
            binding.icExit.setImageTintList(ColorStateList.valueOf(ColorsAndBackgrounds.appMainColor))
            binding.userNameTextView.text =
                CustomerValues.customerName + " " + CustomerValues.customerSurname
            binding.myAccountTitle.show()
            binding.rcVAccount.show()
            binding.accountContainer.visibility = View.VISIBLE
            binding.welcomeContainer.visibility = View.GONE
            binding.logOutContainer.show()

        } else {
            binding.logOutContainer.gone()
            binding.myAccountTitle.gone()
            binding.rcVAccount.gone()
            binding.accountContainer.visibility = View.GONE
            binding.welcomeContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the loading state and runs the logout request in lifecycleScope, so collection stops
     * when the fragment's lifecycle is destroyed. The request map carries the app config's web
     * service password under "pass". flowOn moves the upstream flow to Dispatchers.IO, while
     * LogoutResultCollector receives results in lifecycleScope's main-thread context.
     */
    internal fun logoutService() {
        showLoading()
        lifecycleScope.launch {
            val map = hashMapOf<String, Any>(
                "pass" to ApplicationsManager.appConfig().ws_password
            )
            LogoutApiResponseFlow({ LogoutAuthRequest(this@ProfileFragment, map)() }, baseRepository).responses()
                .flowOn(Dispatchers.IO)
                .collect(LogoutResultCollector<Unit>(this@ProfileFragment))
        }
    }

    /**
     * Routes a row type to its screen. Account settings and notifications are opened by publishing
     * a navigation event on RxBus, and orders and stores start activities. The rest are added
     * through the activity's fragment manager under a tag and do nothing when no activity is
     * attached. Unhandled types are only logged.
     */
    private fun myAccountOnClick(type: MyAccountItemType) {
        when (type) {
        MyAccountItemType.MyAccount -> {
            RxBus.publish(Events.NavigateToFragment(AccountSettingsFragment.newInstance()))
        }
        MyAccountItemType.StockAlarmList -> {
            activity?.supportFragmentManager?.let { fm ->

                fm.addFragment(
                    StockAlarmFragment.newInstance(AlarmType.STOCK),
                    "StockAlarmFragment"
                )
            }
        }
        MyAccountItemType.PriceAlarmList -> {
            activity?.supportFragmentManager?.let { fm ->

                fm.addFragment(
                    PriceAlarmFragment.newInstance(AlarmType.PRICE),
                    "PriceAlarmFragment"
                )
            }
        }
        MyAccountItemType.Notifications -> {
            RxBus.publish(Events.NavigateToFragment(NotificationListFragment.newInstance()))
        }
        MyAccountItemType.Orders -> {
             startActivity(Intent(mContext, NewGetOrderActivity::class.java))
        }
        MyAccountItemType.ContactUs -> {
            activity?.supportFragmentManager?.let { fm ->

                fm.addFragment(
                    ContactUsFragment.newInstance(),
                    "ContactUsFragment"
                )
            }
        }
        MyAccountItemType.AboutTheApp -> {
            activity?.supportFragmentManager?.let { fm ->

                fm.addFragment(
                    AboutTheAppFragment.newInstance(),
                    "AboutTheAppFragment"
                )
            }
        }
        MyAccountItemType.OurStores -> {
            startActivity(
                Intent(mContext, OurStoresActivity::class.java)
            )
        }

        MyAccountItemType.LastViewedProducts -> {
            activity?.supportFragmentManager?.let {
                it.addFragment(LastViewedProductsFragment(), "LastViewedProductsFragment")
            }
        }
        MyAccountItemType.CouponList -> {
            activity?.supportFragmentManager?.let {
                it.addFragment(CouponListFragment.newInstance(), "CouponListFragment")
            }
        }

        MyAccountItemType.MyPoints -> {
            activity?.supportFragmentManager?.let {
                it.addFragment(PointsFragment.newInstance(), "PointsFragment")
            }
        }
        MyAccountItemType.MyMessages -> {
            activity?.supportFragmentManager?.let {
                it.addFragment(MyMessagesFragment.newInstance(), "MyMessagesFragment")
            }
        }
        MyAccountItemType.Address -> {
            activity?.supportFragmentManager?.let {
                // This tag differs from the class name, so a lookup by tag must use
                // "NewAddressListFragment".
                it.addFragment(AddressListFragment.newInstance(PreviousPage.profile), "NewAddressListFragment")
            }
        }
    else -> {
        Logger.d("Tanımlanmayan seçenek seçildi.")
    }
}
    }

    /**
     * Both branches do the same work. The outcome differs only because loginVisibilityLogic and
     * getLoginItems read CustomerValues.isLogin themselves.
     */
    override fun loginStatusChanged(isLogin: Boolean, requestCode: Int) {
        Logger.d("loginStatusChanged state: $isLogin, requestCode: $requestCode")
        if (isLogin) {
            runAsLoggedIn()
        } else {
            runAsLoggedOut()
        }
    }


    /**
     * Sets visibility first, then rebuilds the lists, then sends the account adapter notify that
     * fillData leaves to its callers.
     */
    private fun runAsLoggedIn() {
        loginVisibilityLogic()
        fillData()
        adapter?.notifyDataSetChanged()

    }

    /**
     * Same steps as runAsLoggedIn; getLoginItems returns an empty list here, so the notify clears
     * the account rows.
     */
    private fun runAsLoggedOut() {
        loginVisibilityLogic()
        fillData()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Applies the app's main color to the login button and the profile icon; called last in
     * onCreateView, after the views exist.
     */
    private fun setColor() {
        binding.profileOkIV.setColorFilter(ColorsAndBackgrounds.appMainColor)
        binding.loginButton.setBackgroundColor(ColorsAndBackgrounds.appMainColor)
    }

    /**
     * Must run after setViews, because the adapters are null before then and their click listeners
     * would not be set. Both menus take the same path: the tapped row's type goes to
     * myAccountOnClick, and a row without a type is ignored.
     */
    private fun setListeners() {
        adapter?.setOnItemClickListener { baseQuickAdapter, _, i ->
            val item = baseQuickAdapter.getItem(i) as ProfileItem
            item.type?.let {
                myAccountOnClick(it)
            }
        }

        defaultAdapter?.setOnItemClickListener { baseQuickAdapter, _, i ->
            val item = baseQuickAdapter.getItem(i) as ProfileItem

            item.type?.let {
                myAccountOnClick(it)
            }
        }

        binding.loginButton.setOnClickListener {
            goLogin()
        }

        binding.logOutContainer.setOnClickListener {
            AnalyticsFunctions.logout(LogoutAnalyticData("User Logout Button Click"))
            logoutService()
        }
        binding.textLastViewedMore.setOnClickListener {
            activity?.supportFragmentManager?.let {
                it.addFragment(LastViewedProductsFragment(), "LastViewedProductsFragment")
            }
        }

        // Country dialog: countryList is cleared, then refilled by a new observer on
        // countriesLiveData, and the shared adapter displays the result.
        binding.llCountry.setOnClickListener {
            countryList.clear()
            val builder = AlertDialog.Builder(mContext)

            val recyclerView = RecyclerView(requireContext())
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = countryAndRegionAdapter
            recyclerView.layoutManager = LinearLayoutManager(mContext)
            builder.setView(recyclerView)
            model.countriesLiveData.observe(viewLifecycleOwner) { countries ->
                // Turkey goes to the first slot; every other country is shifted down by one.
                countries.forEachIndexed { index, item ->
                    item.let {
                        // Example: a loaded list [DE, TR, FR] gives keys 0 for TR, 1 for DE and 3
                        // for FR, and sets trCountryItemList to 1.
                        if ("TR".equals(countries[index]?.code)) {
                            countriesList.put(0, countries[index])
                            trCountryItemList = index
                        } else
                            countriesList.put(index + 1, countries[index])
                    }

                }

                // Keys run from 0 up to the map size because the shift by one can move the last
                // country to a key equal to the size. The gap left at Turkey's old index plus one
                // is skipped by the null check. For the example the loop visits 0 to 3 and yields
                // [TR, DE, FR].
                for (i in 0..countriesList.size) {
                    val country = countriesList.get(i)
                    country?.let { countryList.add(it) }
                }

                if (context != null) {
                    when {

                        // HMS devices get the title that mentions region, matching the wording
                        // that setViews picks for the section title.
                        Tool.isHMS(context!!) -> {
                            builder.setTitle(
                                context!!.getString(R.string.select_delivery_country_with_region)
                            )
                        }
                        else -> {
                            builder.setTitle(
                                context!!.getString(R.string.select_delivery_country)
                            )
                        }
                    }
                } else {
                    builder.setTitle(
                        getString(R.string.select_delivery_country)
                    )
                }
            }
            val dialog = builder.create()
            dialog.show()
        }

        // Language picker. Labels are taken from itemsLanguages in order, so index i in the click
        // handler maps back to the same entry.
        binding.languageButton.setOnClickListener {

            val builder = AlertDialog.Builder(
                activity,
                R.style.LTRAlert
            )

            builder.setTitle(getString(R.string.select_language))

            val itemArray = ArrayList<CharSequence>()
            InitConstants.itemsLanguages.forEach {
                itemArray.add(it.name)
            }
            builder.setItems(
                itemArray.toTypedArray()
            ) { dialog: DialogInterface?, i: Int ->
                val id = InitConstants.itemsLanguages[i].id
                // Choosing the current language only logs. Otherwise the former id is kept for the
                // analytics label, so switching from "tr" to "en" sends "TR -> EN". Then the
                // locale is applied, stale last viewed data is dropped, and languageChanged is
                // posted so its observers react on the main thread.
                if (id != CustomerValues.appLanguage) {
                    val former = CustomerValues.appLanguage
                    CustomerValues.appLanguage = id
                    LocaleHelper.setLocale(requireContext(),CustomerValues.appLanguage)
                    Logger.d("Language id= " + CustomerValues.appLanguage)
                    AnalyticsFunctions.language(LanguageAnalyticData(
                        id,
                        "uygulama_menusu",
                        "${former.uppercase(Locale.getDefault())} -> ${id.uppercase(Locale.getDefault())}"
                        ))
                    deleteLastViewedProductsTable()
                    sharedModel.languageChanged.postValue(id)
                } else {
                    Logger.d("Aynı dil seçildi")
                }
            }.show()
        }

        // Currency picker. Unlike the language picker, it shows raw currency ids as labels and
        // leaves the locale unchanged.
        binding.currencyButton.setOnClickListener {
            val builder = AlertDialog.Builder(
                activity
            )

            builder.setTitle(getString(R.string.select_currency))

            val itemArray = ArrayList<CharSequence>()
            InitConstants.itemsCurrencies.forEach {
                itemArray.add(it.id)
            }
            builder.setItems(
                itemArray.toTypedArray()
            ) { _, i ->
                val id = InitConstants.itemsCurrencies[i].id
                // Choosing the current currency only logs. Otherwise the analytics label is built
                // from the former and new ids before the last viewed table is emptied and
                // currencyChanged is posted.
                if (id != CustomerValues.appCurrency) {
                    val former = CustomerValues.appCurrency
                    CustomerValues.appCurrency = id
                    AnalyticsFunctions.currency(CurrencyAnalyticData(
                        id,
                        "uygulama_menusu",
                        "${former.uppercase(Locale.getDefault())} -> ${id.uppercase(Locale.getDefault())}"
                    ))
                    deleteLastViewedProductsTable()
                    Logger.d("currency id= " + CustomerValues.appCurrency)
                    sharedModel.currencyChanged.postValue(id)
                } else {
                    Logger.d("Aynı para birimi seçildi")
                }
            }.show()
        }

    }

    /**
     * Every observer here is bound to viewLifecycleOwner, so it stops receiving updates when the
     * view is destroyed.
     */
    private fun setObservers() {
        // Nothing is observed when sharedModel.unreadNotifications is null. Each emission stores
        // the count in Config, where getLoginItems reads it for the badge, then rebuilds and
        // notifies both menus.
        sharedModel.unreadNotifications?.observe(viewLifecycleOwner) { notificationList ->
            Logger.d("unread notification count: " + (notificationList?.size ?: 0))
            Config.unreadNotificationCount = notificationList?.size ?: 0
            fillData()
            adapter?.notifyDataSetChanged()
        }


        // Updates the header country. The lookup waits 400 ms on a Handler bound to the current
        // thread's looper, then matches CustomerValues.countryGeoCode. No match sets an empty name
        // and passes a null code to the flag. An empty list leaves the header unchanged.
        model.countriesLiveData.observe(viewLifecycleOwner) { countries ->
            if (countries.isNotEmpty()) {
                Handler().postDelayed({

                    val cont = countries.find { it?.code == CustomerValues.countryGeoCode }
                    CustomerValues.countryName = cont?.title ?: ""
                    binding.countryButton.text = CustomerValues.countryName
                    binding.pbCountryIcon.visibility = View.GONE
                    binding.countryIcon.countryCode(cont?.code)

                }, 400)
            } else {
                Logger.d("countriesLiveData liste boş. değişiklik olmayacak.")
            }
        }
        // Only the first 10 entries are taken, in the order the table emits them. Their ids go to
        // the model, whose result arrives on lastViewedProduct.
        model.lastViewed().observe(
            viewLifecycleOwner
        ) { lastViewedProductsTable ->
            val productList = mutableListOf<String?>()
            lastViewedProductsTable.take(10).forEach {
                productList.add(it.productId)
            }

            model.getProductList(productList)
        }

        // Each emission installs a new adapter. Null or empty data hides the section and still
        // installs an adapter over an empty list.
        model.lastViewedProduct.observe(viewLifecycleOwner) { data ->

            if (!data.isNullOrEmpty()) {
                binding.lastViewedContainer.show()
            } else {
                binding.lastViewedContainer.gone()
            }
            val adapterPrList = { product: ProductItem ->
                goDetail(product)
            }
            val listAdapter =
                SimpleProductListAdapter(
                    data?.toArrayList() ?: arrayListOf(),
                    adapterPrList
                )
            binding.recyclerLastViewed.adapter = listAdapter
        }
    }

    /**
     * The subscription is kept in compositeDisposable and cleared in onDestroyView, before the
     * view goes away. Only the first name is written here, while loginVisibilityLogic writes both
     * name and surname.
     */
    private fun setRxListeners() {
        val rxUpdateProfile = RxBus.listen(Events.UserInfoUpdated::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.d("rxUpdateProfile")
                binding.userNameTextView.text = CustomerValues.customerName
            }, {
                Logger.e(it.localizedMessage)
            })
        compositeDisposable.add(rxUpdateProfile)
    }

    /**
     * Calls loginVisibilityLogic before the adapters exist. The adapters wrap the ViewModel lists
     * directly, which is why fillData mutates those lists in place.
     */
    private fun setViews() {
        dialog = Dialog(mContext)
        binding.appBarLayout.setBackgroundColor(ColorsAndBackgrounds.actionBarColor)
        binding.profileComposeTopbar.composeScope {
            ProfileTopBar()
        }
        loginVisibilityLogic()
        adapter = ProfileAdapter(model.listLogin)

        binding.rcVAccount.setHasFixedSize(true)
        binding.rcVAccount.layoutManager = LinearLayoutManager(mContext)
        binding.rcVAccount.adapter = adapter

        defaultAdapter = ProfileAdapter(model.listDefault)

        binding.rcVHelp.setHasFixedSize(true)
        binding.rcVHelp.layoutManager = LinearLayoutManager(mContext)
        binding.rcVHelp.adapter = defaultAdapter

        binding.recyclerLastViewed.setHasFixedSize(true)
        binding.recyclerLastViewed.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)

        binding.countryButton.text = CustomerValues.countryName
        binding.languageButton.text = CustomerValues.languageDisplayName
        binding.currencyButton.text = CustomerValues.appCurrency.uppercase(Locale.getDefault())

        // The section title names the enabled pickers. With country and currency on, language off
        // and a non-HMS device, it reads as the country, and, and currency strings joined with
        // spaces. On HMS the country part uses the country-or-region string instead. The whole
        // section is hidden when all three flags are off.
        if (InitConstants.showCurrency || InitConstants.showLanguage || InitConstants.showCountry) {
            var title = getString(R.string.country)
            val countryName = getString(R.string.country_or_region)
            val language = getString(R.string.language)
            val currency = getString(R.string.currency)
            val and = getString(R.string.and)

            val templatee = when {
                InitConstants.showCountry && InitConstants.showLanguage && InitConstants.showCurrency -> {
                    if (Tool.isHMS(mContext)) {
                        "$countryName, $language $and $currency"
                    } else
                        "$title, $language $and $currency"
                }

                InitConstants.showCountry && InitConstants.showLanguage -> {
                    if (Tool.isHMS(mContext)) {
                        "$countryName $and $language"

                    } else "$title $and $language"
                }

                InitConstants.showCountry && InitConstants.showCurrency -> {
                    if (Tool.isHMS(mContext)) {
                        "$countryName $and $currency"

                    } else "$title $and $currency"
                }

                InitConstants.showLanguage && InitConstants.showCurrency -> {
                    "$language $and $currency"
                }

                InitConstants.showCountry -> {
                    if (Tool.isHMS(mContext)) {
                        countryName
                    } else
                        title
                }

                InitConstants.showLanguage -> {
                    language
                }

                InitConstants.showCurrency -> {
                    currency
                }

                else -> {
                    if (Tool.isHMS(mContext)) {
                        "$countryName, $language $and $currency"
                    } else
                        "$title, $language $and $currency"
                }

            }
            // Each picker button is shown only when its own flag is set.
            binding.languageCurrencyContainer.visibility = View.VISIBLE

            binding.languageAndCurrencyTitle.text = templatee.toString()
            binding.languageButton.visibility =
                if (InitConstants.showLanguage) View.VISIBLE else View.GONE
            binding.currencyButton.visibility =
                if (InitConstants.showCurrency) View.VISIBLE else View.GONE

            binding.llCountry.visibility =
                if (InitConstants.showCountry) View.VISIBLE else View.GONE

        } else {
            binding.languageCurrencyContainer.setVisibility(View.GONE)
        }

    }

    /**
     * Defaults are read from CustomerValues when an instance is created, so an instance keeps the
     * values of that moment even after they change.
     */
    data class AccountVariables(
        val name: String = CustomerValues.customerName,
        val email: String = CustomerValues.customerEmail,
        val loginActive: Boolean = CustomerValues.isLogin
    ) : BaseObservable()

    /**
     * Order matters here. The ViewModel must exist before setViews reads its lists, and setViews
     * must create the adapters before setListeners attaches click handlers. Observers are
     * registered before getCountries starts loading.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        Logger.d("Hesabım Fragment onCreateView")
        Logger.d("local dil -> ${CustomerValues.appLanguage} ülke -> ${CustomerValues.countryGeoCode}")
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_profile,
            container,
            false
        )
        model = ViewModelProvider(this)[ProfileFragmentViewModel::class.java]
        setViews()
        setListeners()
        setObservers()
        setRxListeners()
        model.getCountries()
        subscribeToLoginStatusChange()
        setColor()
        return setChildFragmentView(binding.root)

    }

    /**
     * Undoes the Turkey-first ordering of the dialog. With a loaded list [DE, TR, FR] and
     * trCountryItemList 1, position 0 gives index 1 (TR), position 1 gives index 0 (DE) and
     * position 2 gives index 2 (FR). When there is no TR entry the index is 0 and every position
     * maps to itself. A null list yields a default CountryModel.
     */
    override fun onCountryClicked(code: String, position: Int) {
        var countryItem : CountryModel? = null
            // Map the dialog position back to the original list, where Turkey was moved to the top.
            when {
                position-1 == -1 -> {
                    countryItem = model.countriesLiveData.value?.let {
                        it[trCountryItemList]
                    } ?: CountryModel()
                }
                position > trCountryItemList -> {
                    countryItem = model.countriesLiveData.value?.let {
                        it[position]
                    } ?: CountryModel()
                }
                else -> {
                    countryItem = model.countriesLiveData.value?.let {
                        it[position-1]
                    } ?: CountryModel()
                }
            }
        // Selecting the current country only logs. Otherwise the country's entry in
        // countryDefaults decides language and currency. A non-empty default language is applied,
        // and the language picker is hidden when ipConstantLanguage is set. With no default, the
        // picker is shown if more than one language exists. Currency follows the same rules.
        countryItem?.let { cont ->
            if (CustomerValues.countryGeoCode != cont.code) {
                val item = CustomerValues.countryDefaults?.find {
                    it.code == cont.code
                }
                // Stored values come from the looked-up model, while the flag below uses the code
                // argument passed by the adapter.
                CustomerValues.countryGeoCode = cont.code ?: ""
                CustomerValues.countryName = cont.title ?: ""
                binding.pbCountryIcon.visibility = View.GONE
                binding.countryIcon.countryCode(code)
                val lang = item?.lang
                if (!lang.isNullOrEmpty()) {
                    // The analytics label is built before appLanguage is overwritten, so it reads
                    // as old code followed by new code.
                    AnalyticsFunctions.language(
                        LanguageAnalyticData(
                            lang,
                            "uygulama_menusu",
                            "${CustomerValues.appLanguage.uppercase(
                                Locale.getDefault()
                            )} -> ${lang.uppercase(Locale.getDefault())}"
                        )
                    )
                    CustomerValues.appLanguage = lang
                    LocaleHelper.setLocale(requireContext(),CustomerValues.appLanguage)
                    if (CustomerValues.ipConstantLanguage)
                        InitConstants.showLanguage = false
                } else {
                    if (InitConstants.itemsLanguages.size > 1)
                        InitConstants.showLanguage = true
                }
                val currency = item?.currency
                if (!currency.isNullOrEmpty()) {
                    AnalyticsFunctions.currency(
                        CurrencyAnalyticData(
                            currency,
                            "uygulama_menusu",
                            "${CustomerValues.appCurrency.uppercase(
                                Locale.getDefault()
                            )} -> ${currency.uppercase(Locale.getDefault())}"
                        )
                    )
                    CustomerValues.appCurrency = currency
                    if (CustomerValues.ipConstantCurrency)
                        InitConstants.showCurrency = false
                } else {
                    if (InitConstants.itemsCurrencies.size > 1)
                        InitConstants.showCurrency = true
                }

                // With location-based shipping, earlier shipping selections are cleared and the
                // fragment's dialog field is dismissed.
                if (CustomerValues.isActiveLocationBasedShipping) {
                    CustomerValues.clearLocationBasedShippingSelections()
                    Logger.d("Ülke değiştirildiği için tüm seçimler uçurulacak.")
                    dialog?.dismiss()
                }

                deleteLastViewedProductsTable()

                // Posted last, so listeners see CustomerValues already holding the new country,
                // language and currency.
                sharedModel.countryChanged.postValue(cont.code)
            } else {
                Logger.d("Aynı ülke seçildi. İşlem yapılmayacak.")
            }
        }

    }
    /**
     * Clears the Rx subscription before the base class tears the view down.
     */
    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Dismissed on pause and on destroy so the dialog does not outlive the window. Once nulled, it
     * is created again only when setViews runs for a new view.
     */
    override fun onPause() {
        super.onPause()
        dialog?.dismiss()
        dialog = null
    }
}
