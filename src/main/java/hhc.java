/*
 * Runs an item strip applet that lays its items out in a row or column, paints them from three
 * pre-rendered state images and scrolls the strip with the mouse. start launches a thread whose
 * run resets the hover and scroll state, and layout asks the hhcf renderer built by initRenderer
 * for the item rectangles and the normal, hover and pressed images. paint draws the normal image
 * at the scroll offset and overlays the other two, each clipped to one item rectangle. handleEvent
 * hit-tests the pointer, recomputes the offset and updates the highlight, the pressed item and the
 * status text, using the accepting flag to block input while it animates.
 */
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public abstract class hhc extends hhm implements Runnable {
    protected boolean vertical; // true for vertical layout
    /**
     * Set when a press lands on the item that is already pressed, so that the following release
     * clears pressedIndex.
     */
    private boolean toggled;
    private int previousItem; // item highlighted before the current event
    /**
     * Item index (not visible position) under the pointer, or -1; it becomes previousItem on the
     * next event.
     */
    private int hoverItem;
    /**
     * Scrolled extent of the strip, computed by layout; the cross axis equals the applet size and
     * the main axis is at least the applet size.
     */
    private int contentWidth, contentHeight;
    private Image background;
    private int offsetX, offsetY;// scroll offset of the content
    
    public final void stop () {
        // Abort the service
        if (thread != null) {
            thread.stop(); thread = null;
        }
    }

    public final void layout () {
        try {
            // Only the first of the three base images is kept as the backdrop.
            background = renderer.renderBase() [0];
            visibleCount = 0;
            // Items whose flag is 0 are the visible ones; with none, layout returns before the
            // rectangles and images are rebuilt.
            for (int i = 0; i < itemCount; i++) {
                if (flags [i] == 0) visibleCount++;
            }
            if (visibleCount < 1) return;
        // map visible positions to item indices
            visibleIndex = renderer.visibleItems (visibleCount, itemCount, flags);
        // all rectangular areas are calculated
            rects = renderer.layoutItems (visibleCount, visibleIndex, texts, selectable);
        // we keep the width to calculate scrolling for next step
            contentWidth = vertical ? width : 0; contentHeight = vertical ? 0 : height;
            for (int i = 0; i < visibleCount; i++) {
                if (vertical) contentHeight += rects [i].height;
                else contentWidth += rects[i].width;
            }
            if (vertical) contentHeight = Math.max (contentHeight, height);
            else contentWidth = Math.max (contentWidth, width);
            // Images of the whole content, used by paint as index 0 normal, 1 hover and 2 pressed.
            images = renderer.renderStates (visibleCount, visibleIndex, texts, rects, selectable);
        } catch (Exception e) {
            // Any failure in the renderer calls is reported through showError instead of
            // propagating.
            showError ("1");
        }
    }

    public final void paint (Graphics g) {
        try {
            if (!ready || invalid) {
                super.paint (g); return;
            }
            g.drawImage (background, 0, 0, this);
            int top = getTopInset(), side = getSideInset();
            // Limits drawing to the area inside the top and side insets, so scrolled content
            // appears only there.
            g.clipRect (side, top, width - side * 2, height - top * 2);
            if (images [0] != null) g.drawImage (images [0], offsetX, offsetY, this);
            if (hoverIndex >= 0 && hoverIndex < visibleCount) {
                Rectangle r = rects [hoverIndex];
                // Narrowing the clip to the hovered rectangle, shifted by the scroll offset, lets
                // the full hover image show through at that item only.
                g.clipRect (r.x + offsetX, r.y + offsetY, r.width, r.height);
                if (images [1] != null) g.drawImage (images [1], offsetX, offsetY, this);
            }
            if (pressedIndex >= 0 && pressedIndex < visibleCount) {
                Rectangle r = rects [pressedIndex];
                // setClip replaces the clip instead of narrowing it, so the pressed overlay is
                // bounded by its item rectangle alone, not by the earlier clips.
                g.setClip (r.x + offsetX, r.y + offsetY, r.width, r.height);
                if (images [2] != null) g.drawImage (images [2], offsetX, offsetY, this);
            }
        } catch (Exception e) {}
    }
    public final void start () {
        // Start the loading thread
        if (thread == null) {
            thread = new Thread (this); thread.start();
        }
    }

    public final void run () {
        accepting = false;
        // Input stays blocked while super.start runs; the scroll and hover state is reset
        // afterwards.
        super.start();
        //prepare all settable values
        toggled = false; hoverItem = -1; offsetX = 0; offsetY = 0;
    }

    public final boolean handleEvent (Event e) {
        int x = e.x, y = e.y;
        try {
            // A press with any modifier key calls showInfo and is not treated as a selection press
            // further down.
            if (e.id == Event.MOUSE_DOWN && e.modifiers > 0) showInfo ();
            previousItem = hoverItem;
            hoverIndex = -1;
            // Rectangles are in content coordinates, so the pointer is shifted back by the scroll
            // offset; where rectangles overlap, the last match wins.
            for (int i = 0; i < visibleCount; i++) {
                if (rects[i].inside(x - offsetX, y - offsetY)) hoverIndex = i;
            }
            boolean mouseOver = hoverIndex >= 0 && hoverIndex < visibleCount;
            hoverItem = - 1;
            if (mouseOver) hoverItem = visibleIndex [hoverIndex];
            // scroll the content according to the mouse position
            final int SCROLL_MARGIN = 10;
            if (vertical) {
                int range = contentHeight - height;
                double t = 0.0;
                // Past a 10 pixel margin the pointer maps linearly onto the scroll range: with
                // height 100, contentHeight 300 and y 55, t is 45/80 = 0.5625 and offsetY is
                // -(int)(200 * 0.5625) = -112. Inside the top margin t stays 0, and inside the
                // bottom margin it is 1.
                if (y > SCROLL_MARGIN) t = (double) (y - SCROLL_MARGIN) / (height - 2 * SCROLL_MARGIN);
                if (y > height - SCROLL_MARGIN) t = 1.0;
                offsetY = - (int) (range * t);
            } else {
                int range = contentWidth - width;
                double t = 0.0;
                if (x > SCROLL_MARGIN) t = (double) (x - SCROLL_MARGIN) / (width - 2 * SCROLL_MARGIN);
                if (x > width - SCROLL_MARGIN) t = 1.0;
                offsetX = - (int) (range * t);
            }
            // Every event except entering repaints at once with the new offset.
            if (e.id != Event.MOUSE_ENTER) update (getGraphics());
            else {
                // On entering, the strip slides one pixel at a time from offset 0 toward the
                // computed offset with input blocked, and the computed offset is set again at the
                // end.
                accepting = false;
                if (vertical) {
                    x = offsetY;
                    for (y = 0; y < -x; y++) {
                        offsetY = - y; update (getGraphics());
                    }
                    offsetY = x;
                } else {
                    x = offsetX;
                    for (y = 0; y < -x; y++) {
                        offsetX = - y; update (getGraphics());
                    }
                    offsetX = x;
                }
                update (getGraphics());
                accepting = true;
            }
        // on release the selection condition is changing
            if (e.id == Event.MOUSE_UP) {
                if (!accepting) return true;   
                accepting = false;   
                anchorIndex = hoverIndex;   
                // A release after a second press on the pressed item clears the pressed state, so
                // pressing an item twice turns it off.
                if (toggled) pressedIndex = -1;
                update (getGraphics ());   
           }   
            if (e.id == Event.MOUSE_DOWN && e.modifiers == 0) {   
                if (!accepting) return true;
                accepting = false;
                anchorIndex = hoverIndex;   
                // Pressing a different item makes it the pressed one; pressing the pressed item
                // again only sets toggled.
                if (pressedIndex == -1 || pressedIndex != hoverIndex) {
                    pressedIndex = hoverIndex; toggled = false;
                } else toggled = true;
                update (getGraphics ());
                // openItem receives the item index, not the visible position.
                if (mouseOver) openItem (hoverItem);
           }
           if (e.id == Event.MOUSE_MOVE) {
                // Moves within the same visible position change nothing here.
                if (hoverIndex == anchorIndex) return true;
                if (!accepting) return true;
                accepting = false;
                // Update the highlighting
                if (previousItem >= 0 && previousItem < itemCount) highlight (previousItem, false);
                anchorIndex = hoverIndex;
                if (mouseOver) {
                    update (getGraphics ());
                    if (hoverItem >= 0 && hoverItem < itemCount) {
                        highlight (hoverItem, true);
                        showStatus (statusTexts[hoverItem]);
                    }
                }
           }
           if (e.id == Event.MOUSE_EXIT) {
                if (previousItem >= 0 && previousItem < itemCount) highlight (previousItem, false);
                anchorIndex = -1; hoverIndex = -1;
                update (getGraphics());
                accepting = false;
                // On leaving, the offset steps back toward 0 by one pixel every 10 ms, and then
                // both offsets are reset.
                if (vertical) {
                    x = offsetY;
                    for (y = 0; y < -x; y++) {
                        offsetY++; update (getGraphics()); Thread.sleep (10);
                    }
                } else {
                    x = offsetX;
                    for (y = 0; y < -x; y++) {
                        offsetX++;
                        update (getGraphics()); Thread.sleep (10);
                    }
                }
                offsetX = 0; offsetY = 0;
                update (getGraphics ());
                accepting = true;
           }
        } catch (Exception e2) {}
        // Normal completion reopens input; the early returns above leave accepting unchanged.
        accepting = true;
        return true;
    }

    protected final void initRenderer () {
        renderer = new hhcf (this, width, height);
        // initOrientation runs before setVertical so that a subclass's choice reaches the
        // renderer.
        initOrientation (); renderer.setVertical (vertical);
    }

// Override to choose the layout orientation
    protected void initOrientation () {
        vertical = false;
    }
}
