package b;

/**
 * Builds a menu from a .menuex file: text, one button a line,
 * "x y picture selected-picture action", pictures by their ButtonBar number,
 * '#' starting a comment. The file is laid out for one screen size and the
 * positions are scaled to the phone's.
 */
public final class MenuLoader {

    public static MenuScreen create(byte[] data, int layoutWidth, int layoutHeight, int width, int height, boolean wrap) {
        String text = new String(data);
        java.util.Vector buttons = new java.util.Vector();
        for (int start = 0, end; start < text.length(); start = end + 1) {
            end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            String line = text.substring(start, end).trim();
            if (line.length() == 0 || line.startsWith("#")) {
                continue;
            }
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
