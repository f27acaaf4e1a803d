/*
 * Checks that LinkParserAnalyticData takes utm_source and utm_campaign from the link's query and
 * copies url into link. It also checks that a link without those parameters, a non-hierarchical
 * link and a null link all leave them null. The tests run under Robolectric so Android framework
 * classes work on the JVM.
 */
package com.velvania.anlytics.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LinkParserAnalyticDataTest {
    @Test
    fun campaignAndSourceComeFromTheLinksUtmParameters() {
        val data = LinkParserAnalyticData("https://shop.test/p/1?utm_source=mail&utm_campaign=winter", "Bildirim", "sepet")
        assertEquals("winter", data.utm_campaign)
        assertEquals("mail", data.utm_source)
        assertEquals(data.url, data.link)
    }

    @Test
    fun linkWithoutUtmOrNotHierarchicalHasNoCampaign() {
        assertNull(LinkParserAnalyticData("https://shop.test/p/1?x=1", "", "").utm_campaign)
        // A mailto link is opaque and has no query to read.
        assertNull(LinkParserAnalyticData("mailto:a@b.test", "", "").utm_source)
        assertNull(LinkParserAnalyticData(null, "", "").utm_campaign)
    }
}
