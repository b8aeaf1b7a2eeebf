/*
 * Runs the game's objects through a frame cycle driven by two threads it creates: UpdateThread
 * repeatedly calls onUpdate with the elapsed milliseconds, and DrawThread repeatedly calls onDraw,
 * which passes the view port to the view. The layer lists are handed to the view at construction.
 * Objects and event listeners are never added or removed directly. They are queued, then applied
 * at the end of onUpdate, after every object has been updated and collisions checked. Object list
 * changes are made while holding the m_layers lock. Pause, resume and stop calls are passed on to
 * both threads.
 */
package com.cyvolin.bb.secondgame.engine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.Log;

import com.cyvolin.bb.secondgame.Background.Background;
import com.cyvolin.bb.secondgame.collisiondetect.CollisionData;
import com.cyvolin.bb.secondgame.collisiondetect.CustomQuadTree;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.event.GameEventListener;
import com.cyvolin.bb.secondgame.gamecontroller.GameController;
import com.cyvolin.bb.secondgame.gameobject.Fish.Player;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.ScreenGameObject;
import com.cyvolin.bb.secondgame.input.InputControllerBase;
import com.cyvolin.bb.secondgame.view.GameViewInterface;
import com.cyvolin.bb.secondgame.view.ViewPort;

import java.util.ArrayList;
import java.util.List;

public class GameEngine {
    /**
     * Valid layer indices are 0 to 5; addToLayerNow drops any object whose layer is 6 or more.
     */
    private final static int NUM_LAYERS = 6;
    private final Activity m_activity;
    private final GameViewInterface m_gameView;
    public double pixelFactorWidth;
    public double pixelFactorHeight;
    public ViewPort viewPort;
    private Background m_background;
    /**
     * The view holds this same instance, so it sees each add or remove made under its lock; the
     * outer index is the layer number.
     */
    private final List<List<GameObject>> m_layers = new ArrayList<>();
    /**
     * Flat list in insertion order; onUpdate updates objects in this order.
     */
    private final List<GameObject> m_gameObjects = new ArrayList<>();
    private final List<GameObject> m_gameObjectsToAdd = new ArrayList<>();
    private final List<GameObject> m_gameObjectsToRemove = new ArrayList<>();
    /**
     * Holds only screen objects that had collision shapes when added; this is the input to the
     * collision check.
     */
    private final List<ScreenGameObject> m_gameScreenObjects = new ArrayList<>();
    private final List<GameEventListener> m_gameEventListeners = new ArrayList<>();
    private final List<GameEventListener> m_gameEventListenersToAdd = new ArrayList<>();
    private final List<GameEventListener> m_gameEventListenersToRemove = new ArrayList<>();
    private boolean m_firstUpdate = true;
    public int screenWidth;
    public int screenHeight;
    public int maxScreenHeight;
    public float seaLevelPositionAbsolute;
    public double pixelFactorScreenHeight;
    public double pixelFactorScreenWidth;
    // Threads and controllers
    private UpdateThread m_updateThread;
    private DrawThread m_drawThread;
    public InputControllerBase inputController;
    private GameController m_gameController;
    private Player m_player;


    public GameEngine(Activity activity, GameViewInterface gameView, int width, int height, int seaLevelPosition, int maxHeight) {
        m_activity = activity;
        m_gameView = gameView;
        // The six empty lists must exist before the view receives them, because objects are later
        // put in with m_layers.get(layer).
        for (int i = 0; i < NUM_LAYERS; i++) {
            m_layers.add(new ArrayList<>());
        }
        m_gameView.setGameObjectLayers(m_layers);

        // set up screen scaling (both factors are relative to a 1920 wide screen)
        screenWidth = width;
        screenHeight = height;
        maxScreenHeight = maxHeight;
        seaLevelPositionAbsolute = (float)seaLevelPosition;
        // Both factors come from the width, e.g. a 1280 wide screen gives 1280 / 1920 ≈ 0.667 for
        // each.
        pixelFactorScreenHeight = (double)screenWidth / 1920.0;
        pixelFactorScreenWidth = (double)screenWidth / 1920.0;
    }


    /**
     * Called only from onUpdate while the m_layers lock is held. If the layer is too high, the
     * object is logged and placed in no list at all. An object already present throws. A screen
     * object without collision shapes is drawn and updated but never collision checked.
     */
    private void addToLayerNow(GameObject object) {

        if (NUM_LAYERS <= object.layer) {
            Log.e("GameEngine", "addToLayerNow() Layer number is to high!");
            return;
        }
        if (m_gameObjects.contains(object)) {
            throw new AssertionError("Duplicates in gameObjects! " + object.toString());
        }

        m_layers.get(object.layer).add(object);
        m_gameObjects.add(object);
        if (object instanceof ScreenGameObject) {
            ScreenGameObject screenGameObject = (ScreenGameObject) object;
            if (screenGameObject.hasCollisionShapes()) {
                m_gameScreenObjects.add(screenGameObject);
            }
        }
    }

    // GETTERS AND SETTERS
    public GameController getGameController() {
        return m_gameController;
    }

    // GAME CONTROL FUNCTIONS
    public void setGameController(GameController gameController) {
        m_gameController = gameController;
        // The controller is queued like any other object, on layer 3, so it runs its onUpdate
        // every frame.
        this.addGameObject(m_gameController, 3);
    }

    public void setInputController(InputControllerBase controller) {
        inputController = controller;

        // Marked as in the engine, so that removeFromGameEngine takes it out again.
        inputController.addToGameEngine(this, InputControllerBase.LAYER);
    }

    /**
     * The player is linked here or in setPlayer, whichever comes second, so the two setters may be
     * called in either order.
     */
    public void setViewPort(ViewPort viewPort) {
        this.viewPort = viewPort;
        if (m_player != null) {
            viewPort.setPlayer(m_player);
        }
    }

    /**
     * The old player is queued for removal; if it was still waiting to be added, that add is
     * simply cancelled.
     */
    public void setPlayer(Player player) {
        if (m_player != null) {
            removeGameObject(m_player);
        }

        m_player = player;

        if (viewPort != null) {
            viewPort.setPlayer(m_player);
        }

        this.addGameObject(m_player, Player.LAYER);
    }

    public void setBackground(Background background) {
        if (m_background != null) {
            removeGameObject(m_background);
        }
        m_background = background;

        this.addGameObject(m_background, 0);
    }

    public Player getPlayer() {
        return m_player;
    }

    /**
     * Stopping first keeps two pairs of threads from running at once. stopGame only clears the
     * flags and wakes the threads and does not wait for them, so an old thread may still finish
     * its current pass.
     */
    public void startGame() {
        Log.d("GameEngine", "startGame()");
        stopGame();
        m_updateThread = new UpdateThread(this);
        m_updateThread.start();
        m_drawThread = new DrawThread(this);
        m_drawThread.start();
    }

    public void stopGame() {
        Log.d("GameEngine", "stopGame()");
        if (m_updateThread != null) {
            Log.d("GameEngine", "stopGame() stop update thread");
            m_updateThread.stopGame();
        }

        if (m_drawThread != null) {
            Log.d("GameEngine", "stopGame() stop draw thread");
            m_drawThread.stopGame();
        }
    }

    public void resumeGame() {
        Log.d("GameEngine", "Engine resume");
        if (m_updateThread != null) {
            m_updateThread.resumeGame();
        }
        if (m_drawThread != null) {
            m_drawThread.resumeGame();
        }
    }

    /**
     * Each thread only sees the flag at the top of its next loop pass, so a frame already in
     * progress completes.
     */
    public void pauseGame() {
        Log.d("GameEngine", "Engine pause");
        if (m_updateThread != null) {
            m_updateThread.pauseGame();
        }

        if (m_drawThread != null) {
            m_drawThread.pauseGame();
        }
    }

    // GAME OBJECT FUNCTIONS

    public void addGameObject(GameObject object, int layer) {
        object.setLayer(layer);
        m_gameObjectsToAdd.add(object);
    }

    /**
     * A still-queued object is just dropped from the add queue. Otherwise, removal later uses the
     * object's layer field as it is then, so the layer should not change while removal is pending.
     */
    public void removeGameObject(GameObject object) {
        if (m_gameObjectsToAdd.remove(object)) {
            return;
        }

        m_gameObjectsToRemove.add(object);
    }



    public void onUpdate(long elapsedMillis) {

        // Turns a per-second amount into pixels for this frame, e.g. on a 1920 wide screen with 16
        // ms elapsed: 1.0 * 16 / 1000 = 0.016.
        pixelFactorHeight = pixelFactorScreenHeight * (double)elapsedMillis / 1000.0;
        pixelFactorWidth = pixelFactorScreenWidth * (double)elapsedMillis / 1000.0;

        // The count can be cached because additions made during the loop are queued, not put into
        // m_gameObjects.
        int numGameObjects = m_gameObjects.size();

        // Update all game objects.
        for (int i = 0; i < numGameObjects; i++) {
            GameObject object = m_gameObjects.get(i);
            object.onUpdate(this, elapsedMillis);
        }

        // Check collisions after all objects have been updated. Since any object
        // may fire bullets or create new objects we run this check here. If we
        // run it within an object we may miss collisions.
        checkCollisionsQuadTree();

        // Nothing else to do when no objects or listeners are added or removed this frame.
        if (m_gameObjectsToRemove.isEmpty() && m_gameObjectsToAdd.isEmpty()
                && m_gameEventListenersToRemove.isEmpty() && m_gameEventListenersToAdd.isEmpty()) {
            // This early return also skips the startGame notice, so that notice is sent on the
            // first frame that has queued changes.
            return;
        }

        // Remove and add objects for this frame.
        synchronized (m_layers) {
            // Remove all objects marked for removal.
            while (!m_gameObjectsToRemove.isEmpty()) {
                // Every screen object is removed from the collision list, and the remove is
                // harmless if the object was never in it.
                GameObject object = m_gameObjectsToRemove.remove(0);
                m_gameObjects.remove(object);
                m_layers.get(object.layer).remove(object);
                if (object instanceof ScreenGameObject) {
                    m_gameScreenObjects.remove(object);
                }
            }

            // Add all objects marked for addition.
            while (!m_gameObjectsToAdd.isEmpty()) {
                GameObject object = m_gameObjectsToAdd.remove(0);
                addToLayerNow(object);
            }
        }

        // Notify all game objects that game has started. Only need to do this once.
        if (m_firstUpdate) {
            m_firstUpdate = false;
            int numStartedObjects = m_gameObjects.size();
            for (int i = 0; i < numStartedObjects; i++) {
                GameObject object = m_gameObjects.get(i);
                object.startGame();
            }
        }

        // Add and remove event listeners
        while (!m_gameEventListenersToRemove.isEmpty()) {
            GameEventListener listener = m_gameEventListenersToRemove.remove(0);
            m_gameEventListeners.remove(listener);
        }

        while (!m_gameEventListenersToAdd.isEmpty()) {
            GameEventListener listener = m_gameEventListenersToAdd.remove(0);
            m_gameEventListeners.add(listener);
        }
    }

    /**
     * DrawThread sleeps 10 ms when this returns false.
     */
    public boolean onDraw() {
        return m_gameView.draw(viewPort);
    }

    /**
     * Both states come from the update thread only, and both are false before startGame.
     */
    public boolean isPaused() {
        return m_updateThread != null && m_updateThread.isGamePaused();
    }

    public boolean isRunning() {
        return m_updateThread != null && m_updateThread.isGameRunning();
    }

    public Context getContext() {
        return m_activity.getBaseContext();
    }


    /**
     * Pairwise check over every ordered pair, so in a colliding pair each object gets onCollision
     * from its own side; self pairs and pairs that do not collide are skipped.
     */
    private void checkCollisionsOld() {
        int len = m_gameScreenObjects.size();
        for (int i = 0 ; i < len ; i++) {
            ScreenGameObject objectA = m_gameScreenObjects.get(i);
            for (int ii = 0 ; ii < len ; ii++) {
                ScreenGameObject objectB = m_gameScreenObjects.get(ii);

                if ((!objectB.isCollidableWith(objectA)) || (objectA.equals(objectB))) {
                    continue; // 2 objects don't collide
                }

                CollisionData collisionData = objectB.checkCollision(objectA);
                if (collisionData.collision) {
                    objectB.onCollision(this, objectA, collisionData);
                }
            }
        }
    }

    public int getNumGameObjects() {
        return m_gameObjects.size();
    }

    /**
     * The tree spans the visible horizontal range, from the view's left edge across its width, and
     * vertically from 0 to maxScreenHeight. viewPort must be set before the first onUpdate.
     */
    private void checkCollisionsQuadTree() {
        int len = m_gameScreenObjects.size();

        Rect visibleRect = viewPort.getCurrentViewRectangle();
        CustomQuadTree qtree = CustomQuadTree.create(
                visibleRect.left,
                0.0,
                visibleRect.width(),
                maxScreenHeight
        );

        for (int i = 0 ; i < len ; i++) {
            ScreenGameObject object = m_gameScreenObjects.get(i);
            qtree.addObject(object);
        }

        // A fresh tree is built each frame and released after the check.
        qtree.checkCollisions(this, new ArrayList<>());
        qtree.release();
    }

    // EVENTS LISTENERS, FOR GAME EVENTS

    public void registerEventListener(GameEventListener listener) {
        m_gameEventListenersToAdd.add(listener);
    }

    public void unregisterEventListener(GameEventListener listener) {
        m_gameEventListenersToRemove.add(listener);
    }

    /**
     * Listener changes are queued, so a listener that registers or unregisters during onEvent does
     * not change this list while it is being walked.
     */
    public void sendEvent(GameEvent gameEvent) {
        for (GameEventListener listener : m_gameEventListeners) {
            listener.onEvent(gameEvent);
        }
    }

    /**
     * The new depth takes effect as the tree height at the next collision check.
     */
    public void setSeaDepth(int seaDepth) {
        maxScreenHeight = seaDepth;
    }
}
