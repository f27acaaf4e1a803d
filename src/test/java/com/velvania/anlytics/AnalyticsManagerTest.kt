/*
 * Registers two recorders in turn, fires two wrapped events and the init event, then checks what
 * each recorder saw. Only the second recorder saw anything, and it saw the two events in call
 * order.
 */
package com.velvania.anlytics

import com.velvania.anlytics.model.AddFavoriteAnalyticData
import com.velvania.shopper.analytic.relatedCustomSearchEvent
import com.velvania.shopper.analytic.removeFavorite
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The app's analytics events reach the provider registered last; a provider records only the events it overrides. */
class AnalyticsManagerTest {

    /**
     * seen keeps the raw arguments, so the assertion can compare them by equality in the order
     * they arrived.
     */
    private class Recorder : ExtendedAnalytics {
        val seen = mutableListOf<Any>()
        override fun relatedCustomSearchEvent(parameters: HashMap<String, String>) {
            seen.add(parameters)
        }
        override fun removeFavorite(data: AddFavoriteAnalyticData) {
            seen.add(data)
        }
    }

    @Test
    fun eventsGoToTheLastRegisteredProviderOnly() = runBlocking {
        val replaced = Recorder()
        val current = Recorder()
        // Registration is made on the manager itself, not an instance. The second call replaces
        // the first, which is why replaced.seen stays empty.
        AnalyticsManager.registerDelegate(replaced)
        AnalyticsManager.registerDelegate(current)

        relatedCustomSearchEvent(hashMapOf("keyword" to "shoes"))
        val favourite = AddFavoriteAnalyticData("TRY", arrayListOf(), 10.0)
        removeFavorite(favourite)
        // Recorder does not override the init event, so nothing from this call reaches seen.
        AnalyticsManager.trackInitCompleted()

        assertEquals(listOf(hashMapOf("keyword" to "shoes"), favourite), current.seen)
        assertEquals(emptyList<Any>(), replaced.seen)
    }
}
