/*
 * Draws a thin, faint sun ray as one line segment. The segment runs from the object's position
 * down by a fixed depth to an end point whose x is scaled by 1.02. Both ends are converted to
 * screen coordinates against the view's top-left. Drawing is skipped when the end lies above the
 * view, and the ray is removed once it is more than its width left of the view.
 */
package com.cyvolin.bb.secondgame.Background;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.ScreenGameObject;
import com.cyvolin.bb.secondgame.vector.PVector;
import com.cyvolin.bb.secondgame.view.ViewPort;

public class SunRay extends ScreenGameObject {
    public SunRay(GameEngine _engine, double _depth) {
        m_depth = _depth;
        m_paint = new Paint();
        m_paint.setStyle(Paint.Style.STROKE);
        m_paint.setColor(0x16FFF6D5);
        m_paint.setStrokeWidth(3);
    }

    private Path m_path = new Path();
    private Paint m_paint;
    private double m_depth;
    private PVector m_endPosition;

    @Override
    public void onDraw(Canvas _canvas, ViewPort _viewport) {
        //skip drawing when the end of the ray lies above the view
        m_endPosition = new PVector(positionVector.x*1.02,positionVector.y+m_depth);
        // For example, position (1000, 50) with depth 400 gives an end point of (1020, 450). The
        // x-scaling makes rays farther along x lean further.
        PVector rayStart =  _viewport.translateGamePositionToScreen(positionVector);
        // The end point uses this class's own translation, which subtracts the view's left and
        // top.
        PVector rayBase = this.translateGamePositionToScreen(m_endPosition,_viewport);
        // The check uses game coordinates and runs after both translations. A ray whose lowest
        // point is still above the view is never drawn.
        if (m_endPosition.y < _viewport.getCurrentViewRectangle().top ) {
            return;
        }
        m_path = new Path();
        m_path.moveTo(((int)rayStart.x),((int)rayStart.y));
        m_path.lineTo(((int)rayBase.x),((int)rayBase.y));
        _canvas.drawPath(m_path,m_paint);
    }

    @Override
    public void onUpdate(GameEngine _engine, long _time) {
        //check if out of screen then remove..
        if (positionVector.x < _engine.viewPort.getCurrentViewRectangle().left - width) {
            // The ray is removed once it lies more than one width left of the view.
            removeFromGameEngine(_engine);
        }
    }

    @Override
    public void startGame() {

    }

    @Override
    public void childRemoved(GameObject _gameObject) {

    }

    /**
     * Subtracts the view rectangle's left and top. Game (1020, 450) with view left 800 and top 100
     * becomes screen (220, 350).
     */
    public PVector translateGamePositionToScreen(PVector _gamePosition, ViewPort _viewport) {
        PVector screenPosition = new PVector(0,0);
        screenPosition.x = _gamePosition.x -_viewport.getCurrentViewRectangle().left;
        screenPosition.y = _gamePosition.y -_viewport.getCurrentViewRectangle().top;
        return screenPosition;
    }
}
