package app.reactive;

/**
 * A Subscription connects a Publisher to a Subscriber,
 * allowing demand requests and cancellation.
 */
public interface Subscription {
    /**
     * Asks the Publisher to deliver up to "n" more items.
     */
    void request(long n);

    /**
     * Stops further emissions to the Subscriber.
     */
    void cancel();
}
