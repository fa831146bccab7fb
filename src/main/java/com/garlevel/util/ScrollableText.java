/*
 * Wraps the text once, at construction, to the box width. paint clips to the box and draws the
 * lines shifted up by scroll. UP/DOWN keys move one line height, and drags move by the finger's
 * travel since the last press or drag. scrollBy keeps scroll between zero and the text height
 * minus the box height.
 */
package com.garlevel.util;

import com.garlevel.jetpack.GameCanvas;

import gfx.BitmapFont;
import gfx.TextWrapper;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Word-wrapped text in a box, scrolled by UP/DOWN or by dragging.
 */
public final class ScrollableText {

    private final BitmapFont font;
    private final String[] lines;
    private final int width;
    private final int height;
    private int scroll;
    private int lastY;

    public ScrollableText(String text, BitmapFont font, int width, int height, Image background, int scroll) {
        this.font = font;
        this.width = width;
        this.height = height;
        this.scroll = scroll;
        lines = new TextWrapper(font, text, width).wrap(text, width);
    }

    public void paint(Graphics g, int x, int y) {
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        // clipRect narrows the caller's clip to the box; the saved clip is restored afterwards so
        // later drawing isn't cut.
        g.clipRect(x, y, width, height);
        font.drawLines(g, lines, x, y - scroll, width, lines.length * font.getLineHeight(), Graphics.TOP | Graphics.HCENTER);
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    public void handleKey(int keyCode) {
        int action = GameCanvas.getInstance().getGameAction(keyCode);
        if (InputUtil.isUp(keyCode, action)) {
            scrollBy(-font.getLineHeight());
        } else if (InputUtil.isDown(keyCode, action)) {
            scrollBy(font.getLineHeight());
        }
    }

    public void pointerPressed(int x, int y) {
        lastY = y;
    }

    public void pointerDragged(int x, int y) {
        // Moving the finger up (y falling) raises scroll, so the text follows the finger.
        scrollBy(lastY - y);
        lastY = y;
    }

    private void scrollBy(int dy) {
        // Ten lines of height 14 in a 100-pixel box cap scroll at 40; text shorter than the box
        // gives a negative cap, and the max pins scroll to 0.
        scroll = Math.max(0, Math.min(scroll + dy, lines.length * font.getLineHeight() - height));
    }
}
