/*
 * Shows the popup for points that unlock something. Its title names the unlocked item when a
 * translation exists, and a green button, visible only once the point is captured, closes this
 * popup and the map. On each updateView the button's listeners are cleared and one handler is
 * attached. For ids containing "ps_", that handler also opens the passive abilities screen.
 */
package com.bradario.dungeon.test.map;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.db.Database;
import com.bradario.dungeon.db.data.ActiveSkillData;
import com.bradario.dungeon.db.data.PassiveSkillData;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.test.translation.Tr;

public class OpenWindow extends PointWindow {
    private DarkButton showButton = UIBuilder.createGreenButton(Tr.get("show"));

    public OpenWindow() {
        super(600, 400);
        addActor(showButton);
        // The show button sits centered on battleButton's position.
        showButton.setPosition(battleButton.getX(Align.center), battleButton.getY(Align.center), Align.center);
    }

    private void hideWindowAndMap() {
        hide();
        MainMenuController.ins().mapController.hide();
    }

    @Override
    public void updateView() {
        super.updateView();
        title.setText(Tr.get("open_window_name"));

        PointModel point = model;
        String openType = point.getWhatOpen();
        // Any id containing "ps_" is treated as a passive skill, and every other id as an active
        // skill.
        final boolean psOpened = openType.contains("ps_");

        // When openType has no translation, the plain title set above stays.
        if (Tr.has(openType)) {
            title.setText(Tr.get("open_window_name") + ": " + Tr.get(openType));
        }

        // Cleared so that repeated updateView calls do not stack click handlers.
        showButton.clearListeners();
        if (psOpened) {
            final PassiveSkillData data = Database.get(PassiveSkillData.class, openType);
            showButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    hideWindowAndMap();
                    MainMenuController.ins().passiveAbilitiesController.show();
                }
            });
        } else {
            final ActiveSkillData data = Database.get(ActiveSkillData.class, openType);
            showButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    hideWindowAndMap();
                }
            });
        }

        // An uncaptured point shows no button.
        showButton.setVisible(point.isCaptured());
    }
}
