/*
 * Has no interface binding: MainVM injects the class directly, and it returns the Flow of the
 * SendHeapRepository bound in the view model component unchanged.
 */
package com.velvania.shopper.main

import com.velvania.model.GetRegisterResponse
import com.velvania.shopper.domain.repository.SendHeapRepository
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

/**
 * The main screen's device registration: the repository's one answer.
 */
class SendHeapRegisterDeviceUseCaseImpl @Inject constructor(
    private val sendHeapRepository: SendHeapRepository
) {
    operator fun invoke(): Flow<ResResult<GetRegisterResponse>> = sendHeapRepository.setRegisterDevice()
}
