/*
 * Camera that keeps the player inside a centred window. The view rectangle is a screen-sized area
 * in game coordinates that moves when the player crosses the window margins, and translation
 * subtracts its top-left corner. Horizontally it scrolls only rightward and pushes the player
 * forward at the left edge. While the player is captured, it instead follows leftward at the
 * distance recorded before the capture. Vertically it clamps the player between sea level and max
 * height and scrolls within 0..maxScreenHeight.
 */
package com.cyvolin.bb.secondgame.view;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Fish.Player;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.vector.PVector;

public class CenterWindowViewPort extends GameObject implements ViewPort {
    private Player m_player;
    private Rect m_viewRectangle = new Rect();
    private PVector m_screenPosition = new PVector(0,0);
    private int m_screenWidth,m_screenHeight;
    private int m_windowWidth, m_windowHeight;
    private int m_windowMarginVertical,m_windowMarginHorizontal;

    private  double m_leftDistance = 0; // Helps to keep distance to left viewport margin if player is caught

    public CenterWindowViewPort(int screenWidth, int screenHeight, int windowWidth, int windowHeight ) {
        m_screenWidth = screenWidth;
        m_screenHeight = screenHeight;
        m_windowWidth = windowWidth;
        m_windowHeight = windowHeight;
        // Margins are half the space left around the window. A 1920 screen with a 1200 window
        // gives a horizontal margin of 360.
        m_windowMarginVertical = (screenHeight - windowHeight)/2;
        m_windowMarginHorizontal = (screenWidth - windowWidth)/2;

        m_viewRectangle.left = 0;
        m_viewRectangle.top = 0;
        m_viewRectangle.right =  m_screenWidth;
        m_viewRectangle.bottom = m_screenHeight;
    }

    @Override
    public void setPlayer(Player player) { m_player = player; }

    @Override
    public PVector translateGamePositionToScreen(PVector gamePosition) {
            // Each call overwrites and returns the same vector, so callers must use it before
            // translating again.
            m_screenPosition.x = gamePosition.x - m_viewRectangle.left;
            m_screenPosition.y = gamePosition.y - m_viewRectangle.top;
            return m_screenPosition;
    }

    @Override
    public Rect getCurrentViewRectangle() { return m_viewRectangle; }

    @Override
    public void onUpdate(GameEngine gameEngine, long timeDelta) {

        // A dead player freezes the camera and skips all position clamping.
        if ( m_player.isDead ) { return; }

        // Only track the distance while the player is not captured
        if (!m_player.isCaptured()) { m_leftDistance = m_player.positionVector.x - m_viewRectangle.left; }
        // Check that new position of fish is still in the view window
        // Horizontal
        if ( m_player.positionVector.x <  m_viewRectangle.left&&!m_player.isCaptured()) {
            m_player.setPosition(m_viewRectangle.left, m_player.positionVector.y);

        } else if ( m_player.positionVector.x < ( m_viewRectangle.left + m_leftDistance) &&m_player.isCaptured()){
            m_viewRectangle.left = (int) (m_player.positionVector.x - m_leftDistance);
            m_viewRectangle.right = m_viewRectangle.left + m_screenWidth;

        } else if (m_player.positionVector.x > (m_viewRectangle.right - m_windowMarginHorizontal - m_player.width )) {
            m_viewRectangle.right =(int)m_player.positionVector.x + m_windowMarginHorizontal + m_player.width;
            m_viewRectangle.left = m_viewRectangle.right - m_screenWidth;
        }


        // Vertical
        if ( m_player.positionVector.y < gameEngine.seaLevelPositionAbsolute ) {
            m_player.setPosition( m_player.positionVector.x , gameEngine.seaLevelPositionAbsolute);
        } else if ( m_player.positionVector.y > (gameEngine.maxScreenHeight - m_player.height)) {
            m_player.setPosition( m_player.positionVector.x , gameEngine.maxScreenHeight - m_player.height);
        }

        // The bottom threshold uses half the player height. Bottom is capped at maxScreenHeight,
        // and top is then derived from it, which keeps the view a full screen high.
        if (m_player.positionVector.y > (m_viewRectangle.bottom - m_windowMarginVertical -(m_player.height /2 ))) {
            m_viewRectangle.bottom =(int)m_player.positionVector.y + m_windowMarginVertical + ( m_player.height / 2 ) ;
            if (m_viewRectangle.bottom > gameEngine.maxScreenHeight ) { m_viewRectangle.bottom = gameEngine.maxScreenHeight ; }
                m_viewRectangle.top = m_viewRectangle.bottom - m_screenHeight;
        } else if (m_player.positionVector.y < (m_viewRectangle.top + m_windowMarginVertical)) {
               // Top is floored at 0 first, and bottom is derived after, which keeps the view a
               // full screen high.
               m_viewRectangle.top = (int)m_player.positionVector.y - m_windowMarginVertical;
              if (m_viewRectangle.top < 0) { m_viewRectangle.top = 0; }
                m_viewRectangle.bottom = m_viewRectangle.top + m_screenHeight ;

        }
    }

    @Override
    public void onDraw(Canvas canvas, ViewPort viewPort) { }

    @Override
    public void childRemoved(GameObject child) { }

    @Override
    public void startGame() { }

}
