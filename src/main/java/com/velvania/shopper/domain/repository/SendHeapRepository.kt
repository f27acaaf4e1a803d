/*
 * MainVM.registerDevice reaches it through SendHeapRegisterDeviceUseCaseImpl; the call takes no
 * arguments and answers with GetRegisterResponse.
 */
package com.velvania.shopper.domain.repository

import com.velvania.model.GetRegisterResponse
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.Flow

/**
 * Registers this device and its push token with the shop (mobile/registerDevice).
 */
interface SendHeapRepository {
    fun setRegisterDevice(): Flow<ResResult<GetRegisterResponse>>
}
