/*
 * Places an oil platform sprite and keeps two attached objects, an OilLeak and an OilPipe, in step
 * with it. The constructor builds both and picks a random depth for the leak. Each update pins
 * both to the platform's horizontal center: the leak at that depth and the pipe just above sea
 * level. Adding the platform to the engine, removing it and resetting it pass the same call on to
 * both children, so the three enter and leave the engine together.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Polution.Oil;

import android.graphics.Canvas;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.Sprite;
import com.cyvolin.bb.secondgame.view.ViewPort;

import java.util.Random;

public class OilPlatform extends Sprite {
    public static final int LAYER = 1;

    protected Random m_random = new Random();

    private final OilLeak m_oilLeak;
    private final OilPipe m_oilPipe;
    private final GameEngine m_gameEngine;

    protected double m_aboveSeaHeight;
    protected double m_oilLeakY;

    public OilPlatform(GameEngine a_gameEngine, int a_strength, int a_reward) {
        super(a_gameEngine, R.drawable.oilplatfrom);

        m_gameEngine = a_gameEngine;

        m_oilLeak = new OilLeak(a_gameEngine, a_strength, a_reward);
        m_oilPipe = new OilPipe(a_gameEngine);

        // Ninety percent of the sprite height, e.g. a height of 200 gives 180; getAboveSeaHeight
        // returns this value.
        m_aboveSeaHeight = height * 9 / 10;

        double yMin = a_gameEngine.seaLevelPositionAbsolute * 1.3; //todo use constant
        double yMax = a_gameEngine.maxScreenHeight * .9; //todo use constant
        // Uniform draw between the two bounds. With sea level 400 and screen height 1000 the range
        // is 520 to 900, and a draw of 0.5 gives 710.
        m_oilLeakY = yMin + (m_random.nextDouble() * (yMax - yMin));
    }

    @Override
    public void startGame() {

    }

    @Override
    public void onUpdate(GameEngine a_gameEngine, long a_millis) {
        super.onUpdate(a_gameEngine, a_millis);

        // Runs after super.onUpdate, so the leak and the pipe follow the platform's position from
        // this same tick.
        m_oilLeak.setPosition(positionVector.x + (width / 2), m_oilLeakY);
        m_oilPipe.setPosition(positionVector.x + (width / 2), a_gameEngine.seaLevelPositionAbsolute * .9);
    }





    @Override
    public void reset() {
        super.reset();

        m_oilLeak.reset();
        m_oilPipe.reset();

        double yMin = m_gameEngine.seaLevelPositionAbsolute * 1.3;
        double yMax = m_gameEngine.maxScreenHeight * .9;

        // After a reset the depth is drawn again over the constructor's range.
        m_oilLeakY = yMin + (m_random.nextDouble() * (yMax - yMin));
    }

    @Override
    public void onDraw(Canvas a_canvas, ViewPort a_viewPort) {
        super.onDraw(a_canvas, a_viewPort);


    }

    @Override
    public void childRemoved(GameObject a_child) {

    }

    @Override
    public void removeFromGameEngine(GameEngine a_gameEngine) {
        super.removeFromGameEngine(a_gameEngine);
        m_oilLeak.removeFromGameEngine(a_gameEngine);
        m_oilPipe.removeFromGameEngine(a_gameEngine);
    }


    public double getAboveSeaHeight() {
        return m_aboveSeaHeight;
    }

    @Override
    public void addToGameEngine(GameEngine a_gameEngine, int a_drawLayer) {
        super.addToGameEngine(a_gameEngine, a_drawLayer);
        m_oilLeak.addToGameEngine(a_gameEngine, OilLeak.LAYER);
        m_oilPipe.addToGameEngine(a_gameEngine, OilPipe.LAYER);
    }
}
