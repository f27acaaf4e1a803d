package com.velvania.model.data

import java.io.Serializable

/**
 * The product an alarm (AlarmEntity.productData) is set on; nothing reads its content yet.
 */
class ProductDataItem : Serializable
