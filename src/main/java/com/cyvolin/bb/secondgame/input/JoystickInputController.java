/*
 * Draws an on-screen joystick and turns drags on it into horizontalFactor and verticalFactor
 * between -1 and 1. A floating stick appears where a finger lands inside a margin box and fades
 * after release, while a fixed one sits near the bottom left at full opacity. onTouch sets the
 * center, m_fingerUp and the factors, onUpdate fades m_alpha, and onDraw paints from these fields.
 */
package com.cyvolin.bb.secondgame.input;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.vector.PVector;
import com.cyvolin.bb.secondgame.view.ViewPort;

public class JoystickInputController extends InputControllerBase {

    private Bitmap m_bmpJoystick;

    private boolean m_isFloating;

    private double m_startingPositionX;
    private double m_startingPositionY;
    private final int MAX_ALPHA = 200;
    private int m_alpha = 0;
    private long m_lastMillies = 0;
    private boolean m_fingerUp = true;

    private Matrix m_matrix = new Matrix();
    private float m_scaleFactor = 1;

    private double m_maxDistance;

    private int m_minX;
    private int m_maxX;
    private int m_minY;
    private int m_maxY;

    private Paint m_paintOuterCircle = new Paint();
    private Paint m_paintInnerCircle;
    private int m_halfJoystickWidth;

    public JoystickInputController(GameEngine gameEngine, View view, int screenWidth, int screenHeight, double sensitivity, boolean isFloating) {
        super(view, InputType.JOYSTICK);

        m_paintInnerCircle = new Paint();
        m_paintInnerCircle.setStyle(Paint.Style.FILL);
        m_paintInnerCircle.setColor(gameEngine.getContext().getResources().getColor(R.color.colorAccent));

        // Integer division first: a 1080 wide screen at sensitivity 1.0 gives 90 pixels, the drag
        // length for a full factor.
        m_maxDistance = screenWidth / 12 * sensitivity;

        m_minX = (int)(m_maxDistance);
        m_maxX = (int)(screenWidth - m_maxDistance);
        m_minY = (int)(m_maxDistance);
        m_maxY = (int)(screenHeight - m_maxDistance);

        m_isFloating = isFloating;

        // Fixed mode swaps the margin box for a square of side 4 × m_maxDistance, 50 pixels from
        // the left and bottom, with the stick at its center: at 90 and height 1920, x 50 to 410, y
        // 1510 to 1870.
        if (!m_isFloating) {
            m_minX = 50;
            m_maxX = 50 + (int)m_maxDistance * 4;
            m_maxY = screenHeight - 50;
            m_minY = m_maxY - (int)m_maxDistance * 4;
            m_startingPositionX = m_minX + m_maxDistance * 2;
            m_startingPositionY = m_minY + m_maxDistance * 2;
            m_alpha = MAX_ALPHA;
        }

        try {
            final Drawable drawable = gameEngine.getContext().getResources().getDrawable(R.drawable.joystick);
            int joystickWidth = drawable.getIntrinsicWidth();

            m_bmpJoystick = ((BitmapDrawable)drawable).getBitmap();

            // Scales the image so its width becomes 4 × m_maxDistance, the same square used for
            // fixed touches; m_halfJoystickWidth is half of that.
            m_scaleFactor = (float)(m_maxDistance * 4 / (double)joystickWidth);
            m_halfJoystickWidth = (int)m_maxDistance * 2;

        } catch(Exception ex) {}
    }

    @Override
    public void onDraw(Canvas canvas, ViewPort viewPort) {
        super.onDraw(canvas, viewPort);

        if (m_alpha != 0) {
            m_paintOuterCircle.setAlpha(m_alpha);
            m_matrix.reset();
            m_matrix.postScale(m_scaleFactor, m_scaleFactor,0,0 );
            // Shifting by half the scaled width on both axes centers the image on the start point
            // when the image is as tall as it is wide.
            m_matrix.postTranslate((float)m_startingPositionX - (float)m_halfJoystickWidth, (float)m_startingPositionY - (float)m_halfJoystickWidth);
            canvas.drawBitmap(m_bmpJoystick, m_matrix, m_paintOuterCircle);
            m_paintInnerCircle.setAlpha(m_alpha);
            // The knob of radius m_maxDistance / 2 moves up to 1.5 × m_maxDistance from the
            // center; at 90, a factor of 1 puts it 135 pixels out.
            canvas.drawCircle((float) (m_startingPositionX + m_maxDistance * 1.5 * horizontalFactor), (float) (m_startingPositionY + m_maxDistance * 1.5 * verticalFactor), (float) (m_maxDistance / 2), m_paintInnerCircle);
        }
    }

    @Override
    public void onUpdate(GameEngine game, long elapsedMillis) {
        super.onUpdate(game, elapsedMillis);

        // Fixed mode never fades. Floating mode holds MAX_ALPHA while the finger is down; after
        // release it drops by 2 each update once over 10 ms have built up, so at 16 ms frames 200
        // reaches 0 in 100 frames, about 1.6 s.
        if (m_isFloating) {
            if (m_fingerUp) {
                m_lastMillies += elapsedMillis;
                if (m_lastMillies > 10) {
                    m_lastMillies = 0;
                    if (m_alpha != 0) {
                        m_alpha -= 2;
                    }
                }
            } else {
                m_alpha = MAX_ALPHA;
            }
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
                if (pointerX > m_minX && pointerX < m_maxX && pointerY > m_minY && pointerY < m_maxY) {
                    // Only floating mode moves the center to the touch; fixed mode measures drags
                    // from its preset center.
                    if (m_isFloating) {
                        m_startingPositionX = event.getX(0);
                        m_startingPositionY = event.getY(0);
                    }
                    m_fingerUp = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Releasing centers the knob and zeroes both factors.
                horizontalFactor = 0;
                verticalFactor = 0;
                m_fingerUp = true;
                break;
            case MotionEvent.ACTION_MOVE:
                    if (m_fingerUp) return true;
                controlVector.x = (event.getX(0) - m_startingPositionX) / m_maxDistance;
                controlVector.y = (event.getY(0) - m_startingPositionY) / m_maxDistance;

                // Offsets within the unit circle are used as is; beyond it the angle from absolute
                // values plus the sign checks below give a length of 1, e.g. an offset of (3, -4)
                // gives 0.6 and -0.8.
                if (controlVector.mag() <= 1) {
                    horizontalFactor = controlVector.x;
                    verticalFactor = controlVector.y;
                } else {
                    double offsetAngle;
                    // A vertical drag has x 0, so pi/2 is used instead of dividing by zero, giving
                    // factors 0 and ±1.
                    if (controlVector.x == 0) {
                        offsetAngle = Math.PI / 2;
                    } else {
                        offsetAngle = Math.atan(Math.abs(controlVector.y / controlVector.x));
                    }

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
