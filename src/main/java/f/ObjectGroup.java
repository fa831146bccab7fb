/*
 * Base content of a world object: a name and its picture from Engine's cached table, so objects of
 * one name share one ImageResource. Width and height come from the picture, loading it if needed.
 * paint draws it top-left at the given point. The children list is only stored and handed out.
 */
package f;

import java.util.Vector;

import com.garlevel.util.Engine;
import com.garlevel.util.ImageResource;

import javax.microedition.lcdui.Graphics;

/**
 * What a world object is: a named picture, with the objects grouped under it.
 */
public class ObjectGroup {

    private final String name;
    private final ImageResource picture;
    private final Vector children = new Vector();

    public ObjectGroup(String name) {
        this.name = name;
        picture = Engine.getPicture(name);
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return picture.getImage().getWidth();
    }

    public int getHeight() {
        return picture.getImage().getHeight();
    }

    public Vector getChildren() {
        return children;
    }

    public void paint(Graphics g, int x, int y) {
        g.drawImage(picture.getImage(), x, y, Graphics.TOP | Graphics.LEFT);
    }
}
