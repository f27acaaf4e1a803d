/*
 * One process-wide slot: the last listener assigned replaces any earlier one.
 */
package com.velvania.tiktok

/**
 * Process-wide holder, like SegmentifyDelegateManager: the listener stays null until the host
 * assigns one, and the init settings tell it whether the TikTok SDK is on.
 */
object TikTokDelegateManager {
    var tikTokStateListener: TikTokStateListener? = null
}
