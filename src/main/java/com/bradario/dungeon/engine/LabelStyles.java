/*
 * Builds the shared label styles from fonts held by Assets, so create must run after those fonts
 * are available and before any field is read, since the fields stay null until then. Each font is
 * passed through DarkUtils.setUpCenterFontLetters, and the returned font is used. Several styles
 * share one font instance with different colors.
 */
package com.bradario.dungeon.engine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.bradario.dungeon.common.Colors;
import com.bradario.dungeon.common.DarkUtils;

public class LabelStyles {
    public static LabelStyle showcard_gothic25;
    public static LabelStyle showcard_gothicoutline15;
    public static LabelStyle showcard_gothicoutline20;
    public static LabelStyle showcard_gothicoutline25;
    public static LabelStyle showcard_gothicoutline50;
    public static LabelStyle endwindow_title25;
    public static LabelStyle endwindow_label25;
    public static LabelStyle yellowFont30;

    public static void create() {

        // These locals shadow the static fields of the same names, which is why the assignments
        // below qualify the fields with LabelStyles.
        BitmapFont showcard_gothic25, showcard_gothicoutline15, showcard_gothicoutline20, showcard_gothicoutline25, showcard_gothicoutline50;
        showcard_gothic25 = DarkUtils.setUpCenterFontLetters(Assets.getFont(AssetsEnum.SHOWCARD_GOTHIC25.toString()));
        showcard_gothicoutline15 = DarkUtils.setUpCenterFontLetters(Assets.getFont(AssetsEnum.SHOWCARD_GOTHICOUTLINE15.toString()));
        showcard_gothicoutline20 = DarkUtils.setUpCenterFontLetters(Assets.getFont(AssetsEnum.SHOWCARD_GOTHICOUTLINE20.toString()));
        showcard_gothicoutline25 = DarkUtils.setUpCenterFontLetters(Assets.getFont(AssetsEnum.SHOWCARD_GOTHICOUTLINE25.toString()));
        showcard_gothicoutline50 = DarkUtils.setUpCenterFontLetters(Assets.getFont(AssetsEnum.SHOWCARD_GOTHICOUTLINE50.toString()));

        // Markup lives in the font's data, so it applies to every style built from this font:
        // yellowFont30, showcard_gothicoutline25 and both end-window styles.
        showcard_gothicoutline25.getData().markupEnabled = true;

        // yellowFont30 is built from the outline 25 font tinted yellow; it has no local of the
        // same name, so it needs no qualifier.
        yellowFont30 = new LabelStyle(showcard_gothicoutline25, Color.YELLOW);
        LabelStyles.showcard_gothic25 = new LabelStyle(showcard_gothic25, Color.WHITE);
        LabelStyles.showcard_gothicoutline15 = new LabelStyle(showcard_gothicoutline15, Color.WHITE);
        LabelStyles.showcard_gothicoutline20 = new LabelStyle(showcard_gothicoutline20, Color.WHITE);
        LabelStyles.showcard_gothicoutline25 = new LabelStyle(showcard_gothicoutline25, Color.WHITE);
        LabelStyles.showcard_gothicoutline50 = new LabelStyle(showcard_gothicoutline50, Color.WHITE);
        LabelStyles.endwindow_title25 = new LabelStyle(showcard_gothicoutline25, Colors.END_WINDOW_TITLE);
        LabelStyles.endwindow_label25 = new LabelStyle(showcard_gothicoutline25, Colors.END_WINDOW_LABEL);
    }
}
