import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Shaded style: from light to dark, dark to light when reversed.
 */
public final class s24 extends sx {
    protected final void fill (Graphics g, Rectangle r, Color c, boolean reversed, int code) {
        Color light = blend (c, Color.white, 50), dark = blend (c, Color.black, 35);
        if (reversed) {
            Color t = light; light = dark; dark = t;
        }
        // down the height, or across the width for codes from 200
        boolean across = code >= 200;
        int n = across ? r.width : r.height;
        for (int i = 0; i < n; i++) {
            g.setColor (blend (light, dark, n > 1 ? i * 100 / (n - 1) : 0));
            if (across) g.drawLine (r.x + i, r.y, r.x + i, r.y + r.height - 1);
            else g.drawLine (r.x, r.y + i, r.x + r.width - 1, r.y + i);
        }
    }
}
