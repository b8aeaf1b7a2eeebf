/*
 * Turns a drag into horizontalFactor and verticalFactor, each between -1 and 1, measured from
 * where the finger landed. onTouch records the landing point and the m_fingerUp flag, and onUpdate
 * runs a three-state machine on that flag. Drag moves change the factors only in state 2, so the
 * machine advances per frame, not per event.
 */
package com.cyvolin.bb.secondgame.input;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.vector.PVector;
import com.cyvolin.bb.secondgame.view.ViewPort;

public class AdvancedTouchInputController extends InputControllerBase {
    private double m_startingPositionX;
    private double m_startingPositionY;
    private boolean m_fingerUp = true;

    private int m_stateFinger = 0;
    private long m_lastFingerDownTime = 0;

    private double m_maxDistance;

    private int m_minX;
    private int m_maxX;
    private int m_minY;
    private int m_maxY;

    public AdvancedTouchInputController(GameEngine gameEngine, View view, int screenWidth, int screenHeight, double sensitivity) {
        super(view, InputType.TOUCH);

        // screenWidth / 12 is integer division before the sensitivity scale: 1080 wide at 1.0
        // gives 90 pixels, the drag length that maps to a full factor of 1.
        m_maxDistance = screenWidth / 12 * sensitivity;

        // Touches must land more than m_maxDistance from every edge: with 90 on a 1080 by 1920
        // screen that is x 90 to 990 and y 90 to 1830, exclusive.
        m_minX = (int)(m_maxDistance);
        m_maxX = (int)(screenWidth - m_maxDistance);
        m_minY = (int)(m_maxDistance);
        m_maxY = (int)(screenHeight - m_maxDistance);
    }

    @Override
    public void onDraw(Canvas canvas, ViewPort viewPort) {
        super.onDraw(canvas, viewPort);
    }

    @Override
    public void onUpdate(GameEngine game, long elapsedMillis) {
        super.onUpdate(game, elapsedMillis);

        // Moves therefore count from the second update after a touch: at 16 ms frames, state 0
        // goes to 1, then the timer, reset to 0, reads 16 and state 2 follows.
        switch (m_stateFinger) {
            case 0:
                // finger is up first time. State can change to DOWN on touch event
                if (!m_fingerUp) {
                    m_lastFingerDownTime = 0;
                    m_stateFinger += 1;
                }
                break;
            case 1:
                // state has changed to DOWN. The state only moves on while less than 100 mills have passed
                m_lastFingerDownTime += elapsedMillis;

                // Only a frame shorter than 100 ms after the touch moves the state on. At 100 ms
                // or more the state rewinds to 0, which takes a finger still down as a new touch.
                if (m_lastFingerDownTime < 100) {
                    // 100 mills have not passed yet. So if finger is still is down, we move to new state, otherwise rewind to start
                    if (m_fingerUp) {
                        m_stateFinger = 0;
                    } else {
                        m_stateFinger += 1;
                    }
                } else {
                    m_stateFinger = 0;
                }
                break;
            case 2:
                // the finger is down. If finger is up we rewind the process
                if (m_fingerUp) {
                    m_stateFinger = 0;
                }
                break;
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        super.onTouch(v, event);

        PVector controlVector = new PVector(0, 0);

        int actionCode = event.getActionMasked();
        switch (actionCode) {
            case MotionEvent.ACTION_DOWN:
                // conditions for finger position
                int pointerX = (int)(event.getX(0));
                int pointerY = (int)(event.getY(0));
                // A touch outside the inner box is ignored: the start point is kept and m_fingerUp
                // stays as it was.
                if (pointerX > m_minX && pointerX < m_maxX && pointerY > m_minY && pointerY < m_maxY) {
                    m_startingPositionX = event.getX(0);
                    m_startingPositionY = event.getY(0);
                    m_fingerUp = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only the flag changes; the factors keep their last values.
                m_fingerUp = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (m_stateFinger != 2) {
                    return true;
                }

                controlVector.x = (event.getX(0) - m_startingPositionX) / m_maxDistance;
                controlVector.y = (event.getY(0) - m_startingPositionY) / m_maxDistance;

                // Inside the unit circle the offset is used as is, e.g. a 45 pixel drag right with
                // m_maxDistance 90 gives horizontalFactor 0.5.
                if (controlVector.mag() <= 1) {
                    horizontalFactor = controlVector.x;
                    verticalFactor = controlVector.y;
                } else {
                    double offsetAngle;
                    // Beyond it the length is cut to 1 and the direction kept; a vertical drag has
                    // x 0, so pi/2 is used rather than dividing by zero.
                    if (controlVector.x == 0) {
                        offsetAngle = Math.PI / 2;
                    } else {
                        offsetAngle = Math.atan(Math.abs(controlVector.y / controlVector.x));
                    }

                    // The angle is taken from absolute values, so the quadrant signs are restored
                    // here; an offset of (-3, 4) gives angle atan(4/3), cos 0.6 and sin 0.8, hence
                    // factors -0.6 and 0.8.
                    if (controlVector.y >= 0 && controlVector.x >= 0) {
                        horizontalFactor = Math.cos(offsetAngle);
                        verticalFactor = Math.sin(offsetAngle);
                    } else if (controlVector.y >= 0 && controlVector.x < 0) {
                        horizontalFactor = - Math.cos(offsetAngle);
                        verticalFactor = Math.sin(offsetAngle);
                    } else if (controlVector.y < 0 && controlVector.x >= 0) {
                        horizontalFactor = Math.cos(offsetAngle);
                        verticalFactor = - Math.sin(offsetAngle);
                    } else if (controlVector.y < 0 && controlVector.x < 0) {
                        horizontalFactor = - Math.cos(offsetAngle);
                        verticalFactor = - Math.sin(offsetAngle);
                    }
                }
        }

        return true;
    }
}
