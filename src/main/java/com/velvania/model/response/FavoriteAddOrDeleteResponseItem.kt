package com.velvania.model.response

/**
 * The add-to / remove-from favourites answer.
 */
class FavoriteAddOrDeleteResponseItem : BaseResponse()
