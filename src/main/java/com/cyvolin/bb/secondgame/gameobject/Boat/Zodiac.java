/*
 * A small boat that gives a coin reward, scaled by the game's coin multiplier, and shows the
 * amount as floating coin text. The constructor sets its above-sea height to its own height and
 * builds one collision circle from values well beyond the image size. Entering the engine sends a
 * zodiac-enter event.
 */
package com.cyvolin.bb.secondgame.gameobject.Boat;

import androidx.core.content.res.ResourcesCompat;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.gameobject.reward.Reward;
import com.cyvolin.bb.secondgame.gameobject.reward.RewardInterface;
import com.cyvolin.bb.secondgame.ui.FloatableText;
import com.cyvolin.bb.secondgame.ui.FloatableTextImage;
import com.cyvolin.bb.secondgame.vector.PVector;

public class Zodiac extends Boat implements RewardInterface
{
    private final int m_reward;

    public Zodiac(GameEngine gameEngine)
    {
        super(gameEngine, R.drawable.zodiac, false);
        m_aboveSeaHeight = height;
        m_reward = Reward.REWARD_ZODIAC;

        // The arguments are 0, minus twice the height and three times the width, far larger than
        // the half-image values the tanker uses, so this shape reaches well past the drawn boat.
        m_collisionShapes.addShapeCircle(0, -height * 2, width * 3);
        m_collisionShapes.finalize();
    }

    @Override
    public int getReward(GameEngine engine)
    {
        // The reward is multiplied by the current coin multiplier, so a multiplier of 3 triples
        // the points shown and returned.
        int points = m_reward * engine.getGameController().getCoinMultiplier();
        // The floating text is placed in screen coordinates, offset by half the width and a
        // quarter of the height from the boat's translated position.
        PVector floatPosition = engine.viewPort.translateGamePositionToScreen(positionVector);

        FloatableTextImage image = new FloatableTextImage(
                engine,
                floatPosition.x + this.width / 2,
                floatPosition.y + this.height / 4,
                2000,
                0,
                String.valueOf(points),
                ResourcesCompat.getColor(engine.getContext().getResources(), R.color.colorGameText1, null),
                R.drawable.coin,
                -0.2f,
                0,
                -0.3);
        // The text is shown for 2000 ms.
        image.changeTextSize(engine, 40);
        image.addToGameEngine(engine, FloatableText.LAYER);

        return points;
    }

    public int getRewardBlockTime()
    {
        // Always returns a fixed 1000.
        return 1000;
    }

    @Override
    public void addToGameEngine(GameEngine engine, int layer)
    {
        super.addToGameEngine(engine, layer);
        engine.sendEvent(GameEvent.BOAT_ZODIAC_ENTER);
    }
}
