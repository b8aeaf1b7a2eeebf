package com.cyvolin.bb.secondgame.view;

import com.cyvolin.bb.secondgame.gameobject.GameObject;

import java.util.List;

/**
 * What GameEngine needs from the view that shows the game: the layer lists to draw and a way to
 * draw them through a view port.
 */
public interface GameViewInterface {

    // The engine hands over its own layer lists once; the view draws them in index order
    void setGameObjectLayers(List<List<GameObject>> layers);

    // Draws one frame. Returns false when the frame could not be drawn yet.
    boolean draw(ViewPort viewPort);
}
