/*
 * Lists the shop error codes the screens recognise. Lookups match the constant's exact name.
 */
package com.velvania.shopper.api.model

/**
 * The shop's error codes the screens act on, by the code's own name (ErrorCodes.valueOf(code)): MOB001 and MOB002
 * end the customer's session, CRE007 asks for the delivery area; any other code is UnknownError.
 */
enum class ErrorCodes {
    UnknownError,
    MOB001,
    MOB002,
    CRE007
}
