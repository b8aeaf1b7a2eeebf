/*
 * Base for the input controllers: it holds horizontalFactor and verticalFactor, which subclasses
 * set, and relays each touch event to handlers added with addTouchHandler. Built with a View, it
 * becomes that view's touch listener; built without one, it registers for none.
 */
package com.cyvolin.bb.secondgame.input;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.view.ViewPort;

import java.util.ArrayList;
import java.util.List;

abstract public class InputControllerBase extends GameObject implements View.OnTouchListener {
    public final static int LAYER = 5;

    public double horizontalFactor = 0;
    public double verticalFactor = 0;

    public final InputType type;

    private List<View.OnTouchListener> m_listTouchHandlers = new ArrayList<>();

    public InputControllerBase(View view, InputType inputType) {
        super();

        type = inputType;

        view.setOnTouchListener(this);
    }

    public InputControllerBase(InputType inputType) {
        super();

        type = inputType;
    }

    public void addTouchHandler(View.OnTouchListener handler) {
        m_listTouchHandlers.add(handler);
    }

    public void removeTouchHandler(View.OnTouchListener handler) {
        m_listTouchHandlers.remove(handler);
    }

    @Override
    public void startGame() {}

    @Override
    public void onDraw(Canvas canvas, ViewPort viewPort) {}

    @Override
    public void onUpdate(GameEngine game, long elapsedMillis) {}

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Handlers must not add or remove handlers while being called, since changing the
        // ArrayList during this loop throws ConcurrentModificationException; their return values
        // are ignored.
        for (View.OnTouchListener handler: m_listTouchHandlers) {
            handler.onTouch(v, event);
        }
        // Returning true consumes every event, so the view keeps receiving the rest of the
        // gesture.
        return true;
    }

    @Override
    public void childRemoved(GameObject child) {}

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onStart();

    public abstract void onStop();
}
