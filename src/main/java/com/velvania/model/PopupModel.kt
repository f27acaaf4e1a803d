package com.velvania.model

/**
 * popupModel of the init answer; nothing reads its content yet.
 */
class PopupModel
