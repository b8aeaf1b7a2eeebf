/*
 * Checks the engine's motion and its particle effects frame by frame without starting the
 * activity's game. Each test gets a new 1920 x 1080 engine whose view does nothing but keep the
 * engine's layer list. objects() searches that live list by type to count and locate what is in
 * play. Time advances through TestApp.run, which feeds 20 ms frames to the engine. The tests check
 * that a still player stays put and that bubbles fade. They also check that a krill swarm keeps to
 * its box with a capped burst, and that a shadow fish school clears when it leaves the view.
 */
package com.cyvolin.bb.secondgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolin.bb.secondgame.Background.ShadowFish;
import com.cyvolin.bb.secondgame.activity.MainActivity;
import com.cyvolin.bb.secondgame.activity.WhaleHelper;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Fish.Player;
import com.cyvolin.bb.secondgame.gameobject.Food.Food;
import com.cyvolin.bb.secondgame.gameobject.Food.Kril;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.input.SimulationInputController;
import com.cyvolin.bb.secondgame.particlesystem.Particle;
import com.cyvolin.bb.secondgame.shop.ShopWhaleType;
import com.cyvolin.bb.secondgame.view.CenterWindowViewPort;
import com.cyvolin.bb.secondgame.view.GameViewInterface;
import com.cyvolin.bb.secondgame.view.ViewPort;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class VectorAndParticleTest {
    /**
     * Holds the list the engine passes to its view. Because it is the engine's own list, objects()
     * sees it change as frames run.
     */
    private List<List<GameObject>> layers;
    private GameEngine engine;

    /** A 1920 x 1080 engine (pixel factor 1, sea level 300) as MainActivity builds it, its layers seen through the view. */
    @Before
    public void buildEngine() {
        // The activity is built but not set up, so only its context is used and its own engine
        // never starts.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        engine = new GameEngine(activity, new GameViewInterface() {
            public void setGameObjectLayers(List<List<GameObject>> gameLayers) {
                layers = gameLayers;
            }

            public boolean draw(ViewPort viewPort) {
                return true;
            }
        }, 1920, 1080, 300, 2160);
        // The view port is the size of the screen, so it sees the full 1920 x 1080.
        engine.setViewPort(new CenterWindowViewPort(1920, 1080, 1920, 1080));
    }

    private Stream<GameObject> objects(Class<?> type) {
        return layers.stream().flatMap(List::stream).filter(type::isInstance);
    }

    @Test
    public void standingPlayerStaysPutThenSwimsUpTurningBelow360WithBubblesThatFade() {
        Player player = WhaleHelper.createPlayer(ShopWhaleType.WHALE0, engine);
        SimulationInputController input = new SimulationInputController();
        engine.setPlayer(player);
        engine.setInputController(input);
        player.setPosition(500, 1000);
        player.setFriction(0.01); // as GameController.startGame

        // Without input, and with the friction set, 200 ms of frames leave the player exactly
        // where it was placed.
        TestApp.run(engine, 200);
        assertEquals(500, player.positionVector.x, 0);
        assertEquals(1000, player.positionVector.y, 0);

        // Up and right: the heading is about -11 degrees, so the eased rotation wraps below 360.
        // The bubble emitter is started on every frame.
        input.setHorizontalFactor(1);
        input.setVerticalFactor(-0.2);
        TestApp.run(engine, 1000);
        // The heading for a factor of 1 to the right and -0.2 down is atan2(-0.2, 1), about -11.3
        // degrees. After a second of easing, the rotation sits just under 360 instead of going
        // negative.
        assertTrue("rotation " + player.rotation, player.rotation > 350 && player.rotation < 360);
        assertTrue(objects(Particle.class).count() >= 3);

        input.setHorizontalFactor(0);
        input.setVerticalFactor(0);
        // With input stopped, every bubble has faded out after two more seconds.
        TestApp.run(engine, 2000);
        assertEquals(0, objects(Particle.class).count());
    }

    @Test
    public void krilSwarmStaysInItsBoxAndItsEatenBurstIsCappedAndFades() {
        Kril kril = new Kril(engine, 40);
        kril.setPosition(1000, 1000);
        kril.addToGameEngine(engine, Food.LAYER);

        TestApp.run(engine, 10000);
        // After ten seconds, a swarm made with 40 shows 10 particles, each within 20 of its
        // position (1000, 1000) on both axes.
        assertEquals(10, objects(Particle.class).count());
        objects(Particle.class).map(p -> ((Particle) p).positionVector).forEach(p -> {
            assertTrue("x " + p.x, p.x >= 980 && p.x <= 1020);
            assertTrue("y " + p.y, p.y >= 980 && p.y <= 1020);
        });

        // Eaten twice while the first burst of 20 (its pool) lives: the second adds none
        kril.eat(engine);
        kril.eat(engine);
        kril.removeFromGameEngine(engine);
        TestApp.run(engine, 20);
        // Only one burst of 20 is alive right after the two eats; removing the krill leaves the
        // burst to play out.
        assertEquals(20, objects(Particle.class).count());
        TestApp.run(engine, 500);
        // 500 ms later, every particle of the burst has faded.
        assertEquals(0, objects(Particle.class).count());
    }

    @Test
    public void shadowFishSchoolLeavingTheViewClearsWhollyAndCanReturn() {
        // 19 fish 60 wide spread over 190 around x -100: most, not all, start a full width left of the view
        ShadowFish school = new ShadowFish(engine, 19);
        school.setPosition(-100, 1000);
        school.addToGameEngine(engine, ShadowFish.LAYER);
        // One 60 ms run is enough for the school, started left of the view, to remove itself and
        // all its fish.
        TestApp.run(engine, 60);
        assertEquals(0, objects(Particle.class).count());
        assertEquals(0, objects(ShadowFish.class).count());

        school.setPosition(1000, 1000);
        // The same object can be added back; placed in view, it shows all 19 fish again as one
        // school.
        school.addToGameEngine(engine, ShadowFish.LAYER);
        TestApp.run(engine, 20);
        assertEquals(19, objects(Particle.class).count());
        assertEquals(1, objects(ShadowFish.class).count());
    }
}
