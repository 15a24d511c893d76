/*
 * Reward point window whose title comes from the constructor and whose widget i shows the point
 * count for level i+1, using the same used and enabled rule as the bonus window.
 */
package com.bradario.dungeon.test.map;

public class GiftWindow extends PointWindow {
    private String textName;

    public GiftWindow(String title) {
        super(600, 460);
        this.textName = title;
    }

    @Override
    public void updateView() {
        super.updateView();
        title.setText(textName);
        
        for (int i = 0; i < rewardWidgets.size; i++) {
            PointRewardWidget rewardWidget = rewardWidgets.get(i);
            rewardWidget.setText(""+model.getPointCount(i+1));
            rewardWidget.setUsed(i+1 <= model.capturedLevel);
            rewardWidget.setEnabled(i <= model.capturedLevel);
        }
    }
}
