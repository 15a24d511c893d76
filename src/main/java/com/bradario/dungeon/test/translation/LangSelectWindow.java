/*
 * Language picker with no close button, so a choice is the way out. Each entry in langLabels gets
 * one button, whose click calls onSelect with that language code. onSelect stores the code in
 * GameManager, calls CommonUI.reset and returns to the menu.
 */
package com.bradario.dungeon.test.translation;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.common.SceneManager;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.dungeongame.UIWindow;

import java.util.Iterator;

public class LangSelectWindow extends UIWindow {
    public static String TAG=LangSelectWindow.class.getSimpleName();

    /**
     * Insertion-ordered, so buttons stack English first, then Russian; keys are Tr language codes
     * and values are captions written in that language.
     */
    private static OrderedMap langLabels = new OrderedMap();

    private Table langTable = new Table();
    private GameManager gameMan = GameManager.getInstance();

    static {
        langLabels.put(Tr.EN, "English");
        langLabels.put(Tr.RU, "Русский");
    }

    public LangSelectWindow() {
        super(500, 650);
        setName(TAG);
        setCloseButtonVisible(false);
        setTitleText(Tr.get("select_language"));
        setTitlePosition(getWidth() / 2, getHeight() - 30, Align.top);

        Iterator iterator = langLabels.keys().iterator();
        while (iterator.hasNext()) {
            // A fresh final variable per iteration lets each click listener keep its own code.
            final String langKey = (String) iterator.next();
            DarkButton btn = new DarkButton("upgrade_btn", LabelStyles.showcard_gothicoutline25, "OK");
            btn.setText((String) langLabels.get(langKey));
            btn.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    onSelect(langKey);
                }
            });
            langTable.add(btn).pad(10).row();
        }
        langTable.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        addActor(langTable);
        hide();
    }

    public void onSelect(String key) {
        // Set first: Tr.get reads the language from GameManager on every call, so any text
        // produced after this point uses the new choice.
        gameMan.setLang(key);

        CommonUI.reset();

        SceneManager.showMenu();
    }
}
