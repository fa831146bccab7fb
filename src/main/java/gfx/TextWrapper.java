/*
 * Wraps text greedily to a pixel width measured by the held font: each '\n'-separated paragraph is
 * trimmed, split at spaces, and filled word by word.
 */
package gfx;

import java.util.Vector;

/**
 * Breaks a text into lines that fit a width, at spaces and at '\n'.
 */
public final class TextWrapper {

    private final BitmapFont font;

    public TextWrapper(BitmapFont font, String text, int width) {
        this.font = font;
    }

    public String[] wrap(String text, int width) {
        Vector lines = new Vector();
        int start = 0;
        // Using <= makes a text ending in '\n' yield a final empty line; "ab\n" gives "ab" and "".
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            StringBuffer line = new StringBuffer();
            String paragraph = text.substring(start, end).trim();
            int from = 0;
            while (from < paragraph.length()) {
                int space = paragraph.indexOf(' ', from);
                String word = paragraph.substring(from, space < 0 ? paragraph.length() : space);
                from = space < 0 ? paragraph.length() : space + 1;
                // A word wider than width still gets a line of its own, since an empty line is
                // never broken.
                if (line.length() > 0 && font.getStringWidth(line + " " + word) > width) {
                    lines.addElement(line.toString());
                    line.setLength(0);
                }
                if (line.length() > 0) {
                    line.append(' ');
                }
                line.append(word);
            }
            // Added even when empty, so blank paragraphs stay as blank lines.
            lines.addElement(line.toString());
            start = end + 1;
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
