/*
 * Base controller for a main-menu button that offers a rewarded video. The constructor reads the
 * reward factor from remote config, builds the button and its confirm dialog, and registers with
 * VideoManager. VideoManager calls back onVideoLoadStart and onVideoLoadEnd, which disable the
 * button while a video loads and restore its text afterwards. Pressing the button opens the
 * dialog, and confirming calls ShowVideoRequest, which subclasses override, then hides the button.
 * Subclasses supply the id, text and factor key through the protected getters.
 */
package com.bradario.dungeon.test.monetization;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.FakeRemoteConfig;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.ext.ScaleTargetClickListener;
import com.bradario.dungeon.home.mainmenu.MainMenuUI;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.IRemoteConfig;
import com.bradario.dungeon.test.newinventory.BuyDialogWindow;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.test.ui.ButtonWithPrice;
import com.bradario.dungeon.test.videomanager.IVideoLoader;
import com.bradario.dungeon.test.videomanager.VideoManager;
import com.bradario.dungeon.tutorial.TutorialController;

import game.deck.Card;

public class VideoBtnController implements IVideoLoader {
    public ButtonWithPrice btn = new ButtonWithPrice(true);
    public BuyDialogWindow buyDialogWindow = new BuyDialogWindow();
    public GameManager gameManager = GameManager.getInstance();

    /**
     * Stays at 1 when no remote config is available.
     */
    private float factor = 1f;
    protected Card rewardCard;

    /**
     * FetchRemote must run before init, because init reads getButtonText, which in subclasses
     * depends on the factor. These overridable calls run before the subclass constructor body, so
     * at that point they can rely only on static subclass state and the factor.
     */
    public VideoBtnController(String iconName) {
        FetchRemote();
        init(iconName);
        VideoManager.add(this);
    }

    private void FetchRemote() {
        IRemoteConfig remoteConfig = FakeRemoteConfig.getRemoteConfig();
        if (remoteConfig != null) {
            factor = (float) remoteConfig.getDouble(getFactorKey());
        }
    }

    private void init(String iconName) {
        String text = getButtonText();
        btn.setIcon(iconName);
        btn.setPriceText(text);
        btn.addListener(new ScaleTargetClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The dialog shows the text captured when init ran, not a fresh getButtonText
                // result.
                buyDialogWindow.show(Tr.get("videoman_info"), iconName, text);
            }
        });

        buyDialogWindow.yes.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ShowVideoRequest();
                buyDialogWindow.hide();
                btn.setVisible(false);
            }
        });
    }

    protected void ShowVideoRequest() {
    }

    protected void RequestVideo() {
        VideoManager.loadVideo();
    }

    protected String getButtonId() {
        return "";
    }

    protected String getButtonText() {
        return "";
    }

    protected float getFactor() {
        return factor;
    }

    protected String getFactorKey() {
        return "";
    }

    @Override
    public String getId() {
        return getButtonId();
    }

    @Override
    public void onVideoLoadEnd(boolean result) {
        btn.setEnabled(result);
        // On failure the button stays disabled and shows the no-video text instead of the reward
        // amount.
        String message = result ? getButtonText() : Tr.get("no_video");
        btn.setPriceText(message);
    }

    @Override
    public void onVideoLoadStart() {
        btn.setEnabled(false);
        btn.setPriceText(Tr.get("loading"));
    }

    public void setup(MainMenuUI ui, float x, int alignment) {
        buyDialogWindow.setPosition(DarkStage.halfW, DarkStage.halfH, Align.center);

        btn.setPosition(DarkStage.halfW + x, 25, alignment);
        btn.setVisible(!TutorialController.lessState(3));
        ui.addActor(btn);
    }
}
