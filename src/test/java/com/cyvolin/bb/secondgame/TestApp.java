package com.cyvolin.bb.secondgame;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvolin.bb.secondgame.activity.MainActivity;
import com.cyvolin.bb.secondgame.activity.WhaleHelper;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.shop.ShopWhaleType;
import com.cyvolin.bb.secondgame.view.CenterWindowViewPort;
import com.cyvolin.bb.secondgame.view.GameViewInterface;
import com.cyvolin.bb.secondgame.view.ViewPort;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared steps of the tests: the program started as its host starts it, and time driven
 * through the engine's own update instead of its threads.
 */
public final class TestApp {
    // The engines' threads outlive a test, and their collision trees share one static pool
    private static final List<MainActivity> s_launched = new ArrayList<>();

    private TestApp() {
    }

    /** Creates, starts and resumes MainActivity and runs its deferred setup. */
    public static ActivityController<MainActivity> launch() {
        for (MainActivity earlier : s_launched) {
            if (earlier.getGameEngine() != null) {
                takeOver(earlier);
            }
        }
        s_launched.clear();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(1500);
        s_launched.add(controller.get());
        return controller;
    }

    public static MainActivity start() {
        return launch().get();
    }

    /** Lets the main looper run what is due in the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Stops the engine's threads, so that the test alone drives its updates. */
    public static GameEngine takeOver(MainActivity activity) {
        GameEngine engine = activity.getGameEngine();
        engine.stopGame();
        try {
            Thread.sleep(60);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return engine;
    }

    /**
     * An engine of its own on a 1920x1080 screen with the given sea depth, with its view port and a
     * whale, as the menus build one; the layers it draws are added to the given list.
     */
    public static GameEngine newEngine(MainActivity activity, List<List<GameObject>> layers, int maxHeight) {
        GameEngine engine = new GameEngine(activity, new GameViewInterface() {
            @Override public void setGameObjectLayers(List<List<GameObject>> engineLayers) { layers.addAll(engineLayers); }
            @Override public boolean draw(ViewPort viewPort) { return true; }
        }, 1920, 1080, 405, maxHeight);
        CenterWindowViewPort viewPort = new CenterWindowViewPort(1920, 1080, 480, 270);
        engine.setViewPort(viewPort);
        viewPort.addToGameEngine(engine, 0);
        engine.setPlayer(WhaleHelper.createPlayer(ShopWhaleType.WHALE0, engine));
        return engine;
    }

    /** Runs the engine for the given game time in 20 ms frames, the main looper after each. */
    public static void run(GameEngine engine, long millis) {
        for (long t = 0; t < millis; t += 20) {
            engine.onUpdate(20);
            idle(20);
        }
    }
}
