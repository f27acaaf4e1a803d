package com.velvania.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One order of the customer: its codes and status, dates (epoch seconds), addresses, cargo and
 * price lines (in currency at exchangeRate) and its products.
 */
data class OrderItem(
    @SerializedName("OrderId") val orderId: String? = null,
    @SerializedName("OrderCode") val orderCode: String? = null,
    @SerializedName("OrderStatus") val orderStatus: String? = null,
    @SerializedName("OrderStatusId") val orderStatusId: String? = null,
    @SerializedName("ReturnStatus") val returnStatus: String? = null,
    @SerializedName("OrderDateTimeStamp") val orderDateTimeStamp: Long? = null,
    @SerializedName("DeliveryDateTimeStamp") val deliveryDateTimeStamp: Long? = null,
    @SerializedName("PaymentType") val paymentType: String? = null,
    @SerializedName("Currency") val currency: String? = null,
    @SerializedName("ExchangeRate") val exchangeRate: Double? = null,
    @SerializedName("OrderTotalPrice") val orderTotalPrice: Double? = null,
    @SerializedName("DiscountTotal") val discountTotal: Double? = null,
    @SerializedName("Cargo") val cargo: String? = null,
    @SerializedName("CargoCode") val cargoCode: String? = null,
    @SerializedName("CargoTrackingCode") val cargoTrackingCode: String? = null,
    @SerializedName("CargoChargeWithVat") val cargoChargeWithVat: Double? = null,
    @SerializedName("CargoServiceDate") val cargoServiceDate: String? = null,
    @SerializedName("CargoServiceTime") val cargoServiceTime: String? = null,
    @SerializedName("ServiceName") val serviceName: String? = null,
    @SerializedName("ServiceChargeWithVat") val serviceChargeWithVat: Double? = null,
    @SerializedName("DeliveryName") val deliveryName: String? = null,
    @SerializedName("DeliveryMobile") val deliveryMobile: String? = null,
    @SerializedName("DeliveryAddress") val deliveryAddress: String? = null,
    @SerializedName("DeliveryTown") val deliveryTown: String? = null,
    @SerializedName("DeliveryCity") val deliveryCity: String? = null,
    @SerializedName("InvoiceName") val invoiceName: String? = null,
    @SerializedName("InvoiceMobile") val invoiceMobile: String? = null,
    @SerializedName("InvoiceCity") val invoiceCity: String? = null,
    @SerializedName("OrderDetails") val orderDetails: ArrayList<OrderDetailItem>? = null,
    @SerializedName("DeliveryCountry") val deliveryCountry: String? = null,
    @SerializedName("VoucherCode") val voucherCode: String? = null,
    @SerializedName("TransactionId") val transactionId: String? = null
) : Serializable
