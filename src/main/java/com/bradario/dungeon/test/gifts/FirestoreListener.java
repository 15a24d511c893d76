package com.bradario.dungeon.test.gifts;

import com.badlogic.gdx.utils.d_2;

/**
 * Слушатель для обработки полученных подарков из Firebase Firestore.
 */
public class FirestoreListener {

    /**
     * Обработать полученные из Firestore подарки.
     *
     * @param gifts список подарков пользователю
     */
    public void onGiftsReceived(d_2 gifts) {

    }
}
