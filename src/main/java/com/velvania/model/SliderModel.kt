package com.velvania.model

/**
 * Slider of a category tab; nothing reads its content yet.
 */
class SliderModel
