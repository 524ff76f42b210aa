/*
 * Renders the item strip for hhc. layoutItems places the visible items end to end and records the
 * total content size. renderStates then draws three images of that size, one for each item state,
 * and renderBase draws three applet-sized backgrounds. Item sizes come from prepareItem, which
 * fills the inherited itemWidth and itemHeight, so layoutItems has to run before renderStates.
 */
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public final class hhcf extends hhmf {
    /**
     * Content size found by layoutItems and used by renderStates as its image size.
     */
    private int totalWidth, totalHeight;
    protected boolean createImage = false;

    protected final Image[] renderStates (int visibleCount, int[] visibleIndex,
                                          String texts[], Rectangle[] rects,
                                          boolean[] selectable ) {
        Image[] ret= new Image[3];
        for (int i = 0; i < ret.length; i++) {
            ret [i] = component.createImage (totalWidth, totalHeight);
            Graphics g = ret [i].getGraphics ();
            int w = width, h = height;
            // The width and height fields are switched to the content size so that paintBackground
            // covers the whole image, and are restored afterwards.
            width = totalWidth; height = totalHeight;
            paintBackground (g); width = w; height = h;
            for (int j = 0; j < visibleCount; j++) {
                // These locals shadow the width and height fields for the item paint calls.
                int x = rects[j].x, y = rects[j].y, width = rects[j].width, height = rects[j].height;
                // State i is passed to prepareItem, so each image shows every item in that one
                // state.
                prepareItem (texts [visibleIndex [j]], selectable [visibleIndex [j]], i, createImage);
                if (plain) paintPlain (g, x, y, width, height);
                else {
                    paintFace (g, x, y, width, height, i);
                    paintText (g, x, y, width, height);
                    paintBorder (g, x, y, width, height, i, false);
                    if (createImage) {
                        if (selectable[visibleIndex[j]]) {
                            paintMark (g, x, y, width, height);
                        }
                    }
                }
            }
        }
        return ret;
    }
    protected final Image[] renderBase () {
        Image ret[] = new Image[3];
        for (int i = 0; i < ret.length; i++) {
            ret [i] = component.createImage (width, height);
            Graphics g = ret [i].getGraphics ();
            paintBackground (g);
        }
        return ret;
    }
    protected final void paintBackground (Graphics g) {
        int code = style + 100;
        // Style 0 in a horizontal layout gives code 100. A vertical layout or style 7 adds 100,
        // giving 200.
        if (vertical || style == 7) code += 100;
        fill (g, 0, 0, width, height, 0, code);
    }
    public hhcf (hhm component, int width, int height) {
        super (component, width, height);
    }
    protected final Rectangle[] layoutItems (int visibleCount, int[] visibleIndex,
                                             String texts[], boolean[] selectable ) {
        Rectangle ret[] = new Rectangle[visibleCount];
        // Horizontal strips start 3 pixels in, or 3 pixels before the edge for styles 3, 15, 16
        // and 19; a vertical style 3 strip starts 3 pixels above the top.
        int x = vertical ? 0 : 3, y = 0;
        if (!vertical) {
            if (style == 3 || style == 16 || style == 15 || style == 19) x = -3;
        }
        if (vertical){
            if (style == 3) y = -3;
        }
        for (int i = 0; i < visibleCount; i++) {
            // Sizes are zeroed so that an item prepareItem does not size gets an empty rectangle.
            itemHeight = 0; itemWidth = 0;
            prepareItem (texts [visibleIndex[i]], selectable [visibleIndex[i]], 0, createImage);
            ret [i] = new Rectangle (x, y, itemWidth, itemHeight);
            if (vertical) y += itemHeight;
            else x += itemWidth;
        }
    // we keep the total size for the state images
        totalWidth = vertical ? width : 0; totalHeight = vertical ? 0 : height;
        for (int i = 0; i < visibleCount; i++) {
            if (vertical) totalHeight += ret[i].height;
            else totalWidth += ret[i].width;
        }
        if (vertical) totalHeight = Math.max (totalHeight, height);
        else totalWidth = Math.max (totalWidth, width);
        return ret;
    }
}
