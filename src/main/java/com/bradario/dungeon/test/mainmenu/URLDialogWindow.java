/*
 * Reuses the rating dialog as a yes/no prompt for a web address: yes opens the stored URL through
 * Gdx.net and hides the dialog, and no just closes it.
 */
package com.bradario.dungeon.test.mainmenu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.test.rating.RatingWindow;

public class URLDialogWindow extends RatingWindow {
    public static String TAG = "URLDialogWindow";
    private String URL;
    private String question;

    private ClickListener yesListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {

            Gdx.net.openURI(URL);
            hide();
        }
    };

    public URLDialogWindow(){
        super();
        // The inherited no listeners are dropped and replaced by a plain close, so declining does
        // nothing else.
        no.clearListeners();
        DarkUtils.addCloseListener(no,this);
    }

    public void show(String question, String url) {
        this.question = question;
        URL = url;
        super.show();
    }

    @Override
    protected void showFirstStep() {
        never.setVisible(false);
        later.setVisible(false);
        yes.setVisible(true);
        no.setVisible(true);
        text.setText(question);

        // Clearing first leaves yesListener as the only handler, even after repeated shows.
        yes.clearListeners();
        yes.addListener(yesListener);
        // Buttons sit at a quarter and three quarters of the width, 30 up; for a 400-wide window
        // that is x 100 and x 300.
        no.setPosition(getWidth()*0.25f, 30, Align.bottom);
        yes.setPosition(getWidth()*0.75f, 30, Align.bottom);
        updateCatAndYesBtnPosition();
    }
}
