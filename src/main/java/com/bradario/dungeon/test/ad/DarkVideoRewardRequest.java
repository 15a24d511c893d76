/*
 * A base class for a rewarded-video request whose callbacks a subclass overrides. The callOn
 * methods post onClose, onReward and onVideoLoaded through Gdx.app.postRunnable, so those
 * overrides run on the libGDX render thread and not on the thread that calls them. The valid flag
 * is cleared by cancel and set again by reset.
 */
package com.bradario.dungeon.test.ad;

import com.badlogic.gdx.Gdx;
import com.bradario.dungeon.common.DarkUtils;

public class DarkVideoRewardRequest {
    /**
     * These constants name the two values of the isSuccess flag passed to callOnVideoLoaded.
     */
    public final static boolean STATUS_SUCCESS = true;
    public final static boolean STATUS_FAILED = false;

    private boolean valid = true;

    public DarkVideoRewardRequest(){
        DarkUtils.log("video_reward_request_create");
    }

    public String getRewardId() {
        // Returns the literal text "NULL", not a null reference.
        return "NULL";
    }

    public void cancel(){
        DarkUtils.log("video_reward_request_cancel");
        valid = false;
    }

    public boolean isValid() {
        return valid;
    }

    public void reset(){
        valid = true;
    }

    public void callOnClose(){
        Gdx.app.postRunnable(this::onClose);
    }

    public void callOnReward(){
        Gdx.app.postRunnable(this::onReward);
    }

    public void callOnVideoLoaded(boolean isSuccess){
        Gdx.app.postRunnable(()->{
            onVideoLoaded(isSuccess);
        });
    }

    public boolean canShowVideoAsSoonAsLoaded(){
        return false;
    }

    // override
    protected void onClose(){

    }

    // override
    protected void onReward(){

    }

    // override
    protected void onVideoLoaded(boolean isSuccess){

    }

}
