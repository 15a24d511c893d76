/*
 * Collects display settings for a text label. Bounds and text come from the constructor, alongside
 * font size, hint, wrapping, bold, italic, underline, visibility, enabled state and horizontal and
 * vertical alignment. Every field other than spacing, text and bounds has a setter, and no field
 * has a getter.
 */
package ui.layout;

import com.badlogic.gdx.math.Rectangle;

public class LabelOptions extends t.f_2 {
    private float spacing = 0;
    private String text = "";
    private int fontSize = 16;
    private String hint = "";
    private Rectangle bounds;
    private boolean wrap = false;
    private boolean bold = false;
    private boolean italic = false;
    private boolean underline = false;
    private boolean visible = true;
    private boolean enabled = true;
    /**
     * Alignments are free-form strings that start as "left" and "top", and setAlign and setValign
     * store any value without a check.
     */
    private String align = "left";
    private String valign = "top";

    public LabelOptions(float x,float y, float width, float height,String text) {
        bounds = new Rectangle(x,y,width, height);
        this.text = text;
    }

    public void setWrap(boolean wrap) {
        this.wrap = wrap;
    }
    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public void setValign(String valign) {
        this.valign = valign;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
