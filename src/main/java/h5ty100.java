/**
 * Item list applet with its fixed layout and style settings.
 */
public final class h5ty100 extends hhc {
    /**
    * Change the text of an item.
    */
    public final void setText (String text, int index, int selectable) {
        // Passes the call through unchanged; the override exists only to make it final.
        super.setText (text, index, selectable);
    }
    /**
     * Refresh the container on request 
     */
    public final void refresh () {
        super.refresh();
    }
    /**
     * Change the label font 
     */
    public final void setTextFont (String fontName) {
        super.setTextFont (fontName);
    }
    /**
     * Set the colour of items 
     */
    public final void setColour (String colourName) {
        super.setColour (colourName);
    }
    /**
     * Change the text colour 
     */
    public final void setTextColour (String colourName) {
        super.setTextColour (colourName);
    }
    /**
     * Set text alignment.
     * @param code text alignment code
     */
    public final void setAlignment (String code) {
        super.setAlignment (code);
    }
    /** Number of lines in a group */
    protected final int getRows() {
        return 2;
    }
    /**
     * Left indent for nodes
     */
    protected final int getIndent() {
        return 0;
    }
    /** Maximum visible levels without scrolling */
    protected final int getMaxLines() {
        return 4;
    }
    /** Default font is bold */
    protected final boolean isBold() {
        return true;
    }
    /**
     * Default font size
     */
    protected final int getFontSize() {
        return 24;
    }
    /**
     * Side inset.
     */
    protected final int getSideInset() {
        // hhc.paint uses this as the horizontal inset, so with width 200 the content clip runs
        // from x 1 to 199.
        return 1;
    }

    /**
     * Top inset.
     */
    protected final int getTopInset() {
        // hhc.paint uses this as the vertical inset, so 0 keeps the full height inside the clip.
        return 0;
    }

    /**
     * Left inset.
     */
    protected final int getLeftInset() {
        return 0;
    }

    /**
     * Fill items with this graphic design
     */
    protected final boolean isFilled() {
        return true;
    }

    /**
     * Default style index
     */
    protected final int getStyle() {
        return 0;
    }

    /**
     * Add this size to user item
     */
    protected final int adjustItemWidth(int itemWidth) {
        // Every item is widened by a fixed 12 pixels, so an item width of 80 becomes 92.
        return itemWidth + 12;
    }

    /**
     * Standard item height
     */
    protected final int getItemHeight() {
        return 18;
    }

    /**
     * Gap between nodes 
     */
    protected final int getGap() {
        return 1;
    }

    /**
     * Style used to draw the items.
     */
    protected final sx createStyle () {
        return new s24();
    }

    /**
     * Direction layout
     */
    protected final boolean isRightToLeft() {
        return false;
    }

    /**
     * Horizontal position adjustment
     */
    protected final int adjustX(int xOld) {
        return xOld;
    }

    /**
     * Width of the border
     */
    protected final int getBorderWidth() {
        return 2;
    }

    /**
     * Start offset
     */
    protected final int getStartOffset() {
        return 0;
    }

    /**
     * outer padding
     */
    protected final int getPadding() {
        return 8;
    }

    /**
     * Name of the data file
     */
    protected final void loadDefaults () {
        dataFile = "h5ty100.txt";
    }
    /**
     * Default colour and text font names
     */
    protected final void setDefaultNames () {
        colour = "Aqua-R";
        textFont = "Carousel";
    }
    /**
     * Items have a border
     */
    protected final boolean hasBorder () {
        return true;
    }
    /**
     * Overrides hhc.initOrientation, which hhc.initRenderer calls before it hands the flag to the
     * renderer. False gives a horizontal row that scrolls sideways.
     */
    protected final void initOrientation () {
        vertical = false;
    }
}
