package com.bradario.dungeon.test.gifts;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.test.GameManager;

import java.util.Iterator;

public class FirestoreProvider {
    private GiftsController giftsController;
    private Runnable getGiftsRunnable ;

    public FirestoreProvider(GiftsController giftsController) {
        getGiftsRunnable = () -> {
            // A new listener is registered before every request.
            ActionResolver.setDatabaseListener(createFirestoreListener());
            ActionResolver.getGifts();
        };
        this.giftsController = giftsController;
    }

    private FirestoreListener createFirestoreListener() {
        return new FirestoreListener() {


            @Override
            public void onGiftsReceived(Array gifts) {
                // The listener may be called off the render thread, so the queue and UI updates
                // are posted to it.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        Iterator iterator = gifts.iterator();
                        while (iterator.hasNext()) {
                            // Every received element must be a FirestoreGift.
                            FirestoreGift gift = (FirestoreGift) iterator.next();
                            GameManager.getInstance().addGift(gift);
                        }
                        giftsController.checkGifts(true);
                    }
                });
            }
        };
    }

    public boolean connected(){
        return ActionResolver.isSignIn();
    }

    public void requestGifts(){
        // Gifts are fetched only if the time request succeeds; on failure nothing happens.
        giftsController.checkInternet(getGiftsRunnable);
    }
}
