package event;

/**
 * The reader opened from the shelf was closed.
 */
public class ReaderExitEvent {
}
