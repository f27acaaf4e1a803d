/*
 * Asks the delegate for recommendations by id, locale and currency, and the results come back only
 * through the completion callback.
 */
package com.velvania.shopper.analytic.insider

import com.velvania.model.data.Data

fun getSmartRecommendation(
		recommendationId: Int,
		locale: String,
		currency: String,
		completion: (List<Data>) -> Unit
) {
	// If the delegate is null, completion is never called, so a caller waiting on it gets no
	// callback at all rather than an empty list.
	InsiderAnalyticFunctions.delegate?.getSmartRecommendation(recommendationId, locale, currency, completion)
}
