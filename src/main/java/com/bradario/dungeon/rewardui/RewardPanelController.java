package com.bradario.dungeon.rewardui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.items.ItemFactory;

/**
 * Управляет настройками, необходимыми для представления наград.
 * Позволяет как добавлять, так и заменять предметы в существующем диалоге.
 *
 */
public class RewardPanelController {
    /**
     * One dialog per controller, reused for every show; its OK handler is rebuilt each time it is
     * shown.
     */
    public RewardDialog dialog = new RewardDialog();
    private Array<f.c.a.a> items = new Array<>();
    public Callback callback;

    public RewardPanelController() {

    }

    // Добавляет предметы в текущий список и обновляет диалог
    public RewardPanelController addItems(Array<f.c.a.a> items) {
        // Shows the dialog right away with everything collected so far.
        for (f.c.a.a item : items) {
            this.items.add(item);
        }
        bindCloseListener();

        return this;
    }

    // Добавляет предметы из массива и обновляет диалог
    public RewardPanelController addItemArray(f.c.a.a... items) {
        for (f.c.a.a item : items) {
            this.items.add(item);
        }
        bindCloseListener();

        return this;
    }

    // Добавляет награды (WeaponModel) в список предметов
    public RewardPanelController addEntries(WeaponModel... entries) {
        // Unlike the other add methods this only collects; nothing is shown until
        // bindCloseListener runs. Materials keep their count, other entries their grade.
        for (WeaponModel entry : entries) {
            if (entry.isMaterial()) {
                this.items.add(
                        ItemFactory.createMaterial(entry.getId(),
                                entry.getCount()));
            } else {
                this.items.add(
                        ItemFactory.createItemWithGrade(entry.getId(),
                                entry.getGrade()));
            }
        }
        return this;
    }

    // Сбрасывает текущие настройки контроллера (список предметов и callback)
    public RewardPanelController reset() {
        // Leaves the dialog and its table as they are; the next show rebuilds the table.
        items.clear();
        callback = null;
        return this;
    }

    // Устанавливает callback, который вызывается при подтверждении
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    // Устанавливает заголовок диалога
    public RewardPanelController setTitle(String title) {
        dialog.setTitle(title);
        return this;
    }

    // Показывает диалог с наградами и привязывает слушатель для кнопки "Ок"
    public void bindCloseListener() {
        dialog.showRewards(items);
        // Cleared first so repeated shows leave exactly one click handler.
        dialog.okButton.clearListeners();
        dialog.okButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Read at click time, so a callback set after showing still applies; it runs
                // before the dialog hides.
                if (callback != null) callback.onConfirm();
                dialog.hide();
            }
        });
    }

    // Заменяет текущий список предметов новыми из массива и обновляет диалог
    public void replaceItems(Array<f.c.a.a> items) {
        this.items.clear();
        addItems(items);
        bindCloseListener();
    }

    // Заменяет текущий список предметов новыми из массива и обновляет диалог
    public void replaceItemArray(f.c.a.a... items) {
        this.items.clear();
        addItemArray(items);
        bindCloseListener();
    }

    // Заменяет текущий список наград новыми из массива и обновляет диалог
    public void replaceEntries(WeaponModel... entries) {
        this.items.clear();
        addEntries(entries);
        bindCloseListener();
    }

    // Обработчик события подтверждения
    public static class Callback {
        /**
         * Subclasses override onConfirm; the base version throws a NullPointerException when OK is
         * pressed.
         */
        public void onConfirm() {
            throw null;
        }
    }
}
