/*
 * Answers remote-config lookups from a local map that init fills once, when getRemoteConfig first
 * creates the instance. Each getter casts the stored Object. A missing key returns null, and
 * unboxing it for boolean, double or int throws NullPointerException; a value of the wrong boxed
 * type throws ClassCastException.
 */
package com.bradario.dungeon.engine;

import com.bradario.dungeon.test.IRemoteConfig;
import com.bradario.dungeon.test.monetization.FullAdController;
import com.bradario.dungeon.test.monetization.VideoBitcoinsController;
import com.bradario.dungeon.test.monetization.VideoHashesController;

import java.util.HashMap;

public class FakeRemoteConfig implements IRemoteConfig {
  private static FakeRemoteConfig instance;
  private HashMap<String, Object> map = new HashMap<>();

  /**
   * init runs right after creation, so every caller of this method sees the filled map.
   */
  public static FakeRemoteConfig getRemoteConfig() {
    if (instance == null) {
      instance = new FakeRemoteConfig();
      instance.init();
    }
    return instance;
  }

  @Override
  public boolean getBoolean(String key) {
    return (boolean) map.get(key);
  }

  @Override
  public double getDouble(String key) {
    return (double) map.get(key);
  }

  @Override
  public int getInt(String key) {
    return (int) map.get(key);
  }

  @Override
  public String getString(String key) {
    return (String) map.get(key);
  }

  public void init() {
    map.put("res_count", 3);
    map.put("roulette_battle_count", 5);

    // The factor values are stored as Double so that getDouble's cast succeeds; an Integer here
    // would throw ClassCastException.
    map.put(VideoHashesController.FACTOR_KEY, 1D);
    map.put(VideoBitcoinsController.FACTOR_KEY, 1D);
    map.put(FullAdController.AD_ENTER_COUNT_KEY, 3);
    map.put("hash_purchase3",10000);
    map.put("hash_purchase2",2000);
    map.put("hash_purchase1",600);
    map.put("hash_purchase0",200);

    // Stored as the int 300, so it must be read with getInt.
    map.put("videoman_time",5 * 60);

  }
}
