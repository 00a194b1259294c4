package event;

/**
 * The shelf's books changed elsewhere: reload them.
 */
public class BooksRefreshEvent {
}
