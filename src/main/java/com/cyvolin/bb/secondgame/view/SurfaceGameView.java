/*
 * Renders layered game objects onto a SurfaceView. draw copies each layer list while locked on the
 * shared outer list, then calls onDraw on every object in index order, so later layers paint over
 * earlier ones. A draw requested before the surface exists is remembered and replayed in
 * surfaceCreated with the most recent viewport. surfaceDestroyed clears the holder and the ready
 * flag. setGameObjectLayers must be called before drawing on a ready surface.
 */
package com.cyvolin.bb.secondgame.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.cyvolin.bb.secondgame.gameobject.GameObject;

import java.util.ArrayList;
import java.util.List;

public class SurfaceGameView extends SurfaceView implements SurfaceHolder.Callback,GameViewInterface {
    private boolean m_ready = false;
    private SurfaceHolder m_holder;
    private List<List<GameObject>> m_layers;
    /**
     * Only one deferred draw is kept, so several early draw calls collapse into a single replay
     * with the last viewport.
     */
    private boolean m_drawWhenReady = false;
    private ViewPort m_drawWhenReadyViewPort;

    public SurfaceGameView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public SurfaceGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public SurfaceGameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getHolder().addCallback(this);
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

    public void surfaceCreated(SurfaceHolder holder) {
        Log.d("SurfaceGameView","surfaceCreated");
        this.m_holder = holder;
        this.m_ready = true;

        // Draw when ready
        if ( m_drawWhenReady) {
            draw(m_drawWhenReadyViewPort);
            m_drawWhenReady = false;
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d("SurfaceGameView","surfaceDestroyed");
        holder.getSurface().release();
        m_holder = null;
        m_ready = false;
    }

    public void setGameObjectLayers(List<List<GameObject>> layers) {
        this.m_layers = layers;
    }

    public boolean draw(ViewPort viewPort ) {

        // Returns false so the caller knows this frame was deferred and not drawn.
        if ( m_ready == false ) {
            Log.d("SurfaceGameView","Not ready, draw delayed");
            m_drawWhenReady = true;
            m_drawWhenReadyViewPort = viewPort;
            return false;
        }
        Canvas c = null;
        try {
            c = m_holder.lockCanvas();
            if (c == null) {
                 Log.e("SurfaceGameView","m_holder.lockCanvas() is null");
            } else {
                // Copy the layers under lock so drawing does not block updates
                List<List<GameObject>> layerClones = new ArrayList<List<GameObject>>();
                int layerCount;
                int layerEltCount;
                // Writers to the layers must synchronize on this same outer list object for the
                // snapshot to be consistent.
                synchronized (m_layers) {
                    layerCount = m_layers.size();
                    for (int layer=0;layer<layerCount;layer++) {
                        // Each layer is assumed to be an ArrayList. clone is shallow, so the
                        // snapshot shares the game objects but not the list.
                        layerClones.add((ArrayList<GameObject>)((ArrayList<GameObject>) m_layers.get(layer)).clone() );
                    }
                }
                // Drawing runs outside the lock, so game updates can change the real lists while
                // this frame renders.
                for (int layer=0;layer<layerCount;layer++) {
                    List<GameObject> oneLayer = layerClones.get(layer);
                    layerEltCount = oneLayer.size();
                    for (int i=0;i<layerEltCount;i++) {
                        oneLayer.get(i).onDraw(c,viewPort);
                    }
                }
            }


        }catch(Exception e) {
                Log.e("SurfaceGameView","Draw Exception: " + e.getMessage() );
        }finally {
            // The canvas is unlocked only when lockCanvas succeeded.
            if (c != null) {
                m_holder.unlockCanvasAndPost(c);
            }
        }
        return true;

    }
}
