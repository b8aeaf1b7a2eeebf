/*
 * Models a harpoon projectile that, once added to the engine, removes itself after leaving the
 * view, and that can show a blood particle burst plus a floating red damage number on impact
 * through explode. Its damage is a protected field that subclasses may change, read through
 * getDamage.
 */
package com.cyvolin.bb.secondgame.gameobject.Boat;

import android.graphics.Color;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.Sprite;
import com.cyvolin.bb.secondgame.particlesystem.ParticleSystem;
import com.cyvolin.bb.secondgame.ui.FloatableText;
import com.cyvolin.bb.secondgame.vector.PVector;

public class Harpoen extends Sprite {

    public static final int LAYER = 3;
    private ParticleSystem m_particleSystem;
    protected int m_damage = Damage.DAMAGE_HARPOEN;

    public Harpoen(GameEngine gameEngine) {
        super(gameEngine, R.drawable.harpoen);

        m_particleSystem = new ParticleSystem(gameEngine, 20, R.drawable.particleblood, 3, 0, 255) //
                .setInitialForce(-50, 50, -50, 50, 0, 0) //
                .setParticleTimeToLive(2000) //
                .setFadeOut(2000);
        m_collisionShapes.addShapeCircle(-(width / 2), 0, height / 2);
        m_collisionShapes.finalize();
    }

    public int getDamage() {
        return m_damage;
    }

    public void explode(GameEngine gameEngine) {
        // Particles start at the sprite centre; the text is placed at the screen position
        // converted from the top-left game position and reads minus the damage, e.g. 10 gives -10.
        m_particleSystem.oneShot(gameEngine, positionVector.x + (width / 2), positionVector.y + (height / 2), 20, 0, 0);
        //schade in beeld tonen
        PVector screenPos = gameEngine.viewPort.translateGamePositionToScreen(positionVector);
        // floatable text, 500 millies
        FloatableText minusTekst = new FloatableText(gameEngine, screenPos.x, screenPos.y, 500, 0,
                "-" + m_damage, Color.RED, -0.2f, 0.0, -0.1);
        //minus toevoegen
        minusTekst.addToGameEngine(gameEngine, FloatableText.LAYER);
    }

    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedMillis) {
        super.onUpdate(gameEngine, elapsedMillis);
        // harpoen verwijderen als uit beeld
        if (positionVector.y < 0 || positionVector.y > gameEngine.maxScreenHeight
                || positionVector.x < gameEngine.viewPort.getCurrentViewRectangle().left - width) {
            removeFromGameEngine(gameEngine);
        }
    }

    /**
     * Nothing to prepare when a game starts.
     */
    @Override
    public void startGame() {

    }

    @Override
    public void childRemoved(GameObject gameobject) {

    }
}
