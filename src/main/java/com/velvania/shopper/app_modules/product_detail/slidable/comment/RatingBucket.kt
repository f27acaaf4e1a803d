package com.velvania.shopper.app_modules.product_detail.slidable.comment

/**
 * How many of a product's comments gave it this many stars.
 */
data class RatingBucket(val star: Int, val count: Int)
