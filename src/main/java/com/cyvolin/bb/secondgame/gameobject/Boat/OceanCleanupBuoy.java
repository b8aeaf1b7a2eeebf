/*
 * A sprite showing the ocean cleanup buoy image, declared for layer 4, one above the net's layer
 * 3; its game-start and child-removed hooks do nothing.
 */
package com.cyvolin.bb.secondgame.gameobject.Boat;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.Sprite;

public class OceanCleanupBuoy extends Sprite
{
    public static final int LAYER = 4;

    /**
     * Protected, so only classes in this package or subclasses can create a buoy.
     */
    protected OceanCleanupBuoy(GameEngine engine)
    {
        super(engine, R.drawable.oceancleanup);
    }

    @Override
    public void startGame()
    {
    }

    @Override
    public void childRemoved(GameObject gameObject)
    {

    }
}
