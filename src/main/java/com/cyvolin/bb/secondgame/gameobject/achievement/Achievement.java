/*
 * Base for achievements that live as game objects and hear game events only while added to the
 * engine: adding registers the listener and removal unregisters it. Subclasses feed events into
 * increaseCount, which completes the achievement once the count reaches the maximum. Completion
 * pays the reward as coins to the player's level data, shows centred floating texts with the name
 * and the reward, and removes the object. Failure only sets its flag and removes the object.
 */
package com.cyvolin.bb.secondgame.gameobject.achievement;

import android.graphics.Canvas;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.achievement.AchievementType;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.event.GameEventListener;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.ui.FloatableText;
import com.cyvolin.bb.secondgame.ui.FloatableTextImage;
import com.cyvolin.bb.secondgame.view.ViewPort;

public abstract class Achievement extends GameObject implements GameEventListener {

    /**
     * Progress counter. With the maximum left at 0, the first increaseCount completes at once.
     */
    private int m_currentCount=0;
    private int m_maxCount=0;
    private String m_name;
    private AchievementType m_type;
    private boolean m_achievementComplete=false;
    private boolean m_achievementFailed=false;
    private GameEngine m_gameEngine;
    private int m_reward=0;


    public Achievement(GameEngine gameEngine, AchievementType type, String name, int reward) {
        m_gameEngine = gameEngine;
        m_name = name;
        m_type = type;
        m_reward = reward;
    }

    public void setCurrentCount(int currentCount) {
        m_currentCount = currentCount;
    }

    public void setMaxCount(int maxCount) {
        m_maxCount = maxCount;
    }

    public int getCurrentCount() {return m_currentCount;}

    public boolean isCompleted() {return m_achievementComplete;}
    public boolean isFailed() {return m_achievementFailed;}

    public AchievementType getType() {return m_type;}
    public String getName() {return m_name;}
    public int getReward() {return m_reward;}

    @Override
    public void startGame() {

    }

    @Override
    public void onDraw(Canvas canvas, ViewPort viewPort) {

    }

    @Override
    public void childRemoved(GameObject gameObject) {

    }

    protected void increaseCount() {
        // Once complete, further counts are ignored, so this path cannot pay the reward twice.
        if (m_achievementComplete) {return;}

        m_currentCount++;
        // The >= test also covers a saved count already at or past the maximum, e.g. current 9
        // with max 5 completes on the next counted event.
        if (m_currentCount>=m_maxCount) {
            setAchievementCompleted();
        }
    }

    protected void setAchievementCompleted() {
        Log.d("Achievement", "Achievement (" + m_type.name() + ") completed");
        m_achievementComplete=true;
        // Coins are credited before any text is shown, so the reward does not depend on the
        // display steps.
        m_gameEngine.getPlayer().levelData.addCoins(m_reward);

        String completedText = m_gameEngine.getContext().getResources().getString(R.string.achievement)
                + " " + m_name + " " + m_gameEngine.getContext().getResources().getString(R.string.completed);

        int textColor = ContextCompat.getColor(m_gameEngine.getContext(), R.color.colorGameText1);
        // Title text appears centred on screen with size 50; the numeric arguments control its
        // timing and drift.
        FloatableText achievementCompletedText = new FloatableText(m_gameEngine, 0, 0,
                5000, 3000, completedText, textColor, -0.2f, 0, 0);
        achievementCompletedText.changeTextSize(m_gameEngine, 50);
        achievementCompletedText.centerHorizontal();
        achievementCompletedText.centerVertical();
        achievementCompletedText.addToGameEngine(m_gameEngine, FloatableText.LAYER);

        // The reward line sits below the screen centre by four thirds of the title height. For
        // example, a screen height of 1000 and a text height of 60 give y = 500 + 80 = 580.
        double rewardY = m_gameEngine.screenHeight/2 + achievementCompletedText.getTextHeight() * 4/3;
        String rewardText = String.valueOf(m_reward);
        int rewardTextColor = ContextCompat.getColor(m_gameEngine.getContext(), R.color.colorGameText1);
        FloatableTextImage rewardFloatableText = new FloatableTextImage(m_gameEngine, 0, rewardY,
                5000, 3000, rewardText, rewardTextColor, R.drawable.coin, -0.2f, 0, 0);
        rewardFloatableText.changeTextSize(m_gameEngine, 40);
        rewardFloatableText.centerHorizontal();
        rewardFloatableText.addToGameEngine(m_gameEngine, FloatableText.LAYER);

        // Removal also unregisters the listener, so no later event can reach a completed
        // achievement.
        removeFromGameEngine(m_gameEngine);
    }
    
    protected void setAchievementFailed() {
        Log.d("Achievement", "Achievement (" + m_type.name() + ") failed");
        m_achievementFailed=true;
        // The failed flag is set before removal, and unregistering stops any further counting.
        removeFromGameEngine(m_gameEngine);

    }

    @Override
    public void addToGameEngine(GameEngine gameEngine, int layer) {
        super.addToGameEngine(gameEngine, layer);
        // Tying registration to addition means events flow only while the object is in the engine.
        gameEngine.registerEventListener(this);
    }

    @Override
    public void removeFromGameEngine(GameEngine gameEngine) {
        super.removeFromGameEngine(gameEngine);
        gameEngine.unregisterEventListener(this);
    }

    @Override
    public void onUpdate(GameEngine gameEngine, long lastFrameTimeInterval) {

    }

    @Override
    public void onEvent(GameEvent gameEvent) {

    }
}
