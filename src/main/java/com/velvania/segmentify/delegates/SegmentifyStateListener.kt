/*
 * Callback contract that is told, as one boolean, whether segmentify is enabled.
 */
package com.velvania.segmentify.delegates

interface SegmentifyStateListener {
    fun onSegmentifyEnabled(enabled: Boolean)
}
