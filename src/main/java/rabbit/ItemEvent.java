/*
 * Marker interface with no methods, delivered through ItemEventListener.onItemEvent.
 */
package rabbit;

public interface ItemEvent {
}
