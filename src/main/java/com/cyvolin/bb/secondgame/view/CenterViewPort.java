/*
 * Camera that stays at the origin until the player passes a horizontal border, then scrolls so the
 * player stays at that border. It never scrolls vertically. onUpdate also clamps the player to x ≥
 * 0 and to heights between 0 and maxScreenHeight minus the player height. Every method except
 * onDraw and startGame reads m_player, so setPlayer must be called first.
 */
package com.cyvolin.bb.secondgame.view;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Fish.Player;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.vector.PVector;

public class CenterViewPort extends GameObject implements ViewPort {
    private Player m_player;
    private Rect m_viewRectangle = new Rect();
    /**
     * One reused object is returned by each scrolled translation, so callers must use the result
     * before the next call.
     */
    private PVector m_screenPosition = new PVector(0,0);
    private int m_screenWidth,m_screenHeight;

    public CenterViewPort(int screenWidth, int screenHeight) {
        m_screenWidth = screenWidth;
        m_screenHeight = screenHeight;
    }

    @Override
    public void setPlayer(Player player) {
        m_player = player;

    }

    @Override
    public PVector translateGamePositionToScreen(PVector gamePosition) {
        // The border is half the screen minus the player width. For a 1920 screen and a width of
        // 100 it is 860.
        int xBorder = m_screenWidth /2 - m_player.width; // Maybe inherit width from square

        if (m_player.positionVector.x < xBorder){
            // While the view is not scrolled, the caller's own vector is returned unchanged, with
            // no copy.
            return gamePosition ; // Same object from calling side
        } else {
            // With the player at x 1000 and a border of 860, game x 1200 maps to 1200 - 1000 + 860
            // = 1060.
            m_screenPosition.x = gamePosition.x - m_player.positionVector.x + xBorder;
            m_screenPosition.y = gamePosition.y;
        }

        return m_screenPosition;
    }

    @Override
    public Rect getCurrentViewRectangle() {
        int xBorder = m_screenWidth /2 - m_player.width; // Maybe inherit width from square

        if (m_player.positionVector.x < xBorder){
            m_viewRectangle.left = 0;
            m_viewRectangle.top = 0;
            m_viewRectangle.right =  m_screenWidth;
            m_viewRectangle.bottom = m_screenHeight;
        } else {
            // With the player at x 1000 and a border of 860, the view spans 140 to 2060.
            m_viewRectangle.left = (int)m_player.positionVector.x - xBorder;
            m_viewRectangle.top = 0;
            m_viewRectangle.right = (int)m_player.positionVector.x - xBorder + m_screenWidth;
            m_viewRectangle.bottom = m_screenHeight;
        }
        return m_viewRectangle;
    }

    @Override
    public void startGame() {

    }

    @Override
    public void onUpdate(GameEngine gameEngine, long timeDelta) {

        double x,y;
        // Check that new position of fish is still in the view window

        x = m_player.positionVector.x;
        y = m_player.positionVector.y;

        // Horizontal
        if ( x < 0 ) {
            x = 0;
            m_player.setPosition( x , y);
        }

        // Vertical
        if ( y < 0 ) {
            m_player.setPosition( x , 0);
        } else if ( y > (gameEngine.maxScreenHeight - m_player.height)) {
            m_player.setPosition( x , gameEngine.maxScreenHeight - m_player.height);
        }

    }

    @Override
    public void onDraw(Canvas canvas, ViewPort viewPort) {

    }

    @Override
    public void childRemoved(GameObject child) {

    }
}
