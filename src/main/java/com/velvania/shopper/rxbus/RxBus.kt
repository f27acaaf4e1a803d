/*
 * Holds one process-wide subject that every event passes through; each listener filters it by
 * class.
 */
package com.velvania.shopper.rxbus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * App-wide event bus: publish sends an event to everyone listening for its class at that moment;
 * nothing is kept for later listeners.
 */
object RxBus {

    /**
     * toSerialized lets publish be called from several threads without breaking the subject's
     * onNext rules.
     */
    private val publisher = PublishSubject.create<Any>().toSerialized()

    fun publish(event: Any) {
        publisher.onNext(event)
    }

    /**
     * ofType also delivers instances of subclasses of eventType.
     */
    fun <T : Any> listen(eventType: Class<T>): Observable<T> = publisher.ofType(eventType)
}
