/*
 * SlidableFragmentDataModel parcels these by name, so renaming one breaks reading that page back.
 */
package com.velvania.model.enum_

/**
 * The pages of the product detail's slidable features screen.
 */
enum class SlidableFeatureType {
    description,
    technicalDescription,
    allFeatures,
    installmentList,
    commentList
}
