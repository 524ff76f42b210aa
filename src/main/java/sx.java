import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Item style: how an item's face or the background is filled.
 */
public abstract class sx {
    /**
     * Fills the area in colour c. Codes below 100 are item faces, 100 a row's background and 200 a
     * column's (style code + 100 or + 200). reversed turns the shading round.
     */
    protected abstract void fill (Graphics g, Rectangle r, Color c, boolean reversed, int code);

    /**
     * Mixes percent of colour b into colour a.
     */
    protected static Color blend (Color a, Color b, int percent) {
        return new Color (a.getRed () + (b.getRed () - a.getRed ()) * percent / 100,
                          a.getGreen () + (b.getGreen () - a.getGreen ()) * percent / 100,
                          a.getBlue () + (b.getBlue () - a.getBlue ()) * percent / 100);
    }
}
