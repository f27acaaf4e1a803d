package com.velvania.shopper.app_modules.product_detail.slidable.payment

/** A bank whose card pays in installments (PaymentScreenState.banks; selectedBankId names one). */
data class BankUiModel(val id: String, val name: String)

/** One installment choice of the selected bank: months, monthly amount, total. */
data class InstallmentUiModel(val count: Int, val amount: String, val total: String)

/** A way to pay other than card installments (selectedPaymentId names one). */
data class OtherPaymentUiModel(val id: String, val title: String)
