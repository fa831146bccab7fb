/*
 * Holds one shared table of button pictures; setButton fills a slot and MenuScreen reads slots
 * back by the picture numbers its buttons carry.
 */
package b;

import javax.microedition.lcdui.Image;

/**
 * The pictures that menu buttons are drawn with, by number.
 */
public final class ButtonBar {

    private static ButtonBar instance;
    /**
     * Slots 0 to 3 only; any other index throws.
     */
    private final Image[] buttons = new Image[4];

    public static synchronized ButtonBar getInstance() {
        if (instance == null) {
            instance = new ButtonBar();
        }
        return instance;
    }

    public void setButton(int index, Image image) {
        buttons[index] = image;
    }

    Image getButton(int index) {
        return buttons[index];
    }
}
