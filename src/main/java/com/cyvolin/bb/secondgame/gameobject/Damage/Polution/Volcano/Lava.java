/*
 * Lava particle that counts as pollution with lava damage and collides as one circle of half the
 * image width. It removes itself once it leaves the screen's vertical range or falls a full width
 * behind the left edge of the view.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Polution.Volcano;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;
import com.cyvolin.bb.secondgame.gameobject.Damage.Polution.Polution;

public class Lava extends Polution {
    public static final int LAYER = 2;

    public Lava(GameEngine a_gameEngine) {
        super(a_gameEngine, R.drawable.particlelava);

        m_damage = Damage.DAMAGE_LAVA;

        m_collisionShapes.addShapeCircle(0, 0, getHalfImageWidth());
        m_collisionShapes.finalize();
    }



    @Override
    public void onUpdate(GameEngine a_gameEngine, long a_millis) {
        super.onUpdate(a_gameEngine, a_millis);

        // Runs after super.onUpdate, so the bounds test uses this tick's moved position.
        if((positionVector.y < 0)
                || (positionVector.y > a_gameEngine.maxScreenHeight)
                || (positionVector.x < a_gameEngine.viewPort.getCurrentViewRectangle().left - width)){
            removeFromGameEngine(a_gameEngine);
        }
    }
}
