/*
 * Console demo of a listener callback: a Monster reports each change to its hp to one optional
 * listener, and MonsterUI's listener prints the value. main attaches the listener and deals random
 * damage until the monster dies, printing every step.
 */
package com.bradario.dungeon.tests;

import com.badlogic.gdx.math.MathUtils;

public class OberserverTest {
    static class Monster {
        static float MAX_HP = 100;

        float hp = MAX_HP;

        private Listener listener;

        public static class Listener {
            public void onHpChanged(float hp) {
            }
        }

        public boolean isDie() {
            // Dead below 1 rather than at 0, so a clamped hp of 0.5 already counts as dead.
            return hp < 1;
        }

        public void onHpChanged(float hp) {
            if (this.listener != null) {
                listener.onHpChanged(hp);
            }
        }

        public void receiveDamage(float damage) {
            // The clamp keeps hp within 0 to MAX_HP, and the listener is told after every hit,
            // even one that does not change the value.
            hp = MathUtils.clamp(hp - damage, 0f, MAX_HP);
            onHpChanged(hp);
        }

        public void setListener(Listener listener) {
            this.listener = listener;
        }
    }

    static class MonsterUI {
        public Monster.Listener monsterListener = new Monster.Listener() {
            @Override
            public void onHpChanged(float hp) {
                updateView(hp);
            }
        };

        private void updateView(float hp) {
            System.out.println("MonsterUI hp:" + hp);
        }
    }

    public static void main(String[] args) {
        Monster monster = new Monster();
        MonsterUI monsterUI = new MonsterUI();
        monster.setListener(monsterUI.monsterListener);

        while (!monster.isDie()) {
            // Each hit is an integer from 1 to 5, so from 100 hp the loop ends after at most 100
            // hits.
            monster.receiveDamage(MathUtils.random(1, 5));
        }
    }
}
