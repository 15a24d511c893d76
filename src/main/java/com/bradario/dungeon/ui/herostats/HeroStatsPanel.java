/*
 * A 600x400 panel with a header band that holds the title and a hero image, and a framed scroll
 * area below it that lists named stat values. addStat appends a table row and also records the
 * value label and the number in an ordered map keyed by the stat key, so callers can reach rows
 * through getRows. clearStats empties the map and the table together so they stay in step.
 */
package com.bradario.dungeon.ui.herostats;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.util.StringKeys;

public class HeroStatsPanel extends BaseGroup {
    private static float knobSize = 40;
    /**
     * Field initializers run after super(600, 400), so getWidth() and getHeight() here already
     * return 600 and 400. The background is 600x400, the header frame 540x60 and the body frame
     * 560x305.
     */
    public UiImage background = UiFactory.createStatsHolder(getWidth(), getHeight());
    public InteractiveLabel titleLabel = UiFactory.createLabel(Translator.translate("hero_stats"));
    public UiImage heroImage = new UiImage(StringKeys.questionCircleKey);
    private UiImage bottomBar = UiFactory.createFrame(getWidth() - 60, 60);
    private UiImage topBar = UiFactory.createFrame(getWidth() - 40, getHeight() - 95);
    private Table statsTable = new Table();

    private OrderedMap<String, StatRow> rows = new OrderedMap<>();

    private ScrollPane scrollPane;

    public HeroStatsPanel() {
        super(600, 400);

        // Worked layout: the header spans y 340 to 400. The body frame's top is 10 px below it, at
        // 330, and with a height of 305 its bottom is at 25. The title is centred in the header,
        // and the image sits at the header's left edge, x = 30.
        bottomBar.setPosition(getWidth() / 2, getHeight(), Align.top);
        topBar.setPosition(bottomBar.getX(Align.bottom), bottomBar.getY(Align.bottom) - 10, Align.top);
        titleLabel.setPosition(bottomBar.getX(Align.center), bottomBar.getY(Align.center), Align.center);
        heroImage.setPosition(bottomBar.getX(Align.left), titleLabel.getY(Align.center), Align.left);

        statsTable.align(Align.top);

        // The table is 200 px wider than the frame it scrolls inside. Its rows are top-aligned so
        // that short lists start at the top.
        statsTable.setSize(topBar.getWidth() + 200, topBar.getHeight());

        scrollPane = new ScrollPane(statsTable);
        scrollPane.setSize(topBar.getWidth(), topBar.getHeight());
        scrollPane.setPosition(topBar.getX(Align.center), topBar.getY(Align.center), Align.center);
        scrollPane.setOverscroll(false, false);
        // Fling, overscroll, smooth scrolling and fading are disabled, so the list moves exactly
        // with the drag and the knob stays visible.
        scrollPane.setFlingTime(-1);
        scrollPane.setSmoothScrolling(false);
        scrollPane.setFadeScrollBars(false);
        ScrollPane.ScrollPaneStyle style = scrollPane.getStyle();
        style.vScrollKnob = UiFactory.createScrollKnob(knobSize, knobSize);

        addActor(background);
        addActor(titleLabel);
        addActor(heroImage);
        addActor(scrollPane);
    }

    /**
     * The name comes from the translator and the value label shows statValue followed by percent,
     * for example 15 and "%" gives "15%". A negative bottom padding of -9 pulls each row 9 px
     * closer to the next. Each column is at least 200 px wide. A repeated statKey adds another
     * visible row, while the map keeps only the latest StatRow for that key.
     */
    public void addStat(String statKey, int statValue, String percent) {
        Label statNameLabel = UiFactory.createLargeLabel(Translator.translate(statKey));
        statNameLabel.setAlignment(Align.left);

        InteractiveLabel statValueLabel = UiFactory.createLargeLabel(statValue + percent);
        statValueLabel.setAlignment(Align.right);

        statsTable.row().padBottom(-9);
        statsTable.add(statNameLabel).minWidth(200).align(Align.left);
        statsTable.add(statValueLabel).minWidth(200).align(Align.right);

        rows.put(statKey, new StatRow(statValueLabel, statValue));
    }

    public OrderedMap<String, StatRow> getRows() {
        return rows;
    }

    public void clearStats() {
        rows.clear();
        statsTable.clear();
    }

    /**
     * Holds the label that displays a stat and the number it was created with. The int from
     * addStat is stored as a float.
     */
    public class StatRow {
        public InteractiveLabel valueLabel;
        public float amount;

        public StatRow(InteractiveLabel valueLabel, float amount) {
            this.valueLabel = valueLabel;
            this.amount = amount;
        }
    }

}
