package c;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import com.garlevel.jetpack.GameScreen;

import f.GameObject;
import f.ObjectGroup;
import graphics.ResourceLoader;
import k.Decoration;
import k.Sprite;

import javax.microedition.lcdui.Graphics;

/**
 * The objects of a run, read from a level file. A level file is text: a line
 * "level N" starts level N, then each line "name x y" places an object, x in
 * pixels from the level's start and y from the top of the 240x320 screen.
 * A star is collected on touch; anything else touched goes to the listener.
 */
public final class World {

    private static World instance;
    private final Vector objects = new Vector();
    private final Vector visible = new Vector();
    private GameScreen listener;
    private int distance;
    private int top;
    private int stars;

    public static synchronized World getInstance() {
        if (instance == null) {
            instance = new World();
        }
        return instance;
    }

    public void setListener(GameScreen listener) {
        this.listener = listener;
    }

    /**
     * A challenge: the level's objects, its end among them. A file with fewer
     * levels than asked starts again from its first.
     */
    public void load(int level, InputStream in) throws IOException {
        read(in, level, 1, true);
    }

    /**
     * Quick Play: the first level's objects without its end, laid one after
     * another as many times as asked.
     */
    public void load(InputStream in, int repeats) throws IOException {
        read(in, 0, repeats, false);
    }

    private void read(InputStream in, int level, int repeats, boolean withEnd) throws IOException {
        Vector levels = new Vector();
        Vector all = ResourceLoader.readLines(ResourceLoader.readAll(in));
        for (int i = 0; i < all.size(); i++) {
            String line = (String) all.elementAt(i);
            if (line.startsWith("level")) {
                levels.addElement(new Vector());
            } else if (levels.size() > 0) {
                ((Vector) levels.lastElement()).addElement(line);
            }
        }
        Vector lines = (Vector) levels.elementAt(level % levels.size());
        objects.removeAllElements();
        visible.removeAllElements();
        stars = 0;
        distance = 0;
        int length = 0;
        for (int r = 0; r < repeats; r++) {
            int offset = length;
            for (int i = 0; i < lines.size(); i++) {
                String line = (String) lines.elementAt(i);
                int space = line.indexOf(' ');
                int second = line.indexOf(' ', space + 1);
                String name = line.substring(0, space);
                int x = offset + Integer.parseInt(line.substring(space + 1, second).trim());
                int y = Integer.parseInt(line.substring(second + 1).trim());
                length = Math.max(length, x + 300);
                if (withEnd || !"end".equals(name)) {
                    ObjectGroup content = "star".equals(name) ? new Decoration(name) : new ObjectGroup(name);
                    objects.addElement(new GameObject(content, x, y));
                }
            }
        }
    }

    /**
     * Moves the view to a distance and meets the objects on screen with the
     * player's bounds; tells the listener of each object that reaches the player.
     */
    public void update(int distance, int top, int width, int height, int bx, int by, int bw, int bh) {
        int previous = this.distance;
        this.distance = distance;
        this.top = top;
        visible.removeAllElements();
        for (int i = objects.size() - 1; i >= 0; i--) {
            GameObject obj = (GameObject) objects.elementAt(i);
            int x = obj.getX() - distance;
            if (x + obj.getContent().getWidth() < 0) {
                objects.removeElementAt(i);
            } else if (x < width) {
                visible.insertElementAt(obj, 0);
            }
        }
        GameObject[] list = new GameObject[visible.size()];
        visible.copyInto(list);
        for (int i = 0; i < list.length; i++) {
            GameObject obj = list[i];
            ObjectGroup content = obj.getContent();
            int x = obj.getX() - distance;
            int y = obj.getY() - top;
            if (!visible.contains(obj)) {
                continue;
            }
            if (listener != null && obj.getX() - previous >= bx + bw && x < bx + bw) {
                listener.objectReached(obj);
            }
            if (x < bx + bw && x + content.getWidth() > bx && y < by + bh && y + content.getHeight() > by) {
                if (content instanceof Decoration) {
                    collect(obj);
                    stars++;
                    for (int s = 0; s < 4; s++) {
                        GameScreen.getActiveSprites().addElement(new Sprite(x, y, s < 2 ? -3 : 3, s % 2 == 0 ? -3 : 3));
                    }
                } else if (listener != null) {
                    listener.collect(obj);
                }
            }
        }
    }

    public void paint(Graphics g) {
        for (int i = 0; i < visible.size(); i++) {
            GameObject obj = (GameObject) visible.elementAt(i);
            obj.getContent().paint(g, obj.getX() - distance, obj.getY() - top);
        }
    }

    /**
     * Takes an object out of the world.
     */
    public void collect(GameObject obj) {
        objects.removeElement(obj);
        visible.removeElement(obj);
    }

    /**
     * The objects on screen.
     */
    public Vector getObjects() {
        return visible;
    }

    public int getStars() {
        return stars;
    }
}
