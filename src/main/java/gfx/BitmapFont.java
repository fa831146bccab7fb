package gfx;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The game's fonts. A .GT font file holds the phone font's size and style,
 * then one RGB triple for each colour of its palette: setColor(i) picks
 * colour i of the palette, any other value is taken as RGB.
 */
public final class BitmapFont {

    private final Font font;
    private int[] palette = new int[0];
    private int color;
    private int spacing;

    public BitmapFont(byte[] data, String chars, boolean proportional) {
        font = Font.getFont(proportional ? Font.FACE_PROPORTIONAL : Font.FACE_MONOSPACE, data[1], data[0]);
        palette = new int[(data.length - 2) / 3];
        for (int i = 0; i < palette.length; i++) {
            palette[i] = (data[2 + 3 * i] & 0xFF) << 16 | (data[3 + 3 * i] & 0xFF) << 8 | data[4 + 3 * i] & 0xFF;
        }
        setColor(0);
    }

    public BitmapFont(Font font) {
        this.font = font;
    }

    public void setColor(int color) {
        this.color = color >= 0 && color < palette.length ? palette[color] : color;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public int getCharWidth(char c) {
        return font.charWidth(c) + spacing;
    }

    public int getCharHeight(char c) {
        return font.getHeight();
    }

    public int getHeight() {
        return font.getHeight();
    }

    public int getLineHeight() {
        return font.getHeight() + 2;
    }

    public int getStringWidth(String s) {
        return font.stringWidth(s) + spacing * s.length();
    }

    public int getStringHeight(String s) {
        return getLineHeight();
    }

    /**
     * Draws a line at a point; the anchor works as Graphics' does.
     */
    public void drawString(Graphics g, String s, int x, int y, int anchor) {
        if ((anchor & Graphics.HCENTER) != 0) {
            x -= getStringWidth(s) >> 1;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            x -= getStringWidth(s);
        }
        if ((anchor & Graphics.BOTTOM) != 0) {
            y -= font.getHeight();
        } else if ((anchor & Graphics.VCENTER) != 0) {
            y -= font.getHeight() >> 1;
        }
        g.setFont(font);
        g.setColor(color);
        for (int i = 0; i < s.length(); i++) {
            g.drawChar(s.charAt(i), x, y, Graphics.TOP | Graphics.LEFT);
            x += getCharWidth(s.charAt(i));
        }
    }

    /**
     * Draws a line placed in a box by the anchor.
     */
    public void drawStringInBox(Graphics g, String s, int x, int y, int width, int height, int anchor) {
        if ((anchor & Graphics.HCENTER) != 0) {
            x += width >> 1;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            x += width;
        }
        if ((anchor & Graphics.VCENTER) != 0) {
            y += height >> 1;
        } else if ((anchor & Graphics.BOTTOM) != 0) {
            y += height;
        }
        drawString(g, s, x, y, anchor);
    }

    /**
     * Draws lines in a box: from its top, or centred in it for VCENTER or BASELINE.
     */
    public void drawLines(Graphics g, String[] lines, int x, int y, int width, int height, int anchor) {
        if ((anchor & (Graphics.VCENTER | Graphics.BASELINE)) != 0) {
            y += (height - lines.length * getLineHeight()) >> 1;
        }
        anchor = anchor & (Graphics.HCENTER | Graphics.LEFT | Graphics.RIGHT) | Graphics.TOP;
        for (int i = 0; i < lines.length; i++) {
            drawStringInBox(g, lines[i], x, y + i * getLineHeight(), width, getLineHeight(), anchor);
        }
    }
}
