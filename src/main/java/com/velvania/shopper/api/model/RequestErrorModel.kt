/*
 * Holds an error message, a function name and a coroutine block.
 */
package com.velvania.shopper.api.model

import kotlinx.coroutines.CoroutineScope

data class RequestErrorModel(val message: String, val funName: String, val function: (CoroutineScope) -> Unit)
