package a;

/**
 * Marks a listener of menu focus changes.
 */
public interface MenuListener {
}
