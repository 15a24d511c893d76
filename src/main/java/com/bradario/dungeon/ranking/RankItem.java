package com.bradario.dungeon.ranking;

/**
 * Has no members; RankPresenter implements it and passes itself to GameServices.trackEvent.
 */
public interface RankItem {
}
