package graphics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Reads the game's resource files, and holds the spark picture that the HUD
 * and the sparks of collected stars are drawn with.
 */
public final class ResourceLoader {

    private Image image;

    /**
     * The whole file; a missing one is an Error, as the loading screen expects.
     */
    public static byte[] load(String path) {
        InputStream in = ResourceLoader.class.getResourceAsStream(path);
        if (in == null) {
            throw new Error(path);
        }
        try {
            return readAll(in);
        } catch (IOException e) {
            throw new Error(path);
        }
    }

    /**
     * Reads a stream to its end and closes it.
     */
    public static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * The lines of a text file, trimmed, without empty lines and '#' comments.
     */
    public static Vector readLines(byte[] data) {
        Vector lines = new Vector();
        String text = new String(data);
        for (int start = 0, end; start < text.length(); start = end + 1) {
            end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            String line = text.substring(start, end).trim();
            if (line.length() > 0 && !line.startsWith("#")) {
                lines.addElement(line);
            }
        }
        return lines;
    }

    /**
     * Takes the picture held in a PNG file's bytes.
     */
    public void register(byte[] data, boolean replace) {
        if (replace || image == null) {
            image = Image.createImage(data, 0, data.length);
        }
    }

    public Image getImage() {
        return image;
    }
}
