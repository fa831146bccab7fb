package k;

import f.ObjectGroup;

/**
 * A star: the player collects it by touching it.
 */
public final class Decoration extends ObjectGroup {

    public Decoration(String name) {
        super(name);
    }
}
