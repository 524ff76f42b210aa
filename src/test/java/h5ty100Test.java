/*
 * Each test builds an h5ty100 applet, shows it through AppletHost.open, which calls init and
 * start, and waits on the applet's loading thread before checking its fields and pixels. Input
 * goes straight to handleEvent at y 20, status texts are read from the Label that open returns,
 * and pixels come either from painting into a 400 by 60 image or from the applet's state images.
 * After each test, close disposes the window that holds the status label.
 */
import static org.junit.Assert.*;

import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Arrays;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Starts h5ty100 in the browser stand-in, with the shipped h5ty100.txt, and works it as a user does.
 */
public class h5ty100Test {
    /**
     * An empty folder, so a code base pointing here has no data file for the load to read.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder ();
    private final h5ty100 applet = new h5ty100 ();
    /**
     * Kept so a test can resolve the expected link against the same base the applet was given.
     */
    private URL base;
    private Label status;

    private void start (URL codeBase) throws Exception {
        base = codeBase;
        status = AppletHost.open (applet, base, 400, 60);
        // Waits at most ten seconds for the load that start runs on the applet's thread.
        applet.thread.join (10000);
    }

    private void start () throws Exception {
        // Resolving "." against the data file's URL gives its folder, so the applet finds
        // h5ty100.txt beside its classes.
        start (new URL (h5ty100.class.getResource ("h5ty100.txt"), "."));
    }

    @After public void close () {
        ((Window) status.getParent ()).dispose ();
    }

    private void send (int id, int x, int modifiers) {
        // The arguments are target, when 0, id, x, y 20, key 0 and the modifiers; y 20 lies inside
        // the 60-pixel height.
        applet.handleEvent (new Event (applet, 0, id, x, 20, 0, modifiers));
    }

    // what the applet shows
    private int[] shot () {
        BufferedImage i = new BufferedImage (400, 60, BufferedImage.TYPE_INT_RGB);
        applet.paint (i.getGraphics ());
        // Pixels come back row by row, so index y * 400 + x; for example 5 * 400 + 10 is x 10, y
        // 5.
        return i.getRGB (0, 0, 400, 60, null, 0, 400);
    }

    private static int[] pixels (Image image, Rectangle r) {
        return ((BufferedImage) image).getRGB (r.x, r.y, r.width, r.height, null, 0, r.width);
    }

    /**
     * The shifts and masks drop alpha; 0xFF804020 gives red 128, green 64 and blue 32.
     */
    private static int red (int rgb) { return rgb >> 16 & 255; }
    private static int green (int rgb) { return rgb >> 8 & 255; }
    private static int blue (int rgb) { return rgb & 255; }

    @Test public void startsAndDrawsTheRow () throws Exception {
        start ();
        assertTrue (applet.ready && !applet.invalid);
        assertEquals (6, applet.visibleCount);
        // The last item ends past 400 pixels, so the row is wider than the applet.
        assertTrue (applet.rects [5].x + applet.rects [5].width > 400);
        int face = shot () [5 * 400 + 10];
        assertTrue (red (face) < green (face) && green (face) == blue (face));
    }

    @Test public void hoverShowsTheStatusAndALighterLook () throws Exception {
        start ();
        int normal = shot () [5 * 400 + 20];
        send (Event.MOUSE_ENTER, 20, 0);
        send (Event.MOUSE_MOVE, 20, 0);
        assertEquals ("index.html", status.getText ());
        // Hover blends 45 percent white into the item colour, which lifts red by more than 40.
        assertTrue (red (shot () [5 * 400 + 20]) > red (normal) + 40);
        send (Event.MOUSE_EXIT, 20, 0);
        assertEquals ("", status.getText ());
    }

    @Test public void pressOpensTheLinkAndASecondPressClearsIt () throws Exception {
        start ();
        int normal = shot () [5 * 400 + 20];
        send (Event.MOUSE_ENTER, 20, 0);
        send (Event.MOUSE_DOWN, 20, 0);
        // The host's context prefixes "showDocument" to the URL it is asked to show, here
        // index.html resolved against base.
        assertEquals ("showDocument " + new URL (base, "index.html"), status.getText ());
        // Pressed blends 35 percent black into the item colour, lowering green.
        assertTrue (green (shot () [5 * 400 + 20]) < green (normal) - 30);
        send (Event.MOUSE_UP, 20, 0);
        send (Event.MOUSE_DOWN, 20, 0);
        send (Event.MOUSE_UP, 20, 0);
        assertEquals (-1, applet.pressedIndex);
    }

    @Test public void rowFollowsThePointerAndGlidesBack () throws Exception {
        start ();
        int[] home = shot ();
        send (Event.MOUSE_ENTER, 395, 0);
        // at the right edge the row shows its end
        int[] entered = shot ();
        BufferedImage row = (BufferedImage) applet.images [0];
        // With the pointer at the right edge, view column x should show row column x + end, where
        // end is the row's width minus 400.
        int end = row.getWidth () - 400;
        for (int y = 0; y < 60; y++) {
            for (int x = 250; x < 398; x++) assertEquals (row.getRGB (x + end, y), entered [y * 400 + x]);
        }
        send (Event.MOUSE_EXIT, 395, 0);
        // After the exit the view must match the first shot pixel for pixel.
        assertArrayEquals (home, shot ());
    }

    @Test public void pressWithAModifierShowsTheInfo () throws Exception {
        start ();
        send (Event.MOUSE_ENTER, 20, 0);
        send (Event.MOUSE_DOWN, 20, Event.META_MASK);
        // The info is the class name from getAppletInfo, and the press must not leave an item
        // pressed.
        assertEquals ("h5ty100", status.getText ());
        assertEquals (-1, applet.pressedIndex);
    }

    @Test public void pageCallsRedrawTheRow () throws Exception {
        start ();
        Runnable calls[] = {
            () -> applet.setText ("Start", 0, 1),
            () -> applet.setTextFont ("Serif"),
            () -> applet.setColour ("Red"),
            () -> applet.setTextColour ("White"),
            () -> applet.setAlignment ("R"),
            () -> { applet.texts [1] = "Latest"; applet.refresh (); }
        };
        // Every call has to change what paint draws; the last edits texts directly and relies on
        // refresh to lay the row out again.
        for (Runnable call : calls) {
            int[] before = shot ();
            call.run ();
            assertFalse (Arrays.equals (before, shot ()));
        }
    }

    // what paint shows in place of the row
    private int[] error (String message) {
        BufferedImage i = new BufferedImage (400, 60, BufferedImage.TYPE_INT_RGB);
        // The same string paint draws, at x 4 and y 34, which is height 60 / 2 + 4.
        i.getGraphics ().drawString ("Error: " + message, 4, 34);
        return i.getRGB (0, 0, 400, 60, null, 0, 400);
    }

    @Test public void missingDataFileShowsTheError () throws Exception {
        // The data file can't be opened here, so start's catch reports its name through showError
        // and never sets ready.
        start (folder.getRoot ().toURI ().toURL ());
        assertFalse (applet.ready);
        assertArrayEquals (error ("h5ty100.txt"), shot ());
    }

    @Test public void failedLayoutShowsTheError () throws Exception {
        start ();
        // A null text reaches the layout through refresh, and paint must then show the error
        // screen.
        applet.setText (null, 0, 1);
        assertArrayEquals (error ("1"), shot ());
    }

    @Test public void stopAndStartLoadAgain () throws Exception {
        start ();
        Image drawn[] = applet.images;
        applet.stop ();
        assertNull (applet.thread);
        // A second start loads again and must build a new images array.
        applet.start ();
        applet.thread.join (10000);
        assertNotSame (drawn, applet.images);
        assertTrue (applet.ready && !applet.invalid);
    }

    @Test public void itemsWithoutALinkAreNotSelectable () throws Exception {
        start ();
        // Lines are grouped per item, text then link, so item 1 gets News and news.html.
        assertEquals ("News", applet.texts [1]);
        assertEquals ("news.html", applet.statusTexts [1]);
        assertFalse (applet.selectable [3]);
        Rectangle r = applet.rects [3];
        // Item 3 has no link, so prepareItem keeps it in state 0 and its area matches in all three
        // state images.
        assertArrayEquals (pixels (applet.images [0], r), pixels (applet.images [1], r));
        assertArrayEquals (pixels (applet.images [0], r), pixels (applet.images [2], r));
        send (Event.MOUSE_ENTER, 10, 0);
        int x = 10;
        while (applet.hoverIndex != 3) send (Event.MOUSE_MOVE, x += 5, 0);
        // openItem returns early for an item that can't be selected, so no document is shown.
        send (Event.MOUSE_DOWN, x, 0);
        assertEquals ("", status.getText ());
    }

    @Test public void itemSizeFollowsTheSettings () throws Exception {
        start ();
        FontMetrics m = applet.getFontMetrics (new Font ("Carousel", Font.BOLD, 24));
        for (int i = 0; i < applet.itemCount; i++) {
            // The expected values use padding 8, 12 more added to the width and a least height of
            // 18; a text 40 pixels wide gives 68.
            assertEquals (m.stringWidth (applet.texts [i]) + 2 * 8 + 12, applet.rects [i].width);
            assertEquals (Math.max (18, m.getHeight () + 2 * 8), applet.rects [i].height);
        }
    }

    // the first item's face near its top and its bottom
    private int[] face () {
        Rectangle r = applet.rects [0];
        // Samples x r.x + 5 near the top and the bottom of the first state image, to compare the
        // shading.
        return new int[] {((BufferedImage) applet.images [0]).getRGB (r.x + 5, 4),
                          ((BufferedImage) applet.images [0]).getRGB (r.x + 5, r.height - 5)};
    }

    @Test public void colourNamesHexAndReversedShading () throws Exception {
        start ();
        assertTrue (green (face () [0]) < green (face () [1]));
        applet.setColour ("aqua");
        assertTrue (green (face () [0]) > green (face () [1]));
        applet.setColour ("#0000FF");
        assertTrue (blue (face () [0]) > red (face () [0]) && blue (face () [0]) > green (face () [0]));
        // The "-r" suffix turns the shading round while Maroon still names the colour.
        applet.setColour ("Maroon-r");
        assertTrue (red (face () [0]) > green (face () [0]) && red (face () [0]) < red (face () [1]));
    }

    // left and right margins of the first item's text
    private int[] margins () {
        Rectangle r = applet.rects [0];
        int p[] = pixels (applet.images [0], r), left = r.width, right = r.width;
        for (int i = 0; i < p.length; i++) {
            // Only black text pixels count; the mask drops the alpha that getRGB returns.
            if ((p [i] & 0xFFFFFF) != 0) continue;
            // left is the smallest column holding text, right the smallest distance from text to
            // the right edge.
            left = Math.min (left, i % r.width);
            right = Math.min (right, r.width - 1 - i % r.width);
        }
        return new int[] {left, right};
    }

    @Test public void alignmentCodes () throws Exception {
        start ();
        int m[] = margins ();
        assertTrue (m [0] < m [1]);
        // Only the first letter counts and it is upper-cased, so "c" centres and "Right" aligns
        // right.
        applet.setAlignment ("c");
        m = margins ();
        // Two pixels are allowed because the centring uses integer halves.
        assertTrue (Math.abs (m [0] - m [1]) <= 2);
        applet.setAlignment ("Right");
        m = margins ();
        assertTrue (m [0] > m [1]);
    }
}
