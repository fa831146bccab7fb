package a;

/**
 * Marks an item that a menu can focus.
 */
public interface Selection {
}
