package contract;

/**
 * A screen its presenter reports to; the presenter casts it to the screen's own class.
 */
public interface HotSubView {
}
