/*
 * Shows a hero's stats as name/value rows inside a fixed-size vertical ScrollPane, under a title
 * with a help icon. Rows are added one at a time with addOneStatElement. Each value label is kept
 * in statElements under its untranslated stat name, so callers can reach it later. clearElements
 * empties the map and the table together.
 */
package com.bradario.dungeon.home.heroes.widgets.props;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.common.Strings;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.translation.Tr;

public class PropsWidget extends DarkGroup {
    /**
     * Field initializers run after super(600, 400), so these sizes are based on whatever size that
     * constructor set.
     */
    public DarkImage back = UIBuilder.createStatsHolder(getWidth(),getHeight());
    public DarkLabel title = UIBuilder.createLabelWhite25Outline(Tr.get("hero_stats"));
    public DarkImage fullPropButton = new DarkImage(Strings.question_circle);

    private DarkImage titleBack = UIBuilder.createRewardCell(getWidth() - 60,60);
    private DarkImage tableBack = UIBuilder.createRewardCell(getWidth() - 40,getHeight() - 95);
    private Table table = new Table();
    private static float scrollBarW = 40;
    private ScrollPane scrollPane;


    private OrderedMap<String, StatElement> statElements = new OrderedMap<>();

    public PropsWidget() {
        super(600,400);

        titleBack.setPosition(getWidth()/2,getHeight(),Align.top);
        // The table area hangs 10 px below the bottom centre of the title strip.
        tableBack.setPosition(titleBack.getX(Align.bottom),titleBack.getY(Align.bottom) - 10,Align.top);
        title.setPosition(titleBack.getX(Align.center),titleBack.getY(Align.center),Align.center);
        // The help icon's left edge lines up with the title strip, and it is centred vertically on
        // the title.
        fullPropButton.setPosition(titleBack.getX(Align.left),title.getY(Align.center),Align.left);

        table.align(Align.top);
        table.setSize(tableBack.getWidth() + 200,tableBack.getHeight());
        scrollPane = new ScrollPane(table);
        scrollPane.setSize(tableBack.getWidth(),tableBack.getHeight());
        scrollPane.setPosition(tableBack.getX(Align.center),tableBack.getY(Align.center),Align.center);
        // Scrolling stops when input stops, without overscroll or smoothing, and the scroll bars
        // stay visible.
        scrollPane.setOverscroll(false,false);
        scrollPane.setFlingTime(-1);
        scrollPane.setSmoothScrolling(false);
        scrollPane.setFadeScrollBars(false);
        ScrollPane.ScrollPaneStyle style = scrollPane.getStyle();
        // Replaces the vertical knob with a square scrollBarW × scrollBarW image.
        style.vScrollKnob = UIBuilder.createScrollKnob(scrollBarW,scrollBarW);

        addActor(back);
        addActor(title);
        addActor(fullPropButton);
        addActor(scrollPane);
    }

    /**Add new element but do not clear opened.**/
    public void addOneStatElement(String name,int value,String sign){
        Label nameLabel = UIBuilder.createLabelWhiteOutline20(Tr.get(name));
        nameLabel.setAlignment(Align.left);
        DarkLabel label = UIBuilder.createLabelWhiteOutline20(value + sign);
        label.setAlignment(Align.right);

        // Negative bottom padding pulls each row 9 px closer to the next.
        table.row().padBottom(-9);
        table.add(nameLabel).minWidth(200).align(Align.left);
        table.add(label).minWidth(200).align(Align.right);

        statElements.put(name,new StatElement(label,value));
    }

    /**
     * Clears both containers so the map and the visible rows stay in step.
     */
    public void clearElements() {
        statElements.clear();
        table.clear();
    }

    /**
     * Returns the live map, so changes made through it affect this widget.
     */
    public OrderedMap<String, StatElement> getStatElements() {
        return statElements;
    }

    /**
     * Holds a row's value label and its numeric value; color is not assigned anywhere here.
     */
    public class StatElement{
        public Color color;
        public float value;
        public DarkLabel label;

        public StatElement(DarkLabel label, float value) {
            this.label = label;
            this.value = value;
        }
    }

}
