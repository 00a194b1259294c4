package app.reactive;

/**
 * Receives a continuous stream of item notifications,
 * plus a terminal completion signal.
 */
public interface Subscriber {
    /**
     * Supplies a Subscription that the consumer uses
     * to request items or cancel the flow.
     */
    void onSubscribe(Subscription subscription);

    /**
     * Receives the next item emitted by the Publisher,
     * requested by this Subscriber.
     */
    void onNext(Object item);

    /**
     * Signals that no further items will arrive.
     */
    void onComplete();

    /**
     * Reports that an error occurred while emitting items.
     */
    void onError(Throwable throwable);
}
