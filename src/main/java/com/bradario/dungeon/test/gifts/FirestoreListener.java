package com.bradario.dungeon.test.gifts;

import com.badlogic.gdx.utils.Array;

/**
 * Слушатель для обработки полученных подарков из Firebase Firestore.
 */
public class FirestoreListener {

    /**
     * Обработать полученные из Firestore подарки.
     *
     * @param gifts список подарков пользователю
     */
    public void onGiftsReceived(Array gifts) {

    }
}
