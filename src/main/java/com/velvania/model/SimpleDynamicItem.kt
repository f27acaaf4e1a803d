package com.velvania.model

/**
 * One banner of a vertical page row, read from the row's options; nothing here reads its content
 * yet.
 */
class SimpleDynamicItem
