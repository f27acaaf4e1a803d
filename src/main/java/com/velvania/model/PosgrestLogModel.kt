package com.velvania.model

/**
 * The log service's answer; nothing reads its content yet.
 */
class PosgrestLogModel
