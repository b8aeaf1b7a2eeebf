/*
 * Volcano sprite that fires pooled Lava at a fixed interval. Twenty Lava objects are made up front
 * with the volcano as their parent. One at a time is loaded, held above the sprite and fired with
 * a random upward push plus constant gravity. Lava that leaves the engine returns to the pool
 * through childRemoved, and reload takes the next one from the front of the list.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Polution.Volcano;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.Sprite;
import com.cyvolin.bb.secondgame.vector.PVector;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Volcano extends Sprite {
    public static final int LAYER = 3;

    private final int LAVA_POOL_SIZE = 20;

    private long m_milliesBetweenFire;
    private long m_elapsedMillies;
    private PVector m_initialForce;
    private PVector m_gravity;
    private List m_poolLava = new ArrayList<>();
    private Lava m_loadedLava = null;
    private Random m_random = new Random();

    public Volcano(GameEngine a_gameEngine, int a_firesPerMinute) {
        super(a_gameEngine, R.drawable.vulcano);

        m_initialForce = new PVector(0, 0);
        m_gravity = new PVector(0,0.5f);

        for (int i = 0; i < LAVA_POOL_SIZE; i++) {

            Lava lava = new Lava(a_gameEngine);
            lava.setParent(this);
            m_poolLava.add(lava);
        }

        // Integer milliseconds per shot, e.g. 30 per minute gives 2000. A rate of zero throws
        // ArithmeticException.
        m_milliesBetweenFire = 60000/a_firesPerMinute; //1 minute

        reload(a_gameEngine);
    }



    @Override
    public void startGame() {

    }

    @Override
    public void childRemoved(GameObject a_child) {
        if(a_child instanceof Lava){
            m_poolLava.add(a_child);
        }
    }

    @Override
    public void onUpdate(GameEngine a_gameEngine, long a_millis) {
        super.onUpdate(a_gameEngine, a_millis);

        if(m_loadedLava != null){
            m_loadedLava.setPosition(positionVector.x + (m_halfImageWidth / 2), positionVector.y - m_imageHeight);
        }

        // Once the pool runs dry nothing is loaded, so each tick retries until a removed Lava has
        // been returned.
        if(m_loadedLava == null){
            reload(a_gameEngine);
        }

        m_elapsedMillies += a_millis;

        // The counter resets only when a shot goes off. With an empty pool it stays past the
        // interval, so the next Lava that is loaded fires at once.
        if(m_elapsedMillies > m_milliesBetweenFire){
            if(m_loadedLava != null){
                m_elapsedMillies = 0;
                fireLava(a_gameEngine);
            }
        }

        //destroy if leave view
        if(positionVector.x < a_gameEngine.viewPort.getCurrentViewRectangle().left - width){
            removeFromGameEngine(a_gameEngine);
        }
    }

    private void reload(GameEngine a_gameEngine) {
        if(m_poolLava.size() == 0){
            m_loadedLava = null;
        }
        else {
            m_loadedLava = (Lava) m_poolLava.remove(0);
            m_loadedLava.reset();
        }
    }

    private void fireLava(GameEngine a_gameEngine) {

        //add lava to game engine
        m_loadedLava.addToGameEngine(a_gameEngine, Lava.LAYER);

        //force
        m_initialForce.x = -100 + m_random.nextInt(200);
        // The x push falls in -100 to 99 and the y push in -600 to -101, so y is always negative,
        // opposite to the gravity's positive y.
        m_initialForce.y = -600 + m_random.nextInt(500);
        m_loadedLava.applyForce(m_initialForce);
        m_loadedLava.applyContinuousForce(m_gravity);

        m_loadedLava = null;
        reload(a_gameEngine);
    }
}
