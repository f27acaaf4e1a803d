/*
 * The type / type_id pairs arrive in list, which starts empty rather than null.
 */
package com.velvania.model.response

import com.velvania.model.TypeItem

/**
 * A parsed shop link: the type / type_id pairs it stands for.
 */
class MobileLinkResponseItem : BaseResponse() {
    val list: List<TypeItem> = ArrayList()
}
