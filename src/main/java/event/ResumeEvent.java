package event;

/**
 * The main screen came back to the front.
 */
public class ResumeEvent {
}
