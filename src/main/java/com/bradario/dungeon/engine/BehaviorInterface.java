package com.bradario.dungeon.engine;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * Behavior gives an empty default for every hook here.
 */
public interface BehaviorInterface {
    /**
     * Вызывается при запуске поведения.
     */
    void onStart();

    /**
     * Вызывается каждый фрэйм при активном состоянии GameObject.
     */
    void onUpdate(float dt);

    /**
     * Обновление каждый фрейм в неактивном состоянии GameObject.
     */
    void onInactiveUpdate(float dt);

    /**
     * Обновление после вызова onUpdate.
     */
    void onAfterUpdate(float dt);

    /**
     * Вызывается только тогда когда приложение ставится на паузу
     */
    void onPause();

    /**
     * Вызывается только когда приложение снимается с паузы.
     */
    void onResume();

    /**
     * То же, что и @finish() в Activity.
     */
    void onFinish();

    /**
     * Вызывается после отрисовки кадра.
     */
    void onAfterRender();

    /**
     * Engine passes its shapeRenderer to GameObject.renderAllShapes only when isDebug() and
     * debugShapeRenderer are both true.
     */
    void onRenderShapes(ShapeRenderer shapeRenderer);

    /**
     * Отправляет сообщение.
     *
     * @param id      идентификатор сообщения
     * @param payload данные, передаваемые в сообщении
     */
    void sendMessage(int id, Object payload);

    /**
     * The receiving side of sendMessage, with the same id and payload.
     */
    void onMessage(int id, Object payload);

    /**
     * То же, что и onStart(), только вызывается, когда объект повторно используется из пулов.
     */
    void onResetAfterPool();

    /**
     * Тоже самое, что и методы beginContact, endContact из box2d.
     */
    void onContactBegin(GameObject other, Object userData);

    /**
     * The counterpart of onContactBegin, taking the same arguments.
     */
    void onContactEnd(GameObject other, Object userData);
}
