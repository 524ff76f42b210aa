import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

/**
 * Item renderer base: sizes and draws one item at a time in the component's settings. The
 * subclass lays the items out and draws the state images.
 */
public abstract class hhmf {
    protected hhm component;
    protected int width, height;
    protected int style;
    protected boolean vertical; // true for vertical layout
    protected boolean plain; // items are flat, not filled through the style
    protected int itemWidth, itemHeight; // size of the item prepared last
    private sx look;
    // the item prepared last
    private String text;
    private boolean selectable;
    private int state;
    private Font font;
    private FontMetrics metrics;
    // HTML's colour names
    private static final String NAMES[] = {"Black", "Silver", "Gray", "White", "Maroon", "Red", "Purple", "Fuchsia",
                                           "Green", "Lime", "Olive", "Yellow", "Navy", "Blue", "Teal", "Aqua"};
    private static final int RGB[] = {0x000000, 0xC0C0C0, 0x808080, 0xFFFFFF, 0x800000, 0xFF0000, 0x800080, 0xFF00FF,
                                      0x008000, 0x00FF00, 0x808000, 0xFFFF00, 0x000080, 0x0000FF, 0x008080, 0x00FFFF};

    public hhmf (hhm component, int width, int height) {
        this.component = component; this.width = width; this.height = height;
        style = component.getStyle ();
        plain = !component.isFilled ();
        look = component.createStyle ();
    }

    protected abstract Image[] renderBase ();
    protected abstract Rectangle[] layoutItems (int visibleCount, int[] visibleIndex,
                                                String texts[], boolean[] selectable);
    protected abstract Image[] renderStates (int visibleCount, int[] visibleIndex,
                                             String texts[], Rectangle[] rects, boolean[] selectable);

    protected final void setVertical (boolean vertical) {
        this.vertical = vertical;
    }

    /**
     * Item index of each visible position.
     */
    protected final int[] visibleItems (int visibleCount, int itemCount, int[] flags) {
        int ret[] = new int [visibleCount];
        for (int i = 0, j = 0; i < itemCount; i++) {
            if (flags [i] == 0) ret [j++] = i;
        }
        return ret;
    }

    /**
     * Prepares an item for a state, 0 normal, 1 hover or 2 pressed, and sets its size. An item
     * that is not selectable keeps state 0.
     */
    protected final void prepareItem (String text, boolean selectable, int state, boolean createImage) {
        this.text = text; this.selectable = selectable;
        this.state = selectable ? state : 0;
        font = new Font (component.textFont, component.isBold () ? Font.BOLD : Font.PLAIN, component.getFontSize ());
        metrics = component.getFontMetrics (font);
        int padding = component.getPadding ();
        itemWidth = component.adjustItemWidth (metrics.stringWidth (text) + 2 * padding);
        itemHeight = Math.max (component.getItemHeight (), metrics.getHeight () + 2 * padding);
    }

    /**
     * Plain item: a flat face in the state's colour and the text.
     */
    protected final void paintPlain (Graphics g, int x, int y, int w, int h) {
        g.setColor (colour (state));
        g.fillRect (x, y, w - component.getGap (), h);
        paintText (g, x, y, w, h);
    }

    /**
     * The item's face, filled through the style.
     */
    protected final void paintFace (Graphics g, int x, int y, int w, int h, int state) {
        if (!selectable) state = 0;
        fill (g, x, y, w - component.getGap (), h, state, style);
    }

    /**
     * Fills an area through the style; code is the style, + 100 for a row's background and + 200
     * for a column's.
     */
    protected final void fill (Graphics g, int x, int y, int w, int h, int state, int code) {
        // a suffix after '-' names a variant: R reverses the shading
        int dash = component.colour.indexOf ('-');
        boolean reversed = dash >= 0 && component.colour.substring (dash + 1).equalsIgnoreCase ("R");
        look.fill (g, new Rectangle (x, y, w, h), colour (state), reversed, code);
    }

    /**
     * The item's 3-D border, sunken when pressed or when sunken is set.
     */
    protected final void paintBorder (Graphics g, int x, int y, int w, int h, int state, boolean sunken) {
        if (!component.hasBorder ()) return;
        if (!selectable) state = 0;
        if (state == 2) sunken = true;
        Color c = colour (state), light = sx.blend (c, Color.white, 60), dark = sx.blend (c, Color.black, 60);
        w -= component.getGap ();
        for (int i = 0; i < component.getBorderWidth (); i++) {
            g.setColor (sunken ? dark : light);
            g.drawLine (x + i, y + i, x + w - 1 - i, y + i);
            g.drawLine (x + i, y + i, x + i, y + h - 1 - i);
            g.setColor (sunken ? light : dark);
            g.drawLine (x + i, y + h - 1 - i, x + w - 1 - i, y + h - 1 - i);
            g.drawLine (x + w - 1 - i, y + i, x + w - 1 - i, y + h - 1 - i);
        }
    }

    /**
     * The item's text, vertically centred, aligned by the first letter of the alignment code.
     */
    protected final void paintText (Graphics g, int x, int y, int w, int h) {
        g.setFont (font);
        g.setColor (selectable ? colour (component.textColour) : Color.gray);
        int textWidth = metrics.stringWidth (text), padding = component.getPadding ();
        w -= component.getGap ();
        char code = Character.toUpperCase (component.alignment.charAt (0));
        if (component.isRightToLeft () && (code == 'L' || code == 'R')) code = code == 'L' ? 'R' : 'L';
        int left = x + padding + component.getLeftInset () + component.getIndent () + component.getStartOffset ();
        if (code == 'C') left = x + (w - textWidth) / 2;
        if (code == 'R') left = x + w - padding - textWidth;
        g.drawString (text, component.adjustX (left), y + (h - metrics.getHeight ()) / 2 + metrics.getAscent ());
    }

    /**
     * A small mark on a selectable item.
     */
    protected final void paintMark (Graphics g, int x, int y, int w, int h) {
        g.setColor (colour (component.textColour));
        g.fillRect (x + w - component.getGap () - 6, y + 3, 3, 3);
    }

    /**
     * The item colour in a state: hover lighter, pressed darker.
     */
    private Color colour (int state) {
        Color c = colour (component.colour);
        if (state == 1) return sx.blend (c, Color.white, 45);
        if (state == 2) return sx.blend (c, Color.black, 35);
        return c;
    }

    /**
     * A colour by HTML name, any case, or #RRGGBB; a suffix after '-' is left out. Other names
     * give black.
     */
    private static Color colour (String name) {
        int dash = name.indexOf ('-');
        if (dash >= 0) name = name.substring (0, dash);
        if (name.startsWith ("#")) return new Color (Integer.parseInt (name.substring (1), 16));
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES [i].equalsIgnoreCase (name)) return new Color (RGB [i]);
        }
        return Color.black;
    }
}
