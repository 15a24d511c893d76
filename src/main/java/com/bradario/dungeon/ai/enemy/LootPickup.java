/*
 * Pickup that holds a WeaponModel and shows its icon, fitted within LIGHT_SIZE on each side,
 * together with a looping highlight animation tinted with the item's border colour and kept under
 * the icon every tick. setItem must run before tick, because it assigns the icon that the
 * highlight follows. Collecting adds the item to the wallet, sends message 4 on the entity and
 * removes the highlight, while selection sends message 5.
 */
package com.bradario.dungeon.ai.enemy;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.ui.AnimatedActor;
import com.bradario.dungeon.ui.UiImage;

public class LootPickup extends PickupBase {
    private static String LIGHT_ANIM = "light";
    private static float LIGHT_SIZE = 100;

    private WeaponModel item;
    private UiImage icon;
    private AnimatedActor highlight = AnimatedActor.create(AssetPaths.fxDir + "highlight_neutral");

    private void updateHighlight() {
        // Puts the highlight's bottom 20 units below the icon's bottom, centred on the icon
        // horizontally.
        highlight.setPosition(icon.getX(Align.center),icon.getY(Align.bottom) - 20,Align.bottom);
    }

    @Override
    public boolean collect() {
        GameData.getInstance().getWallet().addItem(item);
        entity.sendMessage(4, this);
        highlight.remove();
        return true;
    }

    public WeaponModel getItem() {
        return item;
    }

    public void setItem(WeaponModel item) {
        this.item = item;
        icon = iconHolder.getIcon();
        icon.setTextureName(item.getSlot());
        icon.shrinkToFit(LIGHT_SIZE, LIGHT_SIZE);
        highlight.setColor(item.getBorderColor());
        updateHighlight();
        Config.screen.stage.addActor(highlight);
        highlight.playAnim(LIGHT_ANIM, true);
        highlight.setVisible(true);
        // Runs after the highlight joins the stage, so the icon is drawn over it.
        icon.toFront();
    }

    @Override
    public void tick(float delta) {
        super.tick(delta);
        updateHighlight();
    }

    @Override
    protected void onSelected() {
        entity.sendMessage(5, this);
    }
}
