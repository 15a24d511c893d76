/*
 * Builds a 128-high row for one gift: a reward frame, an equip slot showing the item on the left,
 * a Get button on the right and a NEW sticker. init picks a reward action by gift type through
 * three protected hooks and attaches the click listener from a fourth; in this class all four do
 * nothing, and subclasses such as FirestoreGiftWidget fill them in.
 */
package com.bradario.dungeon.test.gifts;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.home.heroes.widgets.equip.EquipSlot;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.newinventory.InventoryModel;
import com.bradario.dungeon.test.thinggenerator.ThingGenerator;
import com.bradario.dungeon.test.translation.Tr;

/**
 * Класс для создания виджета с описанием подарка пользователю.
 * Параметры:
 * 1. ширина
 * 2. gift
 * 3. giftsController
 */
public class GiftWidget extends DarkGroup {

    private EquipSlot equipSlot;
    private DarkImage frame;
    public DarkButton getBtn;
    protected ThingModel thingModel;
    protected Gift gift;
    protected InventoryModel inventory;
    /**
     * Holds the action for the gift's type; subclasses pass it on, for example as the callback to
     * ActionResolver.removeGift.
     */
    protected Runnable runnable; // Runnable для кнопки
    protected GiftsController giftsController;
    private Sticker sticker;

    public GiftWidget(float width, Gift gift, GiftsController giftsController) {
        super(width, 128f);
        getBtn = new DarkButton("upgrade_btn", LabelStyles.showcard_gothicoutline25, Tr.get("get"));
        inventory = GameManager.getInstance().getInventoryModel();
        equipSlot = new EquipSlot("", 128f, 128f);
        this.gift = gift;
        this.giftsController = giftsController;
        frame = UIBuilder.createRewardCell(width - 50f, 128f);
        UIBuilder.setPositionToActorCenter(frame, this);

        equipSlot.setPosition(frame.getX(Align.left), frame.getY(Align.center), Align.left);

        getBtn.setPosition(frame.getX(Align.right) - 10, frame.getY(Align.center), Align.right);

        sticker = Sticker.RedSticker25("NEW", 80, 40);
        sticker.setPosition(equipSlot.getX(Align.right), equipSlot.getY(Align.top) - 10, Align.topLeft);

        addActor(frame);
        addActor(equipSlot);
        addActor(getBtn);
        addActor(sticker);

        // init runs inside this constructor, so overridden hooks execute before a subclass's own
        // fields are assigned; they must read such fields at run or click time, as
        // FirestoreGiftWidget does with clickRunnable.
        init(gift);
    }

    private void init(Gift gift) {
        // The NEW mark shows on the widget built now and is then cleared on the gift, so later
        // rebuilds show the gift without the sticker.
        sticker.setVisible(gift.isNew);
        if (gift.isNew)
            gift.isNew = false;

        //  если type =coin, то это монета
        if (gift.type.contains(Gift.TYPE_COIN)) {
            runnable = coinRunnable(this);
        } else {
            // если type =material, то это материал
            // если type!=material |  coin, то это thing или equip
            thingModel = null;
            // Types are matched by substring; coins leave thingModel null, materials get a model
            // by id alone, and any other type is generated with the gift's grade.
            if (gift.type.contains(Gift.TYPE_MATERIAL)) {
                thingModel = ThingModel.create(gift.thingId);
                runnable = materialRunnable(this);
            }
            // equip
            else {
                thingModel = ThingGenerator.create().Id(gift.thingId).Grade(gift.grade).build();
                runnable = thingRunnable(this);
            }
        }

        // Adds a new listener each time init runs; init is called once per widget, from the
        // constructor.
        getBtn.addListener(getBtnCLickListener());

        equipSlot.ShowItem(thingModel);
    }

    protected Runnable coinRunnable(GiftWidget widget) {
        return () -> {

        };
    }

    protected ClickListener getBtnCLickListener() {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
            }
        };
    }

    protected Runnable materialRunnable(GiftWidget widget) {
        return () -> {

        };
    }

    protected Runnable thingRunnable(GiftWidget widget) {
        return () -> {

        };
    }
}
