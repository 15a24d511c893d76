/*
 * Stores and restores a control's centre, alignment and scale as separate float entries in the
 * game's FlatKeeper, under keys made by appending a suffix to a tag.
 */
package com.bradario.dungeon.test.settings;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.utils.FlatKeeper;

public class PositionSaver {
     public static final String X = "_x", Y = "_y", ALIGN = "align", SCALE = "_scale";


     public static ImageStats loadPosition(String tag) {
          FlatKeeper keeper = GameManager.getInstance().getKeeper();
          
          // Any key not present stays 0; a missing scale gives 0, which ImageStats.isValid
          // rejects, and that is how callers tell that nothing was saved.
          float x = 0, y = 0, align = 0, scale = 0;
          
          if(keeper.floatMap.containsKey(tag + X)){
               x = keeper.loadFloat(tag + X, x);
          }

          if(keeper.floatMap.containsKey(tag + Y)){
               y = keeper.loadFloat(tag + Y, y);
          }
          if(keeper.floatMap.containsKey(tag + SCALE)){
               scale = keeper.loadFloat(tag + SCALE, scale);
          }
          // With the tag moveButton, the keys read are moveButton_x, moveButton_y,
          // moveButton_scale and moveButtonalign; the alignment is kept as a float and cast back
          // to int.
          if(keeper.floatMap.containsKey(tag +ALIGN)){
               align = keeper.loadFloat(tag + ALIGN, align);
          }
          return new ImageStats(scale, x, y, (int) align);
     }

     public static void savePosition(Actor actor, String tag) {
          FlatKeeper keeper = GameManager.getInstance().getKeeper();

          // The centre is saved together with Align.center, and only scaleX is kept, so restoring
          // centres the actor on the saved point and applies one uniform scale.
          keeper.saveFloat(tag + X, actor.getX(Align.center));
          keeper.saveFloat(tag + Y, actor.getY(Align.center));
          keeper.saveFloat(tag + ALIGN, Align.center);
          keeper.saveFloat(tag + SCALE, actor.getScaleX());
     }

     public static void loadPosition(Actor actor, String tag) {
          ImageStats stats = loadPosition(tag);
          // The actor is left unchanged when no valid scale was stored for the tag.
          if (stats.isValid()) stats.setTo(actor);
     }
}
