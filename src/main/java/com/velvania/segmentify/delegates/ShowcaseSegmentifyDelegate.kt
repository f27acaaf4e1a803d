/*
 * Showcase contract whose completion callback receives titled product groups as
 * ShowcaseSegmentifyModel items.
 */
package com.velvania.segmentify.delegates

import com.velvania.segmentify.model.ShowcaseSegmentifyModel

interface ShowcaseSegmentifyDelegate {
    fun getSegmentifyWidgetsForShowcase(
        customerId: String,
        appCurrency: String,
        appLanguage: String,
        completion: (ArrayList<ShowcaseSegmentifyModel>) -> (Unit)
    )
}
