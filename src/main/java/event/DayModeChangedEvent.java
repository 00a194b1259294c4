package event;

/**
 * The day/night reading mode was switched.
 */
public class DayModeChangedEvent {
}
