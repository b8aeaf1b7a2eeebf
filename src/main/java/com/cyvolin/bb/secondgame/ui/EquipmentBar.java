/*
 * Bar of equipment buttons anchored to the bottom-right corner; a touch on a button becomes an
 * activation at the next game update. addEquipment registers items, then startGame sizes the bar
 * and creates one EquipmentButton child for each item. onTouch only records the pressed equipment
 * and starts a 500 ms throttle. onUpdate counts the throttle down and activates the pressed item,
 * lowering its shop count. When a button is removed, childRemoved drops its equipment and lays out
 * the remaining buttons again.
 */
package com.cyvolin.bb.secondgame.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Equipment.EquipmentController;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.vector.PVector;
import com.cyvolin.bb.secondgame.view.ViewPort;

import java.util.ArrayList;
import java.util.List;

public class EquipmentBar extends GameObject implements View.OnTouchListener {

    public static final int LAYER = 5;
    private List<EquipmentController> m_equipments = new ArrayList<EquipmentController>();
    private List<EquipmentButton> m_buttons = new ArrayList<EquipmentButton>();
    private RectF m_rectangleOuterBar;
    private float m_outerBarX;
    private float m_outerBarY;
    private float m_outerBarWidth;
    private float m_outerBarHeight;
    private Paint m_paint;
    private float m_iconWidth = 150;
    private float m_iconHeight = 150;
    private float m_iconMargin = 10;
    private float m_barMargin = 30;
    /**
     * Milliseconds summed in onUpdate since the last accepted press; it only matters while
     * m_touchThrottleTimeActive is set.
     */
    private long m_touchThrottleTime;
    private EquipmentController m_equipmentPressed = null;
    private boolean m_touchThrottleTimeActive = false;
    private GameEngine m_gameEngine;
    protected float m_pixelFactorWidth;
    protected float m_pixelFactorHeight;

    public EquipmentBar(GameEngine gameEngine) {
        super();

        m_gameEngine = gameEngine;
        m_pixelFactorWidth = (float) gameEngine.pixelFactorScreenWidth;
        m_pixelFactorHeight = (float) gameEngine.pixelFactorScreenHeight;

        m_iconWidth *= m_pixelFactorWidth;
        m_iconHeight *= m_pixelFactorHeight;
        m_iconMargin *= m_pixelFactorWidth;
        m_barMargin *= m_pixelFactorWidth;


        m_paint = new Paint();
        m_paint.setAntiAlias(true);
        m_paint.setStyle(Paint.Style.FILL);
        m_paint.setColor(Color.WHITE);
        m_paint.setAlpha(100);
    }

    private void defineShape() {
        // With factor 1 and three items the bar is 3 × 160 + 10 = 490 wide and 150 + 20 = 170
        // high, placed 30 in from the right and bottom edges.
        m_outerBarWidth = (m_iconWidth + m_iconMargin) * m_equipments.size() + m_iconMargin;
        m_outerBarHeight = m_iconHeight + m_iconMargin + m_iconMargin;
        m_outerBarX = m_gameEngine.screenWidth - m_outerBarWidth - m_barMargin;
        m_outerBarY = m_gameEngine.screenHeight - m_outerBarHeight - m_barMargin;
        m_rectangleOuterBar = new RectF(m_outerBarX, m_outerBarY, m_outerBarX + m_outerBarWidth, m_outerBarY + m_outerBarHeight);

        float currentX = m_outerBarX + m_iconMargin;
        float currentY = m_outerBarY + m_iconMargin;

        for (EquipmentController equipment : m_equipments) {
            EquipmentButton button = getEquipmentButton(equipment);
            if (button == null) {
                // A button is created only for equipment that has none yet, so running defineShape
                // again after a removal adds no duplicates.
                button = new EquipmentButton(m_gameEngine, equipment, (int) m_iconWidth, (int) m_iconHeight, (int) currentX, (int) currentY);
                button.setParent(this);
                button.addToGameEngine(m_gameEngine, LAYER);
                m_buttons.add(button);
            }
            else {
                // Move button
                button.setX((int) currentX);
            }
            // At factor 1 buttons are 160 apart; a bar at x 500 puts them at 510, 670 and 830.
            currentX += m_iconMargin + m_iconWidth;
        }
    }

    private EquipmentButton getEquipmentButton(EquipmentController equipment) {
        for (EquipmentButton button : m_buttons) {
            if (button.getEquipment().equals(equipment)) {
                return button;
            }
        }
        return null;
    }

    public void addEquipment(EquipmentController equipment) {
        m_equipments.add(equipment);
    }

    @Override
    public void startGame() {
        // Builds m_rectangleOuterBar, so it must run before a bar that holds equipment is drawn or
        // touched.
        defineShape();
    }

    @Override
    public void onDraw(Canvas canvas, ViewPort viewPort) {
        if (m_equipments.size() == 0) return;
        canvas.drawRoundRect(m_rectangleOuterBar, 10, 10, m_paint);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (m_equipments.size() == 0) return true;

        int action = motionEvent.getActionMasked();
        // getActionIndex picks the pointer that just went down, so a second finger landing on a
        // button is also detected.
        int pointerIndex = motionEvent.getActionIndex();
        int touchX;
        int touchY;

        if (!m_touchThrottleTimeActive) {
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                touchX = (int)motionEvent.getX(pointerIndex);
                touchY = (int)motionEvent.getY(pointerIndex);
                if (touchX > m_rectangleOuterBar.left &&
                    touchX < m_rectangleOuterBar.right &&
                    touchY > m_rectangleOuterBar.top &&
                    touchY < m_rectangleOuterBar.bottom)
                {
                    for (EquipmentButton button : m_buttons) {
                        // Only x is checked, since the bar test already covers the single row; a
                        // touch in the margin between two buttons matches none.
                        if (touchX >= button.getX() && touchX <= button.getX() + button.getWidth()) {
                            // Equipment button pressed
                            m_touchThrottleTime = 0;
                            m_touchThrottleTimeActive = true;
                            m_equipmentPressed = button.getEquipment();
                            // Activation, and with it the drop of the shop count, happens later,
                            // in onUpdate.
                            break;
                        }
                    }
                }
            }
        }

        return true;
    }

    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedMillis) {

        if (m_equipments.size() == 0) return;


        // Throttle how often equipment can be activated
        if (m_touchThrottleTimeActive) {
            // Cleared on the first update after more than 500 ms have been summed: with 16 ms
            // frames, 32 updates reach 512 and the 33rd clears it.
            if (m_touchThrottleTime > 500) {
                m_touchThrottleTimeActive = false;
            }
            else {
                m_touchThrottleTime += elapsedMillis;
            }
        }

        if (m_equipmentPressed != null) {
            // An item that is already running is not activated or charged again, and the throttle
            // is dropped at once so the next press is accepted.
            if (!m_equipmentPressed.isActivated()) {
                m_equipmentPressed.getShopItem().decreaseNumber();
                m_equipmentPressed.addToGameEngine(gameEngine, 0);
                m_equipmentPressed.activate(gameEngine);
                m_equipmentPressed = null;
            }
            else {
                m_touchThrottleTimeActive = false;
                m_equipmentPressed = null;
            }
        }


    }

    @Override
    public void childRemoved(GameObject child) {
        // Treats every child as an EquipmentButton; after the lists shrink, defineShape moves the
        // remaining buttons to close the gap.
        EquipmentButton button = (EquipmentButton) child;
        m_equipments.remove(button.getEquipment());
        m_buttons.remove(button);
        defineShape();
    }


    public PVector getPositionFirstButton() {
        // Returns (0, 0) when there are no buttons.
        if (m_buttons.size() > 0)
            return new PVector(m_buttons.get(0).getX(), m_buttons.get(0).getY());
        else
            return new PVector(0, 0);
    }

    public void clear() {
        // Both lists are emptied, so the next defineShape builds buttons only for equipment added
        // after this call.
        m_equipments.clear();
        m_buttons.clear();
    }
}
