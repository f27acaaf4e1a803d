/*
 * Describes the shop backend's HTTP API for Retrofit, which builds an implementation at runtime in
 * which each method sends one request and parses the reply into the named model with the converter
 * the Retrofit instance was built with. Routes with a leading slash resolve from the host root,
 * routes without one resolve under the base URL's path, and the @Url methods take their target
 * from the caller. Most calls are form-encoded POSTs whose fields are exactly the entries of the
 * caller's HashMap, so anything the server needs beyond the path must already be in that map. Each
 * suspend method returns a Response, so an HTTP error status comes back as an unsuccessful
 * Response with a null body instead of an exception, while connection failures are thrown. A few
 * default methods only forward to an annotated method under another name.
 */
package com.velvania.shopper.refactoring

import com.velvania.model.GeoIpItem
import com.velvania.model.InitModel
import com.velvania.model.OurStoresItem
import com.velvania.model.PosgrestLogModel
import com.velvania.model.SimpleUrlItem
import com.velvania.model.data.CreateMessageResponse
import com.velvania.model.data.GeoIpMaxmindModel
import com.velvania.model.data.GetDepartmentNameResponse
import com.velvania.model.data.GetTicketDetailsResponse
import com.velvania.model.data.GetRepresentativeResponse
import com.velvania.model.data.GetTicketsResponse
import com.velvania.model.data.AddressModel
import com.velvania.model.response.AddCustomerResponseItem
import com.velvania.model.response.AddToCardResponseItem
import com.velvania.model.response.CategoriesResponse
import com.velvania.model.response.ClassicResponseItem
import com.velvania.model.response.CommentResponseItem
import com.velvania.model.response.ContentHtmlResponse
import com.velvania.model.response.CustomerCheckResponseItem
import com.velvania.model.response.CustomerLoginResponseItem
import com.velvania.model.response.FavoriteAddOrDeleteResponseItem
import com.velvania.model.response.FavoritesResponseItem
import com.velvania.model.response.FetchAlarmListResponseItem
import com.velvania.model.response.GetAddressesResponse
import com.velvania.model.response.GetCartResponseItem
import com.velvania.model.response.GetCitiesResponse
import com.velvania.model.response.GetCountriesResponse
import com.velvania.model.response.GetDistrictsResponse
import com.velvania.model.response.GetOrderResponseResponseItem
import com.velvania.model.response.GetStatesResponse
import com.velvania.model.response.GetTaxResponse
import com.velvania.model.response.GetTownsResponse
import com.velvania.model.response.InvoiceOrDeliveryItem
import com.velvania.model.response.MobileLinkResponseItem
import com.velvania.model.response.NewCategorySystemResponse
import com.velvania.model.response.PlatformRefreshTokenModel
import com.velvania.model.response.ProductDetailResponseItem
import com.velvania.model.response.ProductGalleryResponseItem
import com.velvania.model.response.ResponseItem
import com.velvania.model.response.SearchSuggestionGroupsResponse
import com.velvania.model.response.SearchWordResponseItem
import com.velvania.shopper.model.response.CustomerFieldsResponse
import com.velvania.shopper.model.response.GetCustomerInformationResponse
import com.velvania.shopper.model.response.GetCustomerResponseItem
import com.velvania.shopper.model.response.IndexResponseItem

import java.util.HashMap

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Relative routes without a leading slash need the base URL to end in a slash; otherwise URL
 * resolution replaces the base's last path segment instead of appending to it.
 */
interface Service {

    @GET
    suspend fun buyWebviewUrl(@retrofit2.http.Url url: String): Response<SimpleUrlItem>

    /**
     * The leading slash makes this resolve from the host root, dropping any path in the base URL;
     * the country code is percent-encoded into one segment, and the segments around it are fixed.
     */
    @GET("/srv/service/region/get-list/E/{country_code}/0")
    suspend fun getStatesByCountry(@Path("country_code") countryCode: String): Response<GetStatesResponse>

    /**
     * The search word goes into the path and is percent-encoded, so "red shoes" becomes
     * red%20shoes and a slash inside the word becomes %2F instead of adding a segment.
     */
    @retrofit2.http.GET("/srv/service/product/search-json/{search_word}")
    suspend fun getSuggestSearchWords(
        @retrofit2.http.Path("search_word") search_word: String
    ): Response<SearchWordResponseItem>

    @retrofit2.http.GET("/srv/service/region/getTowns/{city_code}")
    suspend fun getTownNew(
        @retrofit2.http.Path("city_code") city_code: String
    ): Response<GetTownsResponse>

    /**
     * The argument named city_code fills the town_code segment of the get-list route, not a
     * getCities or getTowns route, and the reply is parsed as districts.
     */
    @retrofit2.http.GET("/srv/service/region/get-list/M/{town_code}")
    suspend fun getDistrict(
        @retrofit2.http.Path("town_code") city_code: String
    ): Response<GetDistrictsResponse>

    @retrofit2.http.GET("/srv/service/region/getCities/{state_or_country_code}")
    suspend fun getCityNew(
        @retrofit2.http.Path("state_or_country_code") state_or_country_code: String
    ): Response<GetCitiesResponse>

    /**
     * Only the language varies, sent as a query parameter, e.g. language=en gives
     * /srv/service/region/getCountries/1?language=en; the 1 segment is fixed.
     */
    @retrofit2.http.GET("/srv/service/region/getCountries/1")
    suspend fun getCountriesNewPlatform(
        @retrofit2.http.Query("language") language: String
    ): Response<GetCountriesResponse>

    /**
     * The token travels as a query parameter in the URL rather than in a form body, unlike the
     * form-encoded POST calls below.
     */
    @retrofit2.http.GET("/srv/service/product/searchAll/{search_word}")
    suspend fun getSearchSuggestionsWithTypes(
        @retrofit2.http.Path("search_word") search_word: String,
        @retrofit2.http.Query("token") token: String
    ): Response<SearchSuggestionGroupsResponse>


    /**
     * The only method that is not suspend: it returns a Call, so nothing is sent until the caller
     * runs execute() off the main thread or enqueue() with a callback, and each Call can be run
     * only once.
     */
    @FormUrlEncoded
    @POST("product/comment")
    fun sendComment(
        @retrofit2.http.FieldMap args: HashMap<String, Any>
    ): Call<ClassicResponseItem>

    /**
     * Like buyWebviewUrl, the whole geo lookup URL comes from the caller; the reply is parsed into
     * GeoIpItem.
     */
    @retrofit2.http.GET
    suspend fun getGeoCountryCode(
        @retrofit2.http.Url url: String
    ): Response<GeoIpItem>

    /**
     * A null site is left out of the query string, so site = null requests url unchanged while
     * site = "x" appends ?site=x.
     */
    @retrofit2.http.GET
    suspend fun getGeoCountryCodeMaxmindDDB(
        @retrofit2.http.Url url: String?,
        @retrofit2.http.Query("site") site: String?

    ): Response<GeoIpMaxmindModel>


    /**
     * The customer id fills the path segment after auth/login, and each map entry becomes a form
     * field whose value is sent as its toString().
     */
    @FormUrlEncoded
    @POST("auth/login/{user}")
    suspend fun authLogin(
        @retrofit2.http.Path("user") customerId: String,
        @retrofit2.http.FieldMap params: HashMap<String, Any>
    ): Response<ResponseItem>

    @FormUrlEncoded
    @POST("mobile/init")
    suspend fun getMobileInit(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<InitModel>

    @FormUrlEncoded
    @POST("mobile/index")
    suspend fun newShowCase(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<IndexResponseItem>

    /**
     * newSlideCategory and slideCategory post to the same category/tree route with the same
     * inputs; they differ only in the model the reply is parsed into, so the caller picks the
     * parser by which one it calls.
     */
    @FormUrlEncoded
    @POST("category/tree/{parent_id}")
    suspend fun newSlideCategory(
        @retrofit2.http.FieldMap data: HashMap<String, Any>,
        @retrofit2.http.Path("parent_id") parent_id: String
    ): Response<NewCategorySystemResponse>

    @FormUrlEncoded
    @POST("category/tree/{parent_id}")
    suspend fun slideCategory(
        @retrofit2.http.FieldMap data: HashMap<String, Any>,
        @retrofit2.http.Path("parent_id") parent_id: String
    ): Response<CategoriesResponse>

    @FormUrlEncoded
    @POST("customer/login")
    suspend fun customerLogin(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<CustomerLoginResponseItem>

    /**
     * Posts to platform/login but is parsed into CustomerCheckResponseItem, the same model as the
     * check and social calls, not the CustomerLoginResponseItem that customerLogin uses.
     */
    @FormUrlEncoded
    @POST("platform/login")
    suspend fun platformLogin(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<CustomerCheckResponseItem>

    @FormUrlEncoded
    @POST("platform/refreshToken")
    suspend fun platformRefreshTokenSuspend(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<PlatformRefreshTokenModel>

    /**
     * customerGoogleCheck, customerFacebookCheck, platformSocialLogin and customerCheck all share
     * CustomerCheckResponseItem, so one handler can read any of their replies.
     */
    @FormUrlEncoded
    @POST("customer/googleCheck")
    suspend fun customerGoogleCheck(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<CustomerCheckResponseItem>

    @FormUrlEncoded
    @POST("customer/facebookCheck")
    suspend fun customerFacebookCheck(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<CustomerCheckResponseItem>

    @FormUrlEncoded
    @POST("platform/socialLogin")
    suspend fun platformSocialLogin(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<CustomerCheckResponseItem>


    @FormUrlEncoded
    @POST("customer/check")
    suspend fun customerCheck(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<CustomerCheckResponseItem>

    /**
     * customerForgotPassword below copies a string map into a new HashMap and forwards here, so
     * both names reach the same route.
     */
    @FormUrlEncoded
    @POST("customer/forgotPassword")
    suspend fun forgotPassword(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<ClassicResponseItem>

    @FormUrlEncoded
    @POST("branchOffice/getBranchOffices")
    suspend fun ourStoresService(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<OurStoresItem>

    /**
     * The product key goes into the path of product/find, whereas productGallery posts to
     * product/find with no segment; the two differ in route and in response model.
     */
    @FormUrlEncoded
    @POST("product/find/{product}")
    suspend fun productDetail(
        @retrofit2.http.Path("product") product: String,
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<ProductDetailResponseItem>



    @FormUrlEncoded
    @POST("hopi/removeCampaign")
    suspend fun removeHopiCampaign(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<ClassicResponseItem>

    @FormUrlEncoded
    @POST("product/find")
    suspend fun productGallery(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<ProductGalleryResponseItem>

    /**
     * Favorites, alarms, customer reads and order lists come as mobile/ and platform/ twins taking
     * the same map and returning the same model; the interface does not choose between them.
     */
    @FormUrlEncoded
    @POST("mobile/addToFavoriteList")
    suspend fun addFavorite(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<FavoriteAddOrDeleteResponseItem>

    @FormUrlEncoded
    @POST("platform/addToFavoriteList")
    suspend fun addFavoritePlatform(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<FavoriteAddOrDeleteResponseItem>

    @FormUrlEncoded
    @POST("mobile/deleteFromFavoriteList")
    suspend fun removeFavorite(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<FavoriteAddOrDeleteResponseItem>

    @FormUrlEncoded
    @POST("platform/deleteFromFavoriteList")
    suspend fun removeFavoritePlatform(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<FavoriteAddOrDeleteResponseItem>

    @FormUrlEncoded
    @POST("mobile/getFavoriteList")
    suspend fun getFavorites(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<FavoritesResponseItem>

    @FormUrlEncoded
    @POST("platform/getFavoriteList")
    suspend fun getFavoritesPlatform(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<FavoritesResponseItem>

    /**
     * addCustomer below forwards here unchanged.
     */
    @FormUrlEncoded
    @POST("customer/addCustomers")
    suspend fun addCustemer(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<AddCustomerResponseItem>

    @FormUrlEncoded
    @POST("cart/addToCart")
    suspend fun addToCart(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<AddToCardResponseItem>

    /**
     * The platform twin of addToCart, which posts under cart/ rather than mobile/.
     */
    @FormUrlEncoded
    @POST("platform/addToCart")
    suspend fun addToCartPlatform(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<AddToCardResponseItem>


    /**
     * The customer id goes into the path while every other field still travels in the form map.
     */
    @FormUrlEncoded
    @POST("cart/getCart/{customer_id}")
    suspend fun getCart(
        @retrofit2.http.Path("customer_id") customer_id: String,
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<GetCartResponseItem>

    /**
     * Returns AddToCardResponseItem like addToCart, whereas selectCampaign and couponCode return
     * the whole cart model.
     */
    @FormUrlEncoded
    @POST("cart/removeItems")
    suspend fun removeItems(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<AddToCardResponseItem>

    @FormUrlEncoded
    @POST("cart/selectCampaign")
    suspend fun selectCampaign(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<GetCartResponseItem>

    @FormUrlEncoded
    @POST("cart/setCouponCode")
    suspend fun couponCode(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<GetCartResponseItem>


    /**
     * The status is fixed in the path, so this method can only ever set that one status; which
     * order it applies to must come from the map.
     */
    @FormUrlEncoded
    @POST("order2/updateOrderStatusAs/1000")
    suspend fun cancelOrder(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<ClassicResponseItem>

    @FormUrlEncoded
    @POST("platform/getOrders")
    suspend fun getOrdersPlatform(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<GetOrderResponseResponseItem>

    @FormUrlEncoded
    @POST("mobile/getOrders2")
    suspend fun getOrderProcess(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<GetOrderResponseResponseItem>


    /**
     * order_type names the last route segment, so getOrders(data, "getOrders2") reaches the same
     * URL as getOrderProcess; a value containing a slash is percent-encoded and stays one segment.
     */
    @FormUrlEncoded
    @POST("mobile/{order_type}")
    suspend fun getOrders(
        @retrofit2.http.FieldMap data: HashMap<String, Any>,
        @retrofit2.http.Path("order_type") order_type: String
    ): Response<GetOrderResponseResponseItem>


    @FormUrlEncoded
    @POST("mobile/getAddress")
    suspend fun getAddresses(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<GetAddressesResponse>

    @FormUrlEncoded
    @POST("mobile/getCustomer")
    suspend fun getCustomerInformation(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<GetCustomerInformationResponse>

    @FormUrlEncoded
    @POST("platform/getCustomer")
    suspend fun getCustomerInformationPlatform(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<GetCustomerInformationResponse>

    /**
     * updateCustomerInformation and updateCustomer post to the same mobile/updateCustomer route
     * and differ only in the response model.
     */
    @FormUrlEncoded
    @POST("mobile/updateCustomer")
    suspend fun updateCustomerInformation(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<GetCustomerInformationResponse>

    @FormUrlEncoded
    @POST("mobile/updateCustomer")
    suspend fun updateCustomer(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<GetCustomerResponseItem>

    @FormUrlEncoded
    @POST("mobile/link")
    suspend fun getMobileLink(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<MobileLinkResponseItem>

    @FormUrlEncoded
    @POST("mobile/getAlarmList")
    suspend fun getAlarmList(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<FetchAlarmListResponseItem>

    @FormUrlEncoded
    @POST("platform/getAlarmList")
    suspend fun getAlarmListPlatform(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<FetchAlarmListResponseItem>

    @FormUrlEncoded
    @POST("mobile/addAlarm")
    suspend fun addAlarm(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<ClassicResponseItem>

    @FormUrlEncoded
    @POST("platform/addAlarm")
    suspend fun addAlarmPlatform(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<ClassicResponseItem>

    /**
     * The alarm id is percent-encoded into the path; the map carries the remaining fields, and
     * deleteAlarmPlatform does the same under platform/.
     */
    @FormUrlEncoded
    @POST("mobile/deleteAlarm/{alarm_id}")
    suspend fun deleteAlarm(
        @retrofit2.http.Path("alarm_id") alarm_id: String,
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<ClassicResponseItem>

    @FormUrlEncoded
    @POST("platform/deleteAlarm/{alarm_id}")
    suspend fun deleteAlarmPlatform(
        @retrofit2.http.Path("alarm_id") alarm_id: String,
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<ClassicResponseItem>

    @FormUrlEncoded
    @POST("product/getComments")
    suspend fun getComments(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<CommentResponseItem>

    @FormUrlEncoded
    @POST("content/getContent/{content_id}")
    suspend fun getContentHtml(
        @retrofit2.http.Path("content_id") content_id: String,
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<ContentHtmlResponse>

    /**
     * getDepartmentName below forwards here unchanged.
     */
    @FormUrlEncoded
    @POST("ticket/getDepartments")
    suspend fun getDepartmenName(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<GetDepartmentNameResponse>


    @FormUrlEncoded
    @POST("ticket/createTicket")
    suspend fun createMessages(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<CreateMessageResponse>

    @FormUrlEncoded
    @POST("ticket/getTickets")
    suspend fun getMessageList(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<GetTicketsResponse>


    /**
     * The ticket id fills the TicketId segment; sendMessages returns the same
     * GetTicketDetailsResponse model as this call.
     */
    @FormUrlEncoded
    @POST("ticket/getTicketDetails/{TicketId}")
    suspend fun getMessageListDetails(
        @retrofit2.http.Path("TicketId") TicketId: String,
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<GetTicketDetailsResponse>

    @FormUrlEncoded
    @POST("ticket/sendNewMessage")
    suspend fun sendMessages(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<GetTicketDetailsResponse>


    /**
     * The type segment varies but the trailing MobileApp segment is fixed, e.g. type "x" gives
     * customer/getFields/x/MobileApp.
     */
    @FormUrlEncoded
    @POST("customer/getFields/{type}/MobileApp")
    suspend fun getCustomerFields(
        @retrofit2.http.Path("type") type: String,
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<CustomerFieldsResponse>

    /**
     * The whole relative route is the table name, resolved under the base URL path; because Path
     * values are encoded, a name with a slash becomes %2F and cannot reach a nested route.
     */
    @FormUrlEncoded
    @POST("{TABLE_NAME}")
    suspend fun setPosgrestLog(
        @retrofit2.http.Path("TABLE_NAME") tableName: String,
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<PosgrestLogModel>


    @FormUrlEncoded
    @POST("customer/getTax")
    suspend fun getCustomerGetTax(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<GetTaxResponse>

    /**
     * With no leading slash, "velvania_app" is appended to the base URL path. q is percent-encoded
     * into the query string.
     */
    @GET("velvania_app")
    suspend fun searchWithWawLabs(@Query("q")qValue: String): Response<SearchWordResponseItem>




    /** Registration as the customer screens name it; the same call as addCustemer. */
    suspend fun addCustomer(data: HashMap<String, Any>): Response<AddCustomerResponseItem> = addCustemer(data)

    /** The login screen's name for forgotPassword. */
    suspend fun customerForgotPassword(data: Map<String, String>): Response<ClassicResponseItem> =
        forgotPassword(HashMap<String, Any>(data))

    /** The messages screens' name for getDepartmenName. */
    suspend fun getDepartmentName(data: HashMap<String, Any>): Response<GetDepartmentNameResponse> =
        getDepartmenName(data)

    @FormUrlEncoded
    @POST("mobile/deleteCustomer")
    suspend fun deleteCustomer(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<ClassicResponseItem>

    @FormUrlEncoded
    @POST("customer/getRepresentative")
    suspend fun getRepresentative(
        @retrofit2.http.FieldMap data: HashMap<String, Any>
    ): Response<GetRepresentativeResponse>

    /** The address form as it was filled in, sent as JSON. */
    @POST("address/setAddress")
    suspend fun setCreateAddress(@Body data: AddressModel): Response<ClassicResponseItem>

    /** Chooses the delivery and invoice addresses of the order being made. */
    @FormUrlEncoded
    @POST("order2/setOrderAddress")
    suspend fun setCreationOrder(
        @Field("DeliveryAddressId") deliveryAddressId: String,
        @Field("InvoiceAddressId") invoiceAddressId: String
    ): Response<InvoiceOrDeliveryItem>

    /**
     * The only POST here with neither a body nor form fields: the id travels in the path and
     * Retrofit sends an empty request body.
     */
    @POST("mobile/deleteAddress/{address_id}")
    suspend fun deleteAddress(@Path("address_id") addressId: String): Response<ClassicResponseItem>
}
