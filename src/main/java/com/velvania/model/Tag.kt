package com.velvania.model

/**
 * One entry of InitModel.Tags.tags; nothing reads its content yet.
 */
class Tag
