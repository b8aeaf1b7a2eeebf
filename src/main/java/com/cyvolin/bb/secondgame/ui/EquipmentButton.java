/*
 * Child button of the equipment bar that draws one item's icon scaled to a fixed box. While the
 * item is active, it also draws a translucent black overlay that grows as the active time runs
 * out. Each update it checks the controller and removes itself once the activated item has no time
 * left.
 */
package com.cyvolin.bb.secondgame.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Equipment.EquipmentController;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.view.ViewPort;

public class EquipmentButton extends GameObject {
    private EquipmentController m_equipment;
    private int m_width;
    private int m_height;
    private int m_x;
    private int m_y;
    private Matrix m_matrix;
    private Drawable m_drawable;
    private Bitmap m_bitmap;
    private float m_scaleX;
    private float m_scaleY;
    private Paint m_paint;
    private Paint m_paintRect;

    public EquipmentButton(GameEngine gameEngine, EquipmentController equipment, int width, int height, int x, int y) {
        super();

        m_equipment = equipment;
        m_width = width;
        m_height = height;
        m_x = x;
        m_y = y;

        m_drawable = gameEngine.getContext().getResources().getDrawable(equipment.getIcon());
        // The icon resource must be a BitmapDrawable, or this cast throws ClassCastException.
        m_bitmap = ((BitmapDrawable) m_drawable).getBitmap();
        // Fits the icon to the box: a 300-pixel icon in a 150-pixel button gives 0.5.
        m_scaleX = width / (float)(m_drawable.getIntrinsicWidth());
        m_scaleY = height / (float)(m_drawable.getIntrinsicHeight());
        m_paint = new Paint();
        m_paintRect = new Paint();
        m_paintRect.setColor(Color.BLACK);
        m_paintRect.setAlpha(150);

        m_matrix = new Matrix();
        m_matrix.postScale(m_scaleX, m_scaleY);
        // Scale comes before translate, so x and y stay in screen pixels instead of being scaled.
        m_matrix.postTranslate(x,y);
    }

    public int getX() {
        return m_x;
    }

    public int getY() { return m_y; }

    public void setX(int value) {
       m_x = value;
        // A new matrix is needed because postTranslate adds to the current offset; reusing the old
        // one would move the icon by the sum.
        m_matrix = new Matrix();
        m_matrix.postScale(m_scaleX, m_scaleY);
        m_matrix.postTranslate(m_x,m_y);
    }

    public void setY(int value) {
        m_y = value;
        m_matrix = new Matrix();
        m_matrix.postScale(m_scaleX, m_scaleY);
        m_matrix.postTranslate(m_x,m_y);
    }

    public EquipmentController getEquipment() {
        return m_equipment;
    }

    public int getWidth() {
        return m_width;
    }

    public int getHeight() {
        return m_height;
    }

    @Override
    public void childRemoved(GameObject child) {

    }

    @Override
    public void startGame() { }

    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedMillis) {
        // The button is removed only when the item is activated and its remaining time is exactly
        // 0; an item that has not been activated keeps its button.
        if (m_equipment.isActivated() && m_equipment.getRemainingTime() == 0) {
            removeFromGameEngine(gameEngine);
        }
    }

    @Override
    public void onDraw(Canvas canvas, ViewPort viewPort) {

        // While the item is inactive, the offset equals the height, so the overlay has zero
        // height.
        float overlayTopOffset = m_height;
        if (m_equipment.isActivated()) {
            long totalTime = m_equipment.getActivationTime();
            // Shades the share of time already used: height 150, total 10000 and remaining 2500
            // give offset 37.5, so the bottom 112.5 pixels are shaded; a total of 0 shades the
            // whole icon.
            overlayTopOffset = totalTime == 0 ? 0 : ((float)(m_equipment.getRemainingTime()) / totalTime) * m_height;
        }


        canvas.drawBitmap(m_bitmap, m_matrix, m_paint);

        canvas.drawRect(m_x, m_y + overlayTopOffset, m_x + m_width, m_y + m_height, m_paintRect);
    }
}
