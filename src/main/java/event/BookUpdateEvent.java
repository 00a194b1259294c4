package event;

/**
 * A change of the shelf's select mode: type SELECTBOOKS, SHOWCB or DELETEBOOKS with a flag,
 * UPDATESIZE with the count of selected books, or a refresh of the shelf.
 */
public class BookUpdateEvent {
    public String type;
    public boolean enabled;
    public int size;
    public boolean refresh;

    public BookUpdateEvent() {
    }

    public BookUpdateEvent(String type, boolean enabled) {
        this.type = type;
        this.enabled = enabled;
    }

    public BookUpdateEvent(int size) {
        this.type = "UPDATESIZE";
        this.size = size;
    }
}
