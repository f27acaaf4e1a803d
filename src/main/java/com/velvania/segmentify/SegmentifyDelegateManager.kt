/*
 * Holds one process-wide, mutable slot for each segmentify delegate interface, so other code can
 * plug in implementations and look them up here. Every slot starts as null and can be reassigned
 * at any time, so callers must null-check before each use.
 */
package com.velvania.segmentify

import com.velvania.segmentify.delegates.BasketSegmentifyDelegate
import com.velvania.segmentify.delegates.CategoriesSegmentifyToCategoryModel
import com.velvania.segmentify.delegates.ProductDetailSegmentifyDelegate
import com.velvania.segmentify.delegates.ProductGallerySegmentifyDelegate
import com.velvania.segmentify.delegates.SegmentifyStateListener
import com.velvania.segmentify.delegates.ShowcaseSegmentifyDelegate

object SegmentifyDelegateManager {
    var segmentifyCategoriesToCategoryModel: CategoriesSegmentifyToCategoryModel? = null
    var showcaseSegmentifyDelegate: ShowcaseSegmentifyDelegate? = null

    var productGallerySegmentifyDelegate: ProductGallerySegmentifyDelegate? = null
    var productDetailSegmentifyDelegate: ProductDetailSegmentifyDelegate? = null
    var basketSegmentifyDelegate: BasketSegmentifyDelegate? = null
    var segmentifyStateListener: SegmentifyStateListener? = null
}
