/*
 * A net sprite that hangs to a given depth, catches garbage it collides with and drags the caught
 * pieces along sideways. The constructor stretches the image vertically and starts a looping
 * animation. onCollision takes each Garbage hit, freezes it in place, disables its collisions,
 * records it, sends a cleanup event and adds score. onUpdate then moves every caught piece to the
 * net's horizontal centre. removeFromGameEngine removes all caught pieces along with the net, so
 * the list owns them until then.
 */
package com.cyvolin.bb.secondgame.gameobject.Boat;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.collisiondetect.CollisionData;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Garbage;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.Score;
import com.cyvolin.bb.secondgame.gameobject.ScreenGameObject;
import com.cyvolin.bb.secondgame.gameobject.Sprite;

import java.util.ArrayList;

public class OceanCleanupNet extends Sprite
{
    public static final int LAYER = 3;
    /**
     * Garbage caught by this net. Pieces are added in onCollision and removed from the engine when
     * the net itself is removed.
     */
    private ArrayList<Garbage> m_capturedGarbage = new ArrayList<>();
    protected double m_netDepth;
    /**
     * Kept so removeFromGameEngine can remove the caught garbage.
     */
    private GameEngine m_gameEngine;

    protected OceanCleanupNet(GameEngine engine, double netDepth)
    {
        super(engine, R.drawable.oceancleanupnet00);
        // Only the vertical axis is scaled, by the requested depth over the image height. For
        // example, a 100-pixel-high image with a depth of 250 gets a vertical factor of 2.5.
        scale(1.0f, (float)((netDepth) / this.m_imageHeight));
        setAnimation(engine, R.drawable.animation_oceancleanupnet0);
        resumeAnimation();
        m_gameEngine = engine;

        m_netDepth = netDepth;

        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }

    @Override
    public void onUpdate(GameEngine engine, long elapsedMillies)
    {
        super.onUpdate(engine, elapsedMillies);

        for (Garbage garbage : m_capturedGarbage)
        {
            // Each caught piece is centred on the net horizontally but keeps its own y, so it
            // follows the net sideways without being pulled up or down.
            garbage.setPosition(positionVector.x + width / 2, garbage.positionVector.y);
        }
    }

    @Override
    public void startGame()
    {
    }

    @Override
    public boolean isCollidableWith(ScreenGameObject screenGameObject)
    {
        // Garbage is the only type the net reacts to.
        if (screenGameObject instanceof Garbage)
            return true;

        return false;
    }

    @Override
    public void onCollision(GameEngine engine, ScreenGameObject screenGameObject, CollisionData collisionData)
    {
        super.onCollision(engine, screenGameObject, collisionData);
        if (screenGameObject instanceof Garbage)
        {
            Garbage garbage = (Garbage) screenGameObject;
            // The position is read before reset() and written back afterwards, so the piece stays
            // where it was caught.
            double posX = garbage.positionVector.x;
            double posY = garbage.positionVector.y;
            garbage.reset();
            garbage.setPosition(posX, posY);
            // With its shapes disabled, the piece stops colliding. Without this, a repeat hit
            // would add it to the list again and score it twice.
            garbage.collisionShapes().disable();
            m_capturedGarbage.add(garbage);
            engine.sendEvent(GameEvent.CLEANUP_GARBAGE);
            engine.getPlayer().levelData.addScore(Score.GARBAGE_CLEANUP);
        }
    }

    @Override
    public void removeFromGameEngine(GameEngine engine)
    {
        super.removeFromGameEngine(engine);
        for (Garbage garbage : m_capturedGarbage)
        {
            // Caught pieces leave the engine together with the net, and the list is cleared so a
            // second removal finds nothing left to remove.
            m_gameEngine.removeGameObject(garbage);
        }
        m_capturedGarbage.clear();
    }

    @Override
    public void childRemoved(GameObject gameObject)
    {

    }
}
