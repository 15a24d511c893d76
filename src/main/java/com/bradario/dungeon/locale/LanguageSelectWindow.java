/*
 * Overlay that shows one button per entry of the languages map, in insertion order. Clicking a
 * button passes that language code to selectLanguage, which stores it in GameData through
 * setPlayerName; Translator reads the current language back through getPlayerName. A Translator
 * must exist before this window is built, because the title is translated in the constructor.
 */
package com.bradario.dungeon.locale;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.debug.Fonts;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.r.hud2.OverlayPanel;
import com.bradario.dungeon.ui.LabeledIcon;
import com.bradario.dungeon.ui.overlay.OverlayManager;
import com.bradario.dungeon.util.ScreenNavigator;

public class LanguageSelectWindow extends OverlayPanel {


    public static String NAME = "LangSelectWindow";

    /**
     * Keys are the codes stored on selection; values are the labels shown on the buttons.
     */
    private static OrderedMap<String, String> languages = new OrderedMap<>();

    static {
        languages.put(Translator.ENGLISH, "English");
        languages.put(Translator.RUSSIAN, "Русский");
    }

    private Table languageTable = new Table();
    private GameData gameInstance = GameData.getInstance();

    public LanguageSelectWindow() {
        super(500, 650);
        this.setName(NAME);

        setHintVisible(false);


        setTitle(Translator.translate("select_language"));
        setTitlePosition(getWidth() / 2, getHeight() - 30, Align.top);


        for (String key : languages.keys()) {
            // The "OK" label is replaced at once by the language name.
            LabeledIcon button = new LabeledIcon("upgrade_btn", Fonts.buttonFont, "OK");
            button.setText(languages.get(key));
            button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The loop variable is captured, so each listener keeps its own language code.
                    selectLanguage(key);
                }
            });

            languageTable.add(button).pad(10).row();
        }

        languageTable.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        this.addActor(languageTable);
        // The window starts hidden.
        hide();
    }

    /**
     * After storing the code, the overlays are reset and an empty screen is shown.
     */
    public void selectLanguage(String lang) {
        gameInstance.setPlayerName(lang);
        OverlayManager.reset();
        ScreenNavigator.showEmptyScreen();
    }
}
