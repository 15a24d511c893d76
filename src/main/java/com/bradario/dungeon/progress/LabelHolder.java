package com.bradario.dungeon.progress;

/**
 * The label is protected, so subclasses may set it directly.
 */
public class LabelHolder{
    protected String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
