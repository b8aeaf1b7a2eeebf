/*
 * Draws a scrolling sine wave as a filled band across the screen width, with an optional stroked
 * crest line. onUpdate advances the start phase by speed times elapsed time, wrapped by 2π. onDraw
 * samples the sine from that phase every twentieth of the screen width, then closes the fill below
 * the troughs. Drawing is skipped when the wave's line is above the view top.
 */
package com.cyvolin.bb.secondgame.Background;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.cyvolin.bb.secondgame.Utilities;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.view.ViewPort;

public class Wave extends GameObject {

    private GameEngine m_gameEngine;
    private double m_startAngle;
    /**
     * These defaults are overwritten by internalSetupFill in both constructors.
     */
    private double m_angleVelocity = 0.1;
    private double m_speed = .002;
    private int m_amplitude = 50;
    private int m_positionY;
    private int m_screenPositionY;
    private Paint m_paint;
    private int  m_interval;
    private Path m_path = new Path();
    private Path m_pathStroke = new Path();
    private boolean m_useStroke = false;
    private Paint m_paintStroke;

    public Wave(GameEngine _engine, int _positionY, double _angleVelocity, double _speed, int _amplitude, int _colorFill) {
        internalSetupFill(_engine, _positionY, _angleVelocity, _speed, _amplitude, _colorFill);
        m_useStroke = false;
    }

    public Wave(GameEngine _engine, int _positionY, double _angleVelocity, double _speed, int _amplitude, int _colorFill, int _colorStroke) {
        internalSetupFill(_engine,_positionY,_angleVelocity,_speed,_amplitude,_colorFill);
        // The stroke paint exists only in this constructor; m_useStroke guards every use of it.
        m_paintStroke = new Paint();
        m_paintStroke.setStyle(Paint.Style.STROKE);
        m_paintStroke.setColor(_colorStroke);
        m_paintStroke.setStrokeWidth(3);
        m_useStroke = true;
    }
    /**
     * Phase step and speed are scaled by the screen-width factor and amplitude by the
     * screen-height factor. The wave's y line comes from _positionY minus the _amplitude argument.
     */
    private void internalSetupFill(GameEngine _engine, int _positionY, double _angleVelocity, double _speed, int _amplitude, int _colorFill) {
        m_gameEngine = _engine;
        m_angleVelocity = _angleVelocity*m_gameEngine.pixelFactorScreenWidth;
        m_amplitude = (int)(_amplitude*m_gameEngine.pixelFactorScreenHeight);
        m_positionY = _positionY-_amplitude;
        m_speed = _speed*m_gameEngine.pixelFactorScreenWidth;
        m_paint = new Paint();
        m_paint.setStyle(Paint.Style.FILL);
        m_paint.setColor(_colorFill);
        // The sample spacing is one twentieth of the screen width. A width of 1080 gives 54, so
        // the loop samples x from 0 to 1134, which is 22 points ending just past the right edge.
        m_interval = m_gameEngine.screenWidth/20;
    }

    @Override
    public void onDraw(Canvas _canvas, ViewPort _viewPort) {
        Path tmpPath;
        Path tmpPathStroke;

        if (m_positionY < _viewPort.getCurrentViewRectangle().top) {
            return;
        }

        // The wave's game y is converted to screen y by subtracting the view top.
        m_screenPositionY = m_positionY - _viewPort.getCurrentViewRectangle().top;
        tmpPath = new Path();
        tmpPathStroke = new Path();
        double theta = m_startAngle;
        // Both paths start 10 units off-screen on the left, above the highest crest, so the fill
        // has no visible left edge.
        tmpPath.moveTo(-10, m_screenPositionY - m_amplitude-10);
        if (m_useStroke) {
            tmpPathStroke.moveTo(-10, m_screenPositionY - m_amplitude-10);
        }
        for (int x = 0 ; x <= m_gameEngine.screenWidth + m_interval ; x += m_interval) {
            // The offset ranges from -amplitude to +amplitude. At theta π/2 with amplitude 50, the
            // point sits 50 below the wave line.
            double y = m_amplitude*Math.sin(theta);
            tmpPath.lineTo((float) x, m_screenPositionY + (int)y);
            if (m_useStroke) {
                tmpPathStroke.lineTo((float) x, m_screenPositionY + (int)y);
            }
            theta += m_angleVelocity;
        }
        // These two lines close the fill 10 units below the lowest trough. The stroke path stays
        // open, so only the crest is outlined.
        tmpPath.lineTo(m_gameEngine.screenWidth, m_screenPositionY + m_amplitude+10);
        tmpPath.lineTo(-10, m_screenPositionY + m_amplitude+10);
        // The paths are built in locals and then assigned, so the fields always hold a complete
        // shape.
        m_path = tmpPath;
        m_pathStroke = tmpPathStroke;
        _canvas.drawPath(m_path,m_paint);
        if (m_useStroke) {
            _canvas.drawPath(m_pathStroke,m_paintStroke);
        }
    }

    @Override
    public void onUpdate(GameEngine _engine, long _time) {
        //increment start angle - higher speed makes faster
        m_startAngle += m_speed*_time;
        // Wrapping by 2π keeps the phase bounded. With speed 0.002 and time 16, it advances 0.032
        // before pixel scaling.
        m_startAngle = Utilities.modulo(m_startAngle,2*Math.PI);
    }

    @Override
    public void startGame() {

    }

    @Override
    public void childRemoved(GameObject _gameObject) {

    }
}
