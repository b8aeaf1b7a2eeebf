package com.cyvolin.bb.secondgame.gamecontroller;

import static org.junit.Assert.assertEquals;

import com.cyvolin.bb.secondgame.TestApp;
import com.cyvolin.bb.secondgame.activity.MainActivity;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gamecontroller.scene.MovieScene;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.reward.CageDiver;
import com.cyvolin.bb.secondgame.gameobject.reward.RewardFish;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Scripted scenes, each run on an engine of its own as the menu builds one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class ScenesTest {

    @Test
    public void movieShowsItsCageDiversBeforeStartingOver() {
        MainActivity activity = TestApp.start();
        TestApp.takeOver(activity);
        List<List<GameObject>> layers = new ArrayList<>();
        GameEngine engine = TestApp.newEngine(activity, layers, 2160);
        engine.setGameController(new MovieScene(engine));
        TestApp.run(engine, 40);

        // Each step of the script waits for the whale at a depth: down, up, to the surface, and
        // so on, until the last surfacing sets out the reward fish
        for (int y : new int[] {1800, 800, 450, 2000, 450, 2000, 800, 450}) {
            engine.getPlayer().setPosition(engine.getPlayer().positionVector.x, y);
            TestApp.run(engine, 20);
        }
        for (GameObject object : new ArrayList<>(layers.get(3))) {
            if (object instanceof RewardFish) {
                ((RewardFish) object).removeFromGameEngine(engine);
            }
        }
        // With the rewards gone, the next step sets out three cage divers once 500 ms have passed
        List<CageDiver> divers = new ArrayList<>();
        for (int t = 0; t < 1000 && divers.isEmpty(); t += 20) {
            TestApp.run(engine, 20);
            for (GameObject object : layers.get(3)) {
                if (object instanceof CageDiver) {
                    divers.add((CageDiver) object);
                }
            }
        }
        assertEquals(3, divers.size());
        double x = divers.get(0).positionVector.x;

        // Every 500 ms the first diver moves left by half its width
        TestApp.run(engine, 520);
        assertEquals(x - divers.get(0).width / 2, divers.get(0).positionVector.x, 0.5);
    }
}
