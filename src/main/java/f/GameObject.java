package f;

/**
 * An object placed in the world, x from the level's start.
 */
public final class GameObject {

    private final ObjectGroup content;
    private final int x;
    private final int y;

    public GameObject(ObjectGroup content, int x, int y) {
        this.content = content;
        this.x = x;
        this.y = y;
    }

    public ObjectGroup getContent() {
        return content;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
