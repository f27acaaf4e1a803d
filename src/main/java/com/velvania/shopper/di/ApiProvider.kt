package com.velvania.shopper.di

import com.velvania.shopper.refactoring.PlatformService
import com.velvania.shopper.refactoring.Service

/**
 * The two REST interfaces of the shop platform, handed to repositories together.
 */
class ApiProvider(
    val service: Service,
    val platformService: PlatformService
)
