/*
 * Net sprite hanging from a boat, with one circular collision shape and a black rope line drawn
 * between two points that the owner sets. When the player is caught, the net disables its
 * collisions and registers as the player's release listener. The later released callback marks the
 * net as cut. Callers only raise flags to change the animation (release, reset, pull-up). onUpdate
 * carries out the swap, since it has the GameEngine that changeDrawable and setAnimation need.
 * reset() puts the net back to the uncut animation with collisions enabled.
 */
package com.cyvolin.bb.secondgame.gameobject.Boat;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Fish.ReleaseListener;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.Sprite;
import com.cyvolin.bb.secondgame.vector.PVector;
import com.cyvolin.bb.secondgame.view.ViewPort;

public class FishNet extends Sprite implements ReleaseListener {

    // Layer
    public static final int LAYER = 3;
    // Top rope position 1
    private PVector m_positionRope1 = new PVector(0.0d, 0.0d);
    // Top rope position 2
    private PVector m_positionRope2 = new PVector(0.0d, 0.0d);
    // Paint ropes
    private Paint m_paint;
    // Whether the player is captured
    private boolean m_playerCapturedInNet;
    // Whether the net is supposed to be reset
    private boolean m_resetRequested;
    // Whether the player is supposed to be release, e.g that the player is to be cut out of the net
    private boolean m_releaseRequested;
    // Whether the net is supposed to be pulled up
    private boolean m_pullUpRequested;
    // Whether the net is already been cut out of
    private boolean m_cut;

    protected FishNet(GameEngine gameEngine) {
        super(gameEngine, R.drawable.fishnet00);
        setAnimation(gameEngine, R.drawable.animation_fishnet0);
        resumeAnimation();
        // Scaling comes before the circle is added, so height already includes the 1.5 factor.
        // changeDrawable later reapplies the same factor, so swapped images keep that size.
        scale(1.5f, 1.5f);
        m_paint = new Paint();
        m_paint.setColor(Color.BLACK);
        // Sprite.onUpdate moves the shapes to the image centre. The radius is a quarter of the
        // scaled height.
        m_collisionShapes.addShapeCircle(0, 0, height / 4);
        m_collisionShapes.finalize();
    }

    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedTimeMillis) {
        super.onUpdate(gameEngine, elapsedTimeMillis);
        //Change drawable to cut net when the player is released
        if (m_releaseRequested) {
            m_releaseRequested = false;
            changeDrawable(gameEngine, R.drawable.fishnetcut00);
            stopAnimation();
            removeAnimation();
            setAnimation(gameEngine, R.drawable.animation_fishnetcut0);
            resumeAnimation();
        }
        //Reset animation
        if (m_resetRequested) {
            m_resetRequested = false;
            changeDrawable(gameEngine, R.drawable.fishnet00);
            stopAnimation();
            removeAnimation();
            setAnimation(gameEngine, R.drawable.animation_fishnet0);
            resumeAnimation();
        }
        if (m_pullUpRequested) {
            m_pullUpRequested = false;
            changeDrawable(gameEngine, R.drawable.fishnet10);
            stopAnimation();
            removeAnimation();
            setAnimation(gameEngine, R.drawable.animation_fishnet1);
            resumeAnimation();
        }
        // This stays true until reset, so the listener removal is repeated on every update after
        // the cut.
        if (m_cut) {
            gameEngine.getPlayer().removeReleaseListener(this);
        }
    }

    @Override
    public void onDraw(Canvas canvas, ViewPort viewPort) {
        super.onDraw(canvas, viewPort);
        // Rope ends are in game coordinates and become screen coordinates by subtracting the
        // viewport's left and top. The line is drawn after the sprite, so it lies on top of the
        // net image.
        canvas.drawLine((float) m_positionRope1.x - viewPort.getCurrentViewRectangle().left, (float) m_positionRope1.y - viewPort.getCurrentViewRectangle().top,
                (float) m_positionRope2.x - viewPort.getCurrentViewRectangle().left, (float) m_positionRope2.y - viewPort.getCurrentViewRectangle().top, m_paint);
    }

    public void setPositionRope1(double x, double y) {
        m_positionRope1.x = x;
        m_positionRope1.y = y;
    }

    public void setPositionRope2(double x, double y) {
        m_positionRope2.x = x;
        m_positionRope2.y = y;
    }

    @Override
    public void childRemoved(GameObject child) {
    }

    @Override
    public void startGame() {
    }

    public void setFlipHorizontal(boolean flipHorizontal) {
        m_flipImageHorizontal = flipHorizontal;
    }

    /**
     * Disabling the shapes means isDisabled reports true from the moment of capture. Registering
     * with the player is what lets released be called later.
     */
    public void playerCaptured(GameEngine gameEngine) {
        m_playerCapturedInNet = true;
        m_collisionShapes.disable();


        gameEngine.getPlayer().addReleaseListener(this);

    }

    public boolean hasPlayerCaptured() {
        return m_playerCapturedInNet;
    }

    public void disable() {
        m_collisionShapes.disable();
        m_pullUpRequested = true;
    }

    @Override
    public void released(GameEngine gameEngine) {
        // The call only has an effect while a player is held, so repeat or stray release callbacks
        // change nothing.
        if (m_playerCapturedInNet) {
            m_playerCapturedInNet = false;
            m_cut = true;
            m_releaseRequested = true;
        }
    }

    @Override
    public void reset() {
        // Only the net's own flags and collisions are restored. The Sprite motion fields are left
        // as they are.
        m_playerCapturedInNet = false;
        m_cut = false;
        m_releaseRequested = false;
        m_resetRequested = true;
        m_pullUpRequested = false;
        m_collisionShapes.enable();
    }

    //Used for collision detection
    public boolean isDisabled() {
        // This is true after a capture or disable(), until reset enables the shapes again.
        return !m_collisionShapes.isActive();
    }
}
