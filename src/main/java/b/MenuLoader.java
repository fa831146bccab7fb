package b;

import java.util.Vector;

import graphics.ResourceLoader;

/**
 * Builds a menu from a .menuex file: text, one button a line,
 * "x y picture selected-picture action", pictures by their ButtonBar number,
 * '#' starting a comment. The file is laid out for one screen size and the
 * positions are scaled to the phone's.
 */
public final class MenuLoader {

    public static MenuScreen create(byte[] data, int layoutWidth, int layoutHeight, int width, int height, boolean wrap) {
        Vector lines = ResourceLoader.readLines(data);
        Vector buttons = new Vector();
        for (int l = 0; l < lines.size(); l++) {
            String line = (String) lines.elementAt(l);
            int[] button = new int[5];
            for (int i = 0, from = 0; i < button.length; i++) {
                int space = line.indexOf(' ', from);
                button[i] = Integer.parseInt(line.substring(from, space < 0 ? line.length() : space).trim());
                from = space + 1;
            }
            button[0] = button[0] * width / layoutWidth;
            button[1] = button[1] * height / layoutHeight;
            buttons.addElement(button);
        }
        int[][] result = new int[buttons.size()][];
        buttons.copyInto(result);
        return new MenuScreen(result, wrap);
    }
}
