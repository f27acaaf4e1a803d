package com.velvania.model.response

/**
 * The order delivery/invoice address answer.
 */
class InvoiceOrDeliveryItem : BaseResponse()
