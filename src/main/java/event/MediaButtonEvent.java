package event;

/** A pressed media key, posted on EventBus with the action "media_bt_change". */
public final class MediaButtonEvent {
    public final String action;
    public final int keyCode;

    public MediaButtonEvent(String action, int keyCode) {
        this.action = action;
        this.keyCode = keyCode;
    }
}
