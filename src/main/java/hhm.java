import java.applet.Applet;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Vector;

/**
 * Item list applet base: loads the items from the data file, keeps their state and answers the
 * page calls. The subclass lays out and draws them through its renderer.
 */
public abstract class hhm extends Applet {
    protected Thread thread;
    protected hhmf renderer;
    protected int width, height;
    protected int itemCount, visibleCount;
    protected String texts[], statusTexts[];
    protected boolean selectable[];
    protected int flags[], visibleIndex[]; // flag 0 shows the item
    protected Rectangle rects[];
    protected Image images[];
    protected boolean ready, invalid, accepting;
    protected int hoverIndex = -1, pressedIndex = -1, anchorIndex = -1;
    protected String dataFile, colour, textFont;
    protected String textColour = "Black", alignment = "Left";
    private String message; // the failure shown by paint

    /**
     * Loads the data file and draws the items. hhc runs this on its loading thread.
     */
    public void start () {
        Dimension d = getSize ();
        width = d.width; height = d.height;
        loadDefaults (); setDefaultNames ();
        Vector<String> lines = new Vector<String> ();
        try {
            BufferedReader in = new BufferedReader (new InputStreamReader (new URL (getCodeBase (), dataFile).openStream (), "UTF-8"));
            for (String line = in.readLine (); line != null; line = in.readLine ()) lines.addElement (line);
            in.close ();
        } catch (Exception e) {
            showError (dataFile); return;
        }
        // each item is a group of lines: its text, then its link, which is also its status text
        int rows = getRows ();
        itemCount = (lines.size () + rows - 1) / rows;
        texts = new String [itemCount]; statusTexts = new String [itemCount];
        selectable = new boolean [itemCount]; flags = new int [itemCount];
        for (int i = 0; i < itemCount; i++) {
            texts [i] = lines.elementAt (i * rows);
            statusTexts [i] = i * rows + 1 < lines.size () ? lines.elementAt (i * rows + 1) : "";
            selectable [i] = statusTexts [i].length () > 0;
        }
        initRenderer ();
        invalid = false; layout ();
        ready = true; repaint ();
    }

    /**
     * Shown while the items are not ready or have failed.
     */
    public void paint (Graphics g) {
        g.drawString (invalid ? "Error: " + message : "Loading...", 4, height / 2 + 4);
    }

    /**
     * Change the text of an item.
     */
    public void setText (String text, int index, int selectable) {
        texts [index] = text;
        this.selectable [index] = selectable != 0;
        refresh ();
    }

    public void refresh () {
        layout (); repaint ();
    }

    public void setTextFont (String fontName) {
        textFont = fontName; refresh ();
    }

    public void setColour (String colourName) {
        colour = colourName; refresh ();
    }

    public void setTextColour (String colourName) {
        textColour = colourName; refresh ();
    }

    public void setAlignment (String code) {
        alignment = code; refresh ();
    }

    public String getAppletInfo () {
        return getClass ().getName ();
    }

    // A failure: paint shows the message in place of the items
    protected void showError (String message) {
        this.message = message; invalid = true;
        repaint ();
    }

    // The highlight of an item changes: show or clear its status text
    protected void highlight (int item, boolean over) {
        showStatus (over ? statusTexts [item] : "");
    }

    // An item is pressed: a selectable item opens its link
    protected void openItem (int item) {
        if (!selectable [item]) return;
        try {
            getAppletContext ().showDocument (new URL (getDocumentBase (), statusTexts [item]));
        } catch (Exception e) {}
    }

    // A press with a modifier shows the applet's info
    protected void showInfo () {
        showStatus (getAppletInfo ());
    }

    protected abstract void initRenderer ();
    protected abstract int getRows ();
    protected abstract int getIndent ();
    protected abstract boolean isBold ();
    protected abstract int getFontSize ();
    protected abstract int getSideInset ();
    protected abstract int getTopInset ();
    protected abstract int getLeftInset ();
    protected abstract boolean isFilled ();
    protected abstract int getStyle ();
    protected abstract int adjustItemWidth (int itemWidth);
    protected abstract int getItemHeight ();
    protected abstract int getGap ();
    protected abstract sx createStyle ();
    protected abstract boolean isRightToLeft ();
    protected abstract int adjustX (int xOld);
    protected abstract int getBorderWidth ();
    protected abstract int getStartOffset ();
    protected abstract int getPadding ();
    protected abstract void loadDefaults ();
    protected abstract void setDefaultNames ();
    protected abstract boolean hasBorder ();
}
