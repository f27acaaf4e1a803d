/*
 * Implemented by whatever fills TikTokDelegateManager's single listener slot.
 */
package com.velvania.tiktok

interface TikTokStateListener {
    /**
     * Receives the init settings' tiktokSdkActive flag.
     */
    fun onTikTokEnabled(enabled: Boolean)
}
