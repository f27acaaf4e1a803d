/*
 * Declares form-encoded Retrofit POST calls that suspend and return retrofit2.Response. HTTP
 * errors therefore arrive as a Response to check with isSuccessful rather than as exceptions,
 * while network failures still throw. Ids and keys named by @Path fill the URL, and Retrofit
 * URL-encodes them; everything else travels as form fields. The platform twins declare a nullable
 * Response, so callers test for null before reading it.
 */
package com.velvania.shopper.refactoring

import com.velvania.model.GetRegisterResponse
import com.velvania.model.ProductGetResponse
import com.velvania.model.data.GetRepresentativeResponse
import com.velvania.model.response.AddToCardResponseItem
import com.velvania.model.response.CartRemoveAllResponse
import com.velvania.model.response.ClassicResponseItem
import com.velvania.model.response.CommentResponseItem
import com.velvania.model.response.ContentHtmlResponse
import com.velvania.model.response.GetAddressFieldsResponse
import com.velvania.model.response.GetAddressesResponse
import com.velvania.model.response.GetCartResponseItem
import com.velvania.model.response.GetCountriesResponse
import com.velvania.model.response.GetCouponListResponse
import com.velvania.model.response.GetOrderReturnResponse
import com.velvania.model.response.GetSiteSettingByKeyResponse
import com.velvania.model.response.HopiSigninResponse
import com.velvania.model.response.ImageUploadPersonalizationResponse
import com.velvania.model.response.InvoiceOrDeliveryItem
import com.velvania.model.response.OrderResponse
import com.velvania.model.response.PointsResponse
import com.velvania.model.response.ProductAttributesResponse
import com.velvania.model.response.SetLocationResponse
import com.velvania.shopper.model.response.GetCustomerInformationResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The shop platform's second REST interface, built on the same Retrofit as Service (paths relative
 * to the /rest1/ base). Calls named ...Platform are the twins on the platform/ routes the app uses when the
 * customer has a platform session (HashMap.platformControl()); they may answer null, and callers
 * then fall back to the plain call. Every map is the default params (token, language, currency,
 * country_code, MobileToken) plus the call's own fields, sent as a form.
 */
interface PlatformService {

    /**
     * Sends only a language field, not the default params map.
     */
    @FormUrlEncoded
    @POST("mobile/getCountries")
    suspend fun getCountries(@Field("language") language: String): Response<GetCountriesResponse>

    /**
     * Sends the same single field on the platform route; unlike the other twins, its Response is
     * not nullable.
     */
    @FormUrlEncoded
    @POST("platform/getCountries")
    suspend fun getCountriesPlatform(@Field("language") language: String): Response<GetCountriesResponse>

    @FormUrlEncoded
    @POST("mobile/registerDevice")
    suspend fun setRegisterDevice(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<GetRegisterResponse>

    /**
     * The setting's key becomes the last path segment, and the answer is a
     * GetSiteSettingByKeyResponse.
     */
    @FormUrlEncoded
    @POST("mobile/getSettingByKey/{key}")
    suspend fun getSiteSettingByKey(
        @Path("key") key: String,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Response<GetSiteSettingByKeyResponse>

    /**
     * content_id goes in the path and the params go in the form body.
     */
    @FormUrlEncoded
    @POST("content/getContentById/{content_id}")
    suspend fun getContentById(
        @Path("content_id") contentId: String,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Response<ContentHtmlResponse>

    /** The session id the order endpoints take along with their action. */
    @POST("platform/getSessionId")
    suspend fun getSessionId(): String

    /**
     * The customer id here is an Int path segment, whereas the other path ids are Strings.
     */
    @FormUrlEncoded
    @POST("cart/removeAll/{customer_id}")
    suspend fun cartRemoveAll(
        @Path("customer_id") customerId: Int,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Response<CartRemoveAllResponse>

    /**
     * The platform route has no path id; only params are sent.
     */
    @FormUrlEncoded
    @POST("platform/removeAll")
    suspend fun cartRemoveAllPlatform(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<CartRemoveAllResponse>?

    @FormUrlEncoded
    @POST("platform/getCart")
    suspend fun getCartPlatform(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<GetCartResponseItem>?

    @FormUrlEncoded
    @POST("platform/removeItems")
    suspend fun removeItemsPlatform(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<AddToCardResponseItem>?

    @FormUrlEncoded
    @POST("platform/setCouponCode")
    suspend fun couponCodePlatform(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<GetCartResponseItem>?

    @FormUrlEncoded
    @POST("platform/selectCampaign")
    suspend fun selectCampaignPlatform(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<GetCartResponseItem>?

    @FormUrlEncoded
    @POST("platform/getAddress")
    suspend fun getAddressesPlatform(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<GetAddressesResponse>?

    @FormUrlEncoded
    @POST("address/getFields")
    suspend fun getAddressFields(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<GetAddressFieldsResponse>

    /**
     * Uses the same response type as getAddressFields, on the field-names route.
     */
    @FormUrlEncoded
    @POST("address/getFieldNames")
    suspend fun getAddressFieldNames(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<GetAddressFieldsResponse>

    /**
     * The address id is a String path segment, and the answer is the generic ClassicResponseItem.
     */
    @FormUrlEncoded
    @POST("mobile/deleteAddress/{address_id}")
    suspend fun deleteAddress(
        @Path("address_id") addressId: String,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Response<ClassicResponseItem>

    /**
     * Takes the same path id as deleteAddress on the platform route, with a nullable Response.
     */
    @FormUrlEncoded
    @POST("platform/deleteAddress/{address_id}")
    suspend fun deleteAddressPlatform(
        @Path("address_id") addressId: String,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Response<ClassicResponseItem>?

    @FormUrlEncoded
    @POST("order2/setOrderAddress")
    suspend fun setOrder2Address(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<InvoiceOrDeliveryItem>

    /**
     * The updated account comes back as GetCustomerInformationResponse, the same type that reads
     * it.
     */
    @FormUrlEncoded
    @POST("mobile/updateCustomer")
    suspend fun updateCustomer(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<GetCustomerInformationResponse>

    /**
     * Answers only a ClassicResponseItem; the call takes no path id.
     */
    @FormUrlEncoded
    @POST("mobile/deleteCustomer")
    suspend fun deleteCustomer(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<ClassicResponseItem>

    /**
     * Platform twin of deleteCustomer; its Response may be null.
     */
    @FormUrlEncoded
    @POST("platform/deleteCustomer")
    suspend fun deleteCustomerPlatform(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<ClassicResponseItem>?

    @FormUrlEncoded
    @POST("customer/getRepresentative")
    suspend fun getRepresentative(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<GetRepresentativeResponse>

    /**
     * The coupons come back as GetCouponListResponse, a type the platform twin below shares.
     */
    @FormUrlEncoded
    @POST("mobile/getCouponList")
    suspend fun getCouponList(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<GetCouponListResponse>

    /**
     * Same type as getCouponList, with a nullable Response.
     */
    @FormUrlEncoded
    @POST("platform/getCouponList")
    suspend fun getCouponListPlatform(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<GetCouponListResponse>?

    @FormUrlEncoded
    @POST("mobile/{order_type}")
    suspend fun getOrders(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any?>,
        @Path("order_type") orderType: String
    ): Response<OrderResponse>

    /**
     * The route is fixed here, while getOrders takes its last path segment from orderType; both
     * answer OrderResponse.
     */
    @FormUrlEncoded
    @POST("platform/getOrders")
    suspend fun getOrdersPlatform(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<OrderResponse>?

    @FormUrlEncoded
    @POST("order2/getReturns")
    suspend fun orderGetReturns(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<ClassicResponseItem>

    /**
     * order_id is a String path segment.
     */
    @FormUrlEncoded
    @POST("order2/getReturn/{order_id}")
    suspend fun getOrderReturn(
        @Path("order_id") orderId: String,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Response<GetOrderReturnResponse>

    /**
     * Same order_id path on the platform route, with a nullable Response.
     */
    @FormUrlEncoded
    @POST("platform/getReturn/{order_id}")
    suspend fun getOrderReturnPlatform(
        @Path("order_id") orderId: String,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Response<GetOrderReturnResponse>?

    @FormUrlEncoded
    @POST("order2/setReturn")
    suspend fun setOrderReturn(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<ClassicResponseItem>

    /**
     * Platform twin of setOrderReturn, with a nullable Response and the same ClassicResponseItem
     * answer.
     */
    @FormUrlEncoded
    @POST("platform/setReturn")
    suspend fun setOrderReturnPlatform(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<ClassicResponseItem>?

    @FormUrlEncoded
    @POST("order2/getCargoCompanies")
    suspend fun getCargoCompanyList(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<ClassicResponseItem>

    /**
     * There is no path id, so the product whose comments come back is named only by params.
     */
    @FormUrlEncoded
    @POST("product/getComments")
    suspend fun getComments(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<CommentResponseItem>

    /**
     * Posting a comment answers only the generic ClassicResponseItem.
     */
    @FormUrlEncoded
    @POST("product/comment")
    suspend fun sendComment(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<ClassicResponseItem>

    /**
     * product_id is a String path segment.
     */
    @FormUrlEncoded
    @POST("product/getAttributes/{product_id}")
    suspend fun productAttributes(
        @Path("product_id") productId: String,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Response<ProductAttributesResponse>

    /**
     * Unlike productAttributes there is no path id here, so params alone pick the product.
     */
    @FormUrlEncoded
    @POST("product/get")
    suspend fun productGet(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<ProductGetResponse>

    /**
     * Shares SetLocationResponse with setLocation.
     */
    @FormUrlEncoded
    @POST("location/getAvailableDeliveryTimes")
    suspend fun getAvailableDeliveryTimes(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<SetLocationResponse>

    /**
     * Answers only a ClassicResponseItem.
     */
    @FormUrlEncoded
    @POST("location/setDeliveryTime")
    suspend fun setDeliveryTime(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<ClassicResponseItem>

    /**
     * Answers SetLocationResponse, the same type as getAvailableDeliveryTimes.
     */
    @FormUrlEncoded
    @POST("location/setLocation")
    suspend fun setLocation(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<SetLocationResponse>

    /**
     * Answers with its own sign-in response type.
     */
    @FormUrlEncoded
    @POST("hopi/signin")
    suspend fun signinHopi(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<HopiSigninResponse>

    /**
     * Answers only a ClassicResponseItem.
     */
    @FormUrlEncoded
    @POST("hopi/setCampaign")
    suspend fun setHopiCampaign(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<ClassicResponseItem>

    /** The logged-in customer's points history (earned and spent points, each with its order). */
    @FormUrlEncoded
    @POST("mobile/getPoints")
    suspend fun getPoints(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<PointsResponse>

    /**
     * Stores the image a customer picked for a product's personalization option: product_id, url
     * (the page it was picked on), file_name and image (the file's bytes in Base64).
     */
    @FormUrlEncoded
    @POST("product/uploadPersonalizationImage")
    suspend fun uploadPersonalizationImage(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Response<ImageUploadPersonalizationResponse>
}
