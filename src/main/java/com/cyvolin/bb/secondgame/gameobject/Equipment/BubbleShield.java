/*
 * Shield sprite that is sized to the player, follows the player each tick and absorbs one hit.
 * Construction scales the image to the player's width, computes a vertical offset, marks the
 * player as shielded and builds collision circles. Collisions with pollution, fish nets, harpoons,
 * or a damage boat while the shield is above sea level call explode. That clears the player's
 * shield, bursts particles from the shield's center and removes the shield. Garbage is pushed away
 * and removed instead, and the shield survives it.
 */
package com.cyvolin.bb.secondgame.gameobject.Equipment;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.collisiondetect.CollisionData;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.gameobject.Boat.DamageBoat;
import com.cyvolin.bb.secondgame.gameobject.Boat.FishNet;
import com.cyvolin.bb.secondgame.gameobject.Boat.Harpoen;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Garbage;
import com.cyvolin.bb.secondgame.gameobject.Damage.Polution.Polution;
import com.cyvolin.bb.secondgame.gameobject.Fish.Player;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.ScreenGameObject;
import com.cyvolin.bb.secondgame.gameobject.Sprite;
import com.cyvolin.bb.secondgame.particlesystem.Particle;
import com.cyvolin.bb.secondgame.particlesystem.ParticleInitializer;
import com.cyvolin.bb.secondgame.particlesystem.ParticleSystem;

import java.util.Random;

/**
 * Gaat om de player heen zwaven en nagenoeg alles 1x opvangen
 */
public class BubbleShield extends Sprite {
    public static final int LAYER = 3;

    private Player m_player;
    private ParticleSystem m_particleSystemExplode;
    private GameEngine m_gameEngine;
    private double m_positionOffsetX;
    private double m_positionOffsetY;

    public BubbleShield(GameEngine a_gameEngine) {
        super(a_gameEngine, R.drawable.bubbleshield);

        m_player = a_gameEngine.getPlayer();
        m_gameEngine = a_gameEngine;

        // Particle system used only by explode; its particles live 1000 ms and fade out over 1000
        // ms.
        m_particleSystemExplode = new ParticleSystem(a_gameEngine, 30, R.drawable.bubble, 3, 0, 255)
                .setInitialForce(-500,500,-500,500,0,0)
                .setParticleTimeToLive(1000)
                .setFadeOut(1000);

        //raise lower scale particles
        m_particleSystemExplode.addInitializer(new ParticleInitializer() {
            @Override
            public void initParticle(Particle a_particle, Random a_generator) {
                a_particle.scale(2,2);
            }
        });

        // Ratio of the player's width to the shield's width. A player 100 wide and a shield 200
        // wide give 0.5, so the shield ends up as wide as the player.
        float scaleFactor = (float) m_player.width/width;

        scale(scaleFactor, scaleFactor);

        m_positionOffsetX = 0;
        // Half the height difference, negated. A shield 120 tall around a player 80 tall gets -20,
        // which lifts it so the two share a vertical center.
        m_positionOffsetY = -(((double) height - m_player.height)/2.0);

        m_player.setShield();

        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);



    }



    @Override
    public void startGame() {

    }



    @Override
    public void onUpdate(GameEngine a_gameEngine, long a_millis) {
        super.onUpdate(a_gameEngine, a_millis);

        // Set after super.onUpdate, so the player's position plus the fixed offset overrides any
        // movement made in that call.
        setPosition(m_player.positionVector.x + m_positionOffsetX, m_player.positionVector.y + m_positionOffsetY);
    }

    public void explode(){
        m_player.removeShield();
        m_particleSystemExplode.oneShot(m_gameEngine, positionVector.x + (width / 2), positionVector.y + (height / 2), 30,0,0);
        removeFromGameEngine(m_gameEngine);
    }

    @Override
    public void childRemoved(GameObject a_child) {

    }






    @Override
    public boolean isCollidableWith(ScreenGameObject a_other) {
        // Limits onCollision to these five kinds; for any other object this returns false.
        return (a_other instanceof Polution) || (a_other instanceof Garbage) || (a_other instanceof FishNet)
                || (a_other instanceof Harpoen) || (a_other instanceof DamageBoat);
    }

    @Override
    public void onCollision(GameEngine a_gameEngine, ScreenGameObject a_other, CollisionData a_collisionData) {
        super.onCollision(a_gameEngine, a_other, a_collisionData);

        if(a_other instanceof Polution){
            //explode im shield
            explode();
        }
        else if(a_other instanceof Garbage){
            Garbage garbage = (Garbage)a_other;

            //throw garbage away
            // find position garbage relative to player to get push speed and direction
            double offsetX = garbage.positionVector.x + garbage.getHalfImageWidth() - (positionVector.x + getHalfImageWidth()); // + = right, - = left
            double offsetY = garbage.positionVector.y + garbage.getHalfImageHeight() - (positionVector.y + getHalfImageHeight()); // + = below, - = above

            garbage.shieldHit(a_gameEngine, offsetX, offsetY);
            // The garbage is removed from the engine right after the push, and the shield is not
            // used up.
            garbage.removeFromGameEngine(a_gameEngine);

            //todo count points even or odd

            //..and awarded for hitting garbage
            a_gameEngine.sendEvent(GameEvent.PUSH_GARBAGE);
        }

        else if(a_other instanceof FishNet){
            explode();
        }

        else if(a_other instanceof Harpoen){
            //harpoen only destroyed
            explode();
            // The harpoon is removed along with the shield, whereas a fish net is left in place.
            a_other.removeFromGameEngine(a_gameEngine);
        }

        else if((a_other instanceof DamageBoat)){
            // A damage boat breaks the shield only while the shield's top is above sea level;
            // below it the contact does nothing here.
            if(positionVector.y < a_gameEngine.seaLevelPositionAbsolute){
                explode();
            }
        }
    }


}
