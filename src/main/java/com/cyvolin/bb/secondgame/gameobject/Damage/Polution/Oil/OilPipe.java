/*
 * Draws the oil pipe image on layer 2, stretched vertically at construction; update and reset only
 * defer to Sprite, and the game-start and child-removed hooks do nothing.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Polution.Oil;

import android.graphics.Paint;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.Sprite;

public class OilPipe extends Sprite
{
    public static final int LAYER = 2;

    private final GameEngine m_gameEngine;
    private final Paint m_paint;

    //oil pipe sprite
    public OilPipe(GameEngine gameEngine)
    {
        // After super loads the image, the y scale becomes (maxScreenHeight − 0.9 × sea level) /
        // image height, e.g. 1000 and 200 over a 410-high image gives 2.0.
        super(gameEngine, R.drawable.oilpipe);

        m_gameEngine = gameEngine;

        m_paint = new Paint();

        //stretch the pipe vertically to fit the height below the sea level
        scale(1, (float)(m_gameEngine.maxScreenHeight- (m_gameEngine.seaLevelPositionAbsolute * 0.9)) / m_imageHeight);
    }

    @Override
    public void startGame() {

    }

    @Override
    public void childRemoved(GameObject gameObject) {

    }

    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedMillis)
    {
        super.onUpdate(gameEngine, elapsedMillis);
    }

    @Override
    public void reset()
    {
        super.reset();
    }
}
