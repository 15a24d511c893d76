/*
 * Base view for one gift row: a framed strip with the item icon at the left, a claim button at the
 * right and a NEW badge beside the icon. The constructor lays these out and then calls setup,
 * which picks the item and the claim runnable from the gift's type through the factory methods.
 * The base versions of those methods throw, so a subclass must override them. Those overrides run
 * before the subclass's own fields are initialised.
 */
package com.bradario.dungeon.gifts;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Fonts;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.game.items.ItemFactory;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.popups.VideoInventory;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.inventory.ItemSlot;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.LabeledIcon;
import com.bradario.dungeon.ui.UiImage;

/*
* View for one gift row manages all gift types in the same manner
* */
public class GiftRow extends BaseGroup {
    public LabeledIcon claimButton = new LabeledIcon("upgrade_btn",
            Fonts.large,
            Translator.translate("get"));
    protected VideoInventory profile = GameData.getInstance().getWallet();
    protected WeaponModel item;
    protected Gift gift;
    protected GiftsMenu menu;
    protected Runnable action;
    private UiImage container;
    private ItemSlot icon = new ItemSlot("", 128, 128);
    private TextBadge badge;

    public GiftRow(float width, Gift gift, GiftsMenu menu) {
        super(width, 128);
        this.gift = gift;
        this.menu = menu;

        // The frame is 50 units narrower than the row and centred in it, leaving 25 on each side.
        container = UiFactory.createFrame(width - 50, 128);
        UiFactory.centerOn(container, this);

        icon.setPosition(container.getX(Align.left), container.getY(Align.center), Align.left);
        claimButton.setPosition(container.getX(Align.right) - 10, container.getY(Align.center), Align.right);
        badge = TextBadge.createLarge("NEW", 80, 40);
        badge.setPosition(icon.getX(Align.right), icon.getY(Align.top) - 10, Align.topLeft);


        addActor(container);
        addActor(icon);
        addActor(claimButton);
        addActor(badge);

        setup(gift);
    }

    private void setup(Gift gift) {
        // The badge shows only the first time a row is built for this Gift object; clearing isNew
        // here hides it on later rebuilds.
        badge.setVisible(gift.isNew);
        if (gift.isNew) {
            gift.isNew = false;
        }

        // The type is matched by substring, and "coin" is tested first, so a type containing both
        // words takes the coin path. Coin gifts leave item null, so the icon is bound to null.
        if (gift.type.contains("coin")) {
            action = createCoinAction(this);
        } else {
            item = null;

            if (gift.type.contains("material")) {
                item = WeaponModel.create(gift.thingId);
                action = createMaterialAction(this);
            } else {
                ItemFactory.Builder builder = ItemFactory.builder();
                builder.setId(gift.thingId);
                builder.setGrade(gift.grade);
                this.item = builder.build();

                action = createDefaultAction(this);
            }
        }

        claimButton.addListener(createClickListener());
        icon.bindItem(item);
    }

    protected Runnable createCoinAction(GiftRow row) {
        throw new NullPointerException();
    }

    protected ClickListener createClickListener() {
        throw new NullPointerException();
    }

    protected Runnable createMaterialAction(GiftRow row) {
        throw new NullPointerException();
    }

    protected Runnable createDefaultAction(GiftRow row) {
        throw new NullPointerException();
    }
}
