/*
 * Drives a friendly boat that, once followPlayer is called, keeps steering to the player's x at
 * its own height and chases off the five enemy boat types it touches. Each such collision makes
 * the other boat float away, sends SCARE_OFF_BOAT and adds the scare-away score; stopFollowPlayer
 * ends the chase and sends this boat away.
 */
package com.cyvolin.bb.secondgame.gameobject.Boat;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.collisiondetect.CollisionData;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.gameobject.Score;
import com.cyvolin.bb.secondgame.gameobject.ScreenGameObject;
import com.cyvolin.bb.secondgame.vector.PVector;

public class GreenpeaceBoat extends Boat {

    private boolean m_followPlayer = false;
    private double m_speed;
    GameEngine m_gameEngine;

    public GreenpeaceBoat(GameEngine gameEngine, double speed) {
        super(gameEngine, R.drawable.greenpeaceboat, false);
        m_gameEngine = gameEngine;
        m_speed = speed;
        // The circle's last argument is the full image width, where the other boats pass half of
        // it.
        m_collisionShapes.addShapeCircle(0, m_halfImageHeight, m_imageWidth);
        m_collisionShapes.finalize();
    }

    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedMillis) {
        super.onUpdate(gameEngine, elapsedMillis);

        if(m_followPlayer) {
            //Greenpeaceboot arrive bij speler
            double x = gameEngine.getPlayer().positionVector.x;
            double y = positionVector.y;
            arrive(new PVector(x, y), m_speed);
        }
    }

    @Override
    public boolean isCollidableWith(ScreenGameObject gameObject) {
        // Only these types collide with this boat; the player and harpoons are not among them.
        return gameObject instanceof GarbageShip
                || gameObject instanceof FishingBoat
                || gameObject instanceof AdaptiveFishingBoat
                || gameObject instanceof JapaneseBoat
                || gameObject instanceof Tanker;
    }

    @Override
    public void onCollision(GameEngine gameEngine, ScreenGameObject gameObject, CollisionData collisionData) {
        // A FishingBoat holding the player ignores floatAway, yet the event and score below are
        // still sent.
        super.onCollision(gameEngine, gameObject, collisionData);
        //vang 40 score toe als boot schip verjaagt
        if(gameObject instanceof GarbageShip
                || gameObject instanceof FishingBoat
                || gameObject instanceof AdaptiveFishingBoat
                || gameObject instanceof JapaneseBoat
                || gameObject instanceof Tanker) {
            // boat wegvaren
            Boat boot = (Boat)gameObject;
            //negatieve acceleration zodat uit beeld vaart
            boot.floatAway(-500);

            //laten weten boot is weggevaren
            gameEngine.sendEvent(GameEvent.SCARE_OFF_BOAT);
            gameEngine.getPlayer().levelData.addScore(Score.BOAT_SCARE_AWAY);
        }
    }

    public void followPlayer() {
        m_followPlayer = true;
    }

    public void stopFollowPlayer() {
        m_followPlayer = false;
        // floatAway gets -1000 here, twice the push given to chased boats.
        floatAway(-1000);
    }
}
