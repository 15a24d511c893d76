package com.bradario.dungeon.engine;

import com.bradario.dungeon.ext.HashPools;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * Base behavior where every hook is empty. Subclasses override only the hooks they use.
 */
public class Behavior implements BehaviorInterface, HashPools.Poolable {
    /**
     * remove() goes through this field, so it throws NullPointerException on a behavior that isn't
     * attached.
     */
    public GameObject go;
    public boolean needStart = true;
    public boolean active = true;

    /**
     * Вызывается, когда поведение прикрепляется к объекту
     */
    public void onAttach() {
    }

    /**
     * Вызывается, когда поведение удаляется
     */
    public void onDetach() {

    }

    /**
     * Вызывается при запуске поведения. Обычно используется для инициализации какого-либо объекта.
     */
    @Override
    public void onStart() {
    }

    /**
     * Вызывается каждый фрэйм при активном состоянии GameObject.
     */
    @Override
    public void onUpdate(float dt) {
    }

    @Override
    public void onRenderShapes(ShapeRenderer shapeRenderer) {

    }

    /**
     * Обновление каждый фрейм в неактивном состоянии GameObject.
     */
    @Override
    public void onInactiveUpdate(float dt) {
    }

    /**
     * Обновление после вызова onUpdate.
     */
    @Override
    public void onAfterUpdate(float dt) {
    }

    /**
     * Вызывается только тогда когда приложение ставится на паузу
     */
    @Override
    public void onPause() {
    }

    /**
     * Вызывается только когда приложение снимается с паузы.
     */
    @Override
    public void onResume() {
    }

    /**
     * То же, что и @finish() в Activity.
     */
    @Override
    public void onFinish() {

    }

    @Override
    public void onAfterRender() {

    }

    /**
     * Does nothing in the base class. A subclass has to implement delivery itself.
     */
    public void sendMessage(int id, Object payload) {
    }

    public void onMessage(int id, Object payload) {
    }

    /**
     * Вызывается после использования объекта и соответственно возврата в пул.
     * В данное время другие объекты не должны взаимодействовать из-за того,
     * что вернувшийся объект в пул может быть использован в любое время.
     */
    public void onPoolDispose() {

    }

    /**
     * То же, что и onStart(), только вызывается, когда объект повторно используется из пулов.
     */
    public void onResetAfterPool() {

    }

    @Override
    public void onContactBegin(GameObject other, Object userData) {

    }

    @Override
    public void onContactEnd(GameObject other, Object userData) {

    }

    public void remove() {
        go.removeBehavior(this);
    }

    /**
     * Only stores the flag. No hook is called when the value changes.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public String toString() {
        return getClass().getSimpleName();
    }
}
