/*
 * Holds the customer-information result as LiveData that the repository fills. A screen calls
 * fetchCustomerInformation and observes customerInformationResponse for the result. basketUseCase
 * is public, so the screens that share this view model call it directly.
 */
package com.velvania.shopper.app_modules.showcase

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velvania.model.Result
import com.velvania.shopper.app_modules.register_customer_info_management.CustomerRepository
import com.velvania.shopper.domain.use_case.BasketUseCase
import com.velvania.shopper.model.response.GetCustomerInformationResponse
import com.velvania.shopper.refactoring.core.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The home tab's view model: the signed-in customer's information (the main screen reads it to
 * offer the KVKK consent after a social login), with the basket calls the showcase shares.
 */
@HiltViewModel
class ShowcaseViewModel @Inject constructor(
    val basketUseCase: BasketUseCase,
    private val customerRepository: CustomerRepository
) : BaseViewModel() {

    val customerInformationResponse = MutableLiveData<Result<GetCustomerInformationResponse>>()

    /**
     * Launched in viewModelScope, so the load is cancelled when the view model is cleared, and the
     * returned Job lets a caller wait for it or cancel it. Each call starts a new load, and every
     * result is delivered to the same LiveData.
     */
    fun fetchCustomerInformation() = viewModelScope.launch {
        customerRepository.getCustomer(customerInformationResponse)
    }
}
