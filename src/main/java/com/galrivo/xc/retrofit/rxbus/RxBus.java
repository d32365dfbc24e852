/*
 * Process-wide singleton bus around a PublishSubject wrapped in SerializedSubject, so posts from
 * several threads do not reach subscribers concurrently; a subscriber gets only events posted
 * after it subscribes, filtered by class.
 */
package com.galrivo.xc.retrofit.rxbus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App-wide event bus: post(event) reaches every current subscriber of toObservable(event type).
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
