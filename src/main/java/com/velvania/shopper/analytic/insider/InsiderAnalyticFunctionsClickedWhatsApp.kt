/*
 * Reports a WhatsApp click through the shared delegate, and is skipped entirely while that
 * delegate is null.
 */
package com.velvania.shopper.analytic.insider

fun clickedWhatsApp() {
	InsiderAnalyticFunctions.delegate?.clickedWhatsApp()
}
