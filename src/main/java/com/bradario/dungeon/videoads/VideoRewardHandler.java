package com.bradario.dungeon.videoads;

import com.badlogic.gdx.Gdx;
import com.bradario.dungeon.util.GameUtils;

/**
 * Базовый класс обработки видео-рекламы с вознаграждением.
 * Результаты показа передаются обработчикам в GL-потоке.
 */
public class VideoRewardHandler {

    /**
     * Starts true and nothing in this class changes it.
     */
    private boolean ready = true;
    // Имя провайдера рекламы
    public String getProvider() {
        // The literal text "NULL", not a null reference.
        return "NULL";
    }

    public VideoRewardHandler() {
        // Фиксируем создание запроса рекламы

        GameUtils.logEvent("video_reward_request_create");
    }

    protected void onRewarded() {
        // Переопределяется наследниками — логика выдачи вознаграждения
    }

    protected void onFailed() {
        // Переопределяется наследниками — логика при ошибке показа
    }

    protected void onResult(boolean allAvailable) {
        // Переопределяется наследниками — результат проверки доступности

    }

    private void handleReward() {
        onRewarded();
    }

    private void handleFailure() {
        onFailed();
    }

    private void handleResult(boolean allAvailable){
        onResult(allAvailable);
    }

    // Вызов из рекламной подсистемы переносим в GL-поток через postRunnable
    public void notifyRewarded() {
        // The handler runs on a later frame, never before this call returns.
        Gdx.app.postRunnable(this::handleReward);
    }

    public void notifyFailed() {
        Gdx.app.postRunnable(this::handleFailure);
    }

    public void notifyResult( boolean allAvailable) {
        // Вызываем обработчик в GL-потоке

        Gdx.app.postRunnable(()->handleResult(allAvailable));
    }

    public boolean isReady() {
        return ready;
    }

}
