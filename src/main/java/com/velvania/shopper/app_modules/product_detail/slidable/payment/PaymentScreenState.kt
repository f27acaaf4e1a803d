/*
 * Immutable state for the payment screen: lists of banks, installments and other payments, plus
 * the selected bank and payment ids.
 */
package com.velvania.shopper.app_modules.product_detail.slidable.payment

/**
 * With every default, the screen starts empty, and a null id means nothing is selected.
 */
data class PaymentScreenState(
    val banks: List<BankUiModel> = emptyList(),
    val installments: List<InstallmentUiModel> = emptyList(),
    val otherPayments: List<OtherPaymentUiModel> = emptyList(),
    val selectedBankId: String? = null,
    val selectedPaymentId: String? = null,
)
