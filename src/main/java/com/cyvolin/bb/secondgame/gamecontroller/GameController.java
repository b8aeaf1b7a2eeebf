/*
 * Spawns, places, pools and recycles the game's sea objects, and ends a run a few seconds after
 * the player dies or finishes. startGame places the player and fills the right half of the screen.
 * Each onUpdate then spawns at most one object just past the right edge of the view while fewer
 * than m_numObjectsToGenerate are alive. Each spawn comes from a per-type pool and is recorded in
 * m_listAll and numCurrentObjects; childRemoved resets it, returns it to its pool and drops it
 * from both. DEAD and FINISH events start a 5-second timer, after which the callback hears once,
 * and a finish also launches fireworks during that wait.
 */
package com.cyvolin.bb.secondgame.gamecontroller;

import android.graphics.Canvas;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.event.GameEventListener;
import com.cyvolin.bb.secondgame.gamecontroller.generator.GameObjectType;
import com.cyvolin.bb.secondgame.gamecontroller.generator.RandomRule;
import com.cyvolin.bb.secondgame.gameobject.Boat.AdaptiveFishingBoat;
import com.cyvolin.bb.secondgame.gameobject.Boat.Boat;
import com.cyvolin.bb.secondgame.gameobject.Boat.FishingBoat;
import com.cyvolin.bb.secondgame.gameobject.Boat.GarbageShip;
import com.cyvolin.bb.secondgame.gameobject.Boat.JapaneseBoat;
import com.cyvolin.bb.secondgame.gameobject.Boat.Tanker;
import com.cyvolin.bb.secondgame.gameobject.Boat.Zodiac;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Airplane;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Bag;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Barrel;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Bike;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Bottle;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Box;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Bucket;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Can;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Car;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Chair;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Chips;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.ChristmasBall;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.ChristmasTree;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.CleaningProduct;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Closet;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Football;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Garbage;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.GarbageBag;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Guitar;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.JerryCan;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.MilkCarton;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.MouthMask;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Palette;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.ProtestBoard;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Skateboard;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Smartphone;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.TV;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Table;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Tablet;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.TennisRacket;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Tire;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Vase;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.WasMachine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Yacht;
import com.cyvolin.bb.secondgame.gameobject.Damage.Polution.Oil.Oil;
import com.cyvolin.bb.secondgame.gameobject.Damage.Polution.Oil.OilPlatform;
import com.cyvolin.bb.secondgame.gameobject.Damage.Polution.Volcano.Volcano;
import com.cyvolin.bb.secondgame.gameobject.Fish.Player;
import com.cyvolin.bb.secondgame.gameobject.Food.Kril;
import com.cyvolin.bb.secondgame.gameobject.Food.Plankton;
import com.cyvolin.bb.secondgame.gameobject.Food.SmallFish;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.GameObjectGeneratorAdaptiveFishingBoat;
import com.cyvolin.bb.secondgame.gameobject.GameObjectGeneratorBoat;
import com.cyvolin.bb.secondgame.gameobject.GameObjectGeneratorFireBoat;
import com.cyvolin.bb.secondgame.gameobject.GameObjectGeneratorFishingBoat;
import com.cyvolin.bb.secondgame.gameobject.GameObjectGeneratorFood;
import com.cyvolin.bb.secondgame.gameobject.GameObjectGeneratorGarbage;
import com.cyvolin.bb.secondgame.gameobject.GameObjectGeneratorOilPlatform;
import com.cyvolin.bb.secondgame.gameobject.GameObjectGeneratorPollution;
import com.cyvolin.bb.secondgame.gameobject.GameObjectGeneratorReward;
import com.cyvolin.bb.secondgame.gameobject.ScreenGameObject;
import com.cyvolin.bb.secondgame.gameobject.Sprite;
import com.cyvolin.bb.secondgame.gameobject.reward.CageDiver;
import com.cyvolin.bb.secondgame.gameobject.reward.GoldRewardFish;
import com.cyvolin.bb.secondgame.gameobject.reward.JellyRewardFish;
import com.cyvolin.bb.secondgame.gameobject.reward.MackerelRewardFish;
import com.cyvolin.bb.secondgame.gameobject.reward.Reward;
import com.cyvolin.bb.secondgame.ui.Fireworks;
import com.cyvolin.bb.secondgame.ui.FloatableText;
import com.cyvolin.bb.secondgame.vector.PVector;
import com.cyvolin.bb.secondgame.view.ViewPort;

import java.util.ArrayList;
import java.util.Random;

/**
 * Abstract base that owns the object pools, spawn placement and end-of-run timing. As a GameObject
 * it overrides onUpdate and childRemoved and parents what it spawns; as a GameEventListener it
 * receives DEAD and FINISH.
 */
public abstract class GameController extends GameObject implements GameEventListener {
    /**
     * Player taken from the engine once at construction and used by startGame, finishReached and
     * the fireworks layer; itemExistsNearby asks the engine for the player again on each call
     * instead.
     */
    protected Player m_player;
    protected GameEngine m_gameEngine;
    /**
     * Receives gameFinished, gameDead and help-message requests. onUpdate tolerates null here, but
     * showHelpTextDialog calls it directly, so a null callback only works if help text is never
     * shown.
     */
    protected GameControllerCallback m_callback;
    /**
     * Weighted chooser for every regular spawn, in both the initial fill and onUpdate. It must be
     * non-null before startGame runs. childRemoved calls removeInstance on it for food, pollution,
     * boats and rewards.
     */
    protected RandomRule m_randomRuleAll;
    /**
     * Consulted only when m_randomRuleAll yields GARBAGE, to pick the concrete garbage item.
     * childRemoved never decrements it.
     */
    protected RandomRule m_randomRuleGarbage;

    /**
     * Chooser for items dropped through fireRandomGarbage. addRuleGarbageAndBoat gives it the same
     * weights as m_randomRuleGarbage.
     */
    protected RandomRule m_randomRuleGarbageBoat;
    /**
     * Returned by getCoinMultiplier; stays 1 unless a subclass changes it.
     */
    protected int m_coinMultiplier = 1;
    /**
     * Set by finishReached. While it is true and no end callback has been sent, onUpdate adds
     * frame time to m_finishReachedTime.
     */
    protected boolean m_finishReached = false;
    /**
     * Milliseconds since the finish. gameFinished fires once this passes 5000, and fireworks
     * launch only while it is below 5000.
     */
    protected long m_finishReachedTime;

    /**
     * Set by dead(). Its timer only runs while m_finishReached is false, because onUpdate tests
     * the finish first.
     */
    protected boolean m_dead = false;
    /**
     * Milliseconds since death; gameDead is sent once this passes 5000.
     */
    protected long m_deadTime;

    /**
     * Target number of live spawned objects. With the default 0, neither generateInitialObjects
     * nor onUpdate spawns anything.
     */
    protected int m_numObjectsToGenerate = 0;

    /**
     * One generator for all random draws in this class: positions, values within the min/max
     * ranges below, oil mass and firework placement.
     */
    protected Random m_random = new Random();

    /**
     * Applied to the player in startGame.
     */
    protected double m_frictionPlayer = 0.01;
    /**
     * Set on every Garbage at placement and again in fireRandomGarbage.
     */
    protected double m_frictionGarbage = 0.0001;


    /**
     * Boat speed ranges. Each min/max pair below feeds nextInt(max - min) + min, so the value lies
     * in min..max-1 (200..219 here). Max must exceed min, or nextInt throws
     * IllegalArgumentException.
     */
    protected int m_minSpeedJapaneseBoat = 200;
    protected int m_maxSpeedJapaneseBoat = 220;

    protected int m_minSpeedFishingBoat = 200;
    protected int m_maxSpeedFishingBoat = 220;

    protected int m_minSpeedZodiac = 200;
    protected int m_maxSpeedZodiac = 220;

    /**
     * Tankers and garbage ships draw speeds from 100..119, slower than the 200..219 of the other
     * boats.
     */
    protected int m_minSpeedTanker = 100;
    protected int m_maxSpeedTanker = 120;

    protected int m_minSpeedGarbageShip = 100;
    protected int m_maxSpeedGarbageShip = 120;

    /**
     * Food health ranges, drawn the same way: plankton 10..19, kril 20..29, small fish 40..49.
     */
    protected int m_minPlanktonHealth = 10;
    protected int m_maxPlanktonHealth = 20;
    protected int m_minKrilHealth = 20;
    protected int m_maxKrilHealth = 30;
    protected int m_minSmallFishHealth = 40;
    protected int m_maxSmallFishHealth = 50;

    /**
     * Fire rates handed to the fire-boat pools; Japanese boats draw 20..24.
     */
    protected int m_minJapaneseBoatFireRate = 20;
    protected int m_maxJapaneseBoatFireRate = 25;

    /**
     * Tankers draw 50..74, and garbage ships use an identical 50..74 range below.
     */
    protected int m_minTankerFireRate = 50;
    protected int m_maxTankerFireRate = 75;

    protected int m_minGarbageShipFireRate = 50;
    protected int m_maxGarbageShipFireRate = 75;

    /**
     * Net speed range for adaptive fishing boats, drawn the same way: 100..149.
     */
    protected int m_minAdaptiveFishingBoatNet = 100;
    protected int m_maxAdaptiveFishingBoatNet = 150;

    /**
     * Count of live spawned objects. generateObjectAndAddToEngine and fireOil raise it, and
     * childRemoved lowers it. onUpdate spawns only while it is below m_numObjectsToGenerate.
     */
    private int numCurrentObjects = 0;
    /**
     * One vector shared by every generatePosition call. A returned position is valid only until
     * the next call, so callers read x and y immediately.
     */
    private final PVector m_randomPosition = new PVector(0.0, 0.0);
    /**
     * Ensures gameFinished or gameDead is sent only once per run; startGame clears it.
     */
    private boolean m_endEventSend = false;

    public int getMaxDistance() {
        return m_maxDistance;
    }

    /**
     * Defaults to 0 and is exposed through getMaxDistance.
     */
    protected int m_maxDistance = 0;

    /**
     * Every live object spawned through this controller, fireworks excepted. itemExistsNearby
     * scans it to space out new spawns, and childRemoved takes entries out.
     */
    private final ArrayList<ScreenGameObject> m_listAll = new ArrayList<>();

    /**
     * Per-type pools. generate supplies a sprite of the given class for the arguments passed, and
     * childRemoved returns removed sprites through add after resetting them.
     */
    private final GameObjectGeneratorFood<Plankton> m_objectGeneratorPlankton = new GameObjectGeneratorFood<>(Plankton.class);
    private final GameObjectGeneratorFood<Kril> m_objectGeneratorKril = new GameObjectGeneratorFood<>(Kril.class);
    private final GameObjectGeneratorFood<SmallFish> m_objectGeneratorSmallFish = new GameObjectGeneratorFood<>(SmallFish.class);

    /**
     * Garbage pools, one per item class; their generate takes only the engine.
     */
    private final GameObjectGeneratorGarbage<Bike> m_objectGeneratorBike = new GameObjectGeneratorGarbage<>(Bike.class);
    private final GameObjectGeneratorGarbage<Bottle> m_objectGeneratorBottle = new GameObjectGeneratorGarbage<>(Bottle.class);
    private final GameObjectGeneratorGarbage<Box> m_objectGeneratorBox = new GameObjectGeneratorGarbage<>(Box.class);
    private final GameObjectGeneratorGarbage<Can> m_objectGeneratorCan = new GameObjectGeneratorGarbage<>(Can.class);
    private final GameObjectGeneratorGarbage<Car> m_objectGeneratorCar = new GameObjectGeneratorGarbage<>(Car.class);
    private final GameObjectGeneratorGarbage<Chair> m_objectGeneratorChair = new GameObjectGeneratorGarbage<>(Chair.class);
    private final GameObjectGeneratorGarbage<Closet> m_objectGeneratorCloset = new GameObjectGeneratorGarbage<>(Closet.class);
    private final GameObjectGeneratorGarbage<GarbageBag> m_objectGeneratorGarbageBag = new GameObjectGeneratorGarbage<>(GarbageBag.class);
    private final GameObjectGeneratorGarbage<JerryCan> m_objectGeneratorJerryCan = new GameObjectGeneratorGarbage<>(JerryCan.class);
    private final GameObjectGeneratorGarbage<Table> m_objectGeneratorTable = new GameObjectGeneratorGarbage<>(Table.class);
    private final GameObjectGeneratorGarbage<Tire> m_objectGeneratorTire = new GameObjectGeneratorGarbage<>(Tire.class);
    private final GameObjectGeneratorGarbage<TV> m_objectGeneratorTV = new GameObjectGeneratorGarbage<>(TV.class);
    private final GameObjectGeneratorGarbage<WasMachine> m_objectGeneratorWasMachine = new GameObjectGeneratorGarbage<>(WasMachine.class);

    private final GameObjectGeneratorGarbage<Football> m_objectGeneratorFootball = new GameObjectGeneratorGarbage<>(Football.class);
    private final GameObjectGeneratorGarbage<Bag> m_objectGeneratorBag = new GameObjectGeneratorGarbage<>(Bag.class);
    private final GameObjectGeneratorGarbage<Palette> m_objectGeneratorPalette = new GameObjectGeneratorGarbage<>(Palette.class);
    private final GameObjectGeneratorGarbage<ProtestBoard> m_objectGeneratorProtestBoard = new GameObjectGeneratorGarbage<>(ProtestBoard.class);
    private final GameObjectGeneratorGarbage<Vase> m_objectGeneratorVase = new GameObjectGeneratorGarbage<>(Vase.class);
    private final GameObjectGeneratorGarbage<Guitar> m_objectGeneratorGuitar = new GameObjectGeneratorGarbage<>(Guitar.class);
    private final GameObjectGeneratorGarbage<Skateboard> m_objectGeneratorSkateboard = new GameObjectGeneratorGarbage<>(Skateboard.class);
    private final GameObjectGeneratorGarbage<CleaningProduct> m_objectGeneratorCleaningProduct = new GameObjectGeneratorGarbage<>(CleaningProduct.class);
    private final GameObjectGeneratorGarbage<TennisRacket> m_objectGeneratorTennisRacket = new GameObjectGeneratorGarbage<>(TennisRacket.class);
    private final GameObjectGeneratorGarbage<Bucket> m_objectGeneratorBucket = new GameObjectGeneratorGarbage<>(Bucket.class);
    private final GameObjectGeneratorGarbage<Chips> m_objectGeneratorChips = new GameObjectGeneratorGarbage<>(Chips.class);
    private final GameObjectGeneratorGarbage<MilkCarton> m_objectGeneratorMilkCarton = new GameObjectGeneratorGarbage<>(MilkCarton.class);
    private final GameObjectGeneratorGarbage<Airplane> m_objectGeneratorAirplane = new GameObjectGeneratorGarbage<>(Airplane.class);
    private final GameObjectGeneratorGarbage<Yacht> m_objectGeneratorYacht = new GameObjectGeneratorGarbage<>(Yacht.class);
    private final GameObjectGeneratorGarbage<MouthMask> m_objectGeneratorMouthMask = new GameObjectGeneratorGarbage<>(MouthMask.class);
    private final GameObjectGeneratorGarbage<ChristmasBall> m_objectGeneratorChristmasBall = new GameObjectGeneratorGarbage<>(ChristmasBall.class);
    private final GameObjectGeneratorGarbage<ChristmasTree> m_objectGeneratorChristmasTree = new GameObjectGeneratorGarbage<>(ChristmasTree.class);
    private final GameObjectGeneratorGarbage<Smartphone> m_objectGeneratorSmartphone = new GameObjectGeneratorGarbage<>(Smartphone.class);
    private final GameObjectGeneratorGarbage<Tablet> m_objectGeneratorTablet = new GameObjectGeneratorGarbage<>(Tablet.class);
    private final GameObjectGeneratorGarbage<Barrel> m_objectGeneratorBarrel = new GameObjectGeneratorGarbage<>(Barrel.class);

    /**
     * Pollution and boat pools. The boat pools take a speed plus, depending on the kind, a net
     * depth, a net speed or a fire rate.
     */
    private final GameObjectGeneratorPollution<Oil> m_objectGeneratorOil = new GameObjectGeneratorPollution<Oil>(Oil.class);
    private final GameObjectGeneratorPollution<Volcano> m_objectGeneratorVolcano = new GameObjectGeneratorPollution<Volcano>(Volcano.class);
    private final GameObjectGeneratorOilPlatform<OilPlatform> m_objectGeneratorOilPlatform = new GameObjectGeneratorOilPlatform<OilPlatform>(OilPlatform.class);
    private final GameObjectGeneratorFishingBoat<FishingBoat> m_objectGeneratorFishingBoat = new GameObjectGeneratorFishingBoat<FishingBoat>(FishingBoat.class);
    private final GameObjectGeneratorAdaptiveFishingBoat<AdaptiveFishingBoat> m_objectGeneratorAdaptiveFishingBoat = new GameObjectGeneratorAdaptiveFishingBoat<AdaptiveFishingBoat>(AdaptiveFishingBoat.class);
    private final GameObjectGeneratorFireBoat<JapaneseBoat> m_objectGeneratorJapaneseBoat = new GameObjectGeneratorFireBoat<JapaneseBoat>(JapaneseBoat.class);
    private final GameObjectGeneratorFireBoat<Tanker> m_objectGeneratorTanker = new GameObjectGeneratorFireBoat<Tanker>(Tanker.class);
    private final GameObjectGeneratorFireBoat<GarbageShip> m_objectGeneratorGarbageShip = new GameObjectGeneratorFireBoat<GarbageShip>(GarbageShip.class);
    private final GameObjectGeneratorBoat<Zodiac> m_objectGeneratorZodiac = new GameObjectGeneratorBoat<Zodiac>(Zodiac.class);

    /**
     * Reward pools; their generate takes only the engine.
     */
    private final GameObjectGeneratorReward<GoldRewardFish> m_objectGeneratorGoldRewardFish = new GameObjectGeneratorReward<GoldRewardFish>(GoldRewardFish.class);
    private final GameObjectGeneratorReward<JellyRewardFish> m_objectGeneratorJellyRewardFish = new GameObjectGeneratorReward<JellyRewardFish>(JellyRewardFish.class);
    private final GameObjectGeneratorReward<MackerelRewardFish> m_objectGeneratorMackerelRewardFish = new GameObjectGeneratorReward<MackerelRewardFish>(MackerelRewardFish.class);
    private final GameObjectGeneratorReward<CageDiver> m_objectGeneratorCageDiver = new GameObjectGeneratorReward<CageDiver>(CageDiver.class);

    /**
     * Cap on fireworks alive at once. m_amountOfFireworks counts up at each launch and down in
     * childRemoved, so the cap limits concurrent fireworks, not the total.
     */
    private static final int m_maxFireworks = 50;
    private int m_amountOfFireworks = 0;
    /**
     * Milliseconds since the last firework launch, reset to 0 at each launch.
     */
    private long m_elapsedFireworksTime = 0;
    /**
     * A new firework needs strictly more than this many milliseconds since the previous one.
     */
    private final long m_minTimeBetweenFireworks = 200;

    /**
     * Caches the engine's player and subscribes to engine events. The random rules remain null
     * here, so they must be assigned before startGame or the first onUpdate.
     */
    public GameController(GameEngine engine, GameControllerCallback callback) {
        m_player = engine.getPlayer();
        m_gameEngine = engine;
        m_callback = callback;

        // Without this registration onEvent would never receive DEAD or FINISH, and neither end
        // callback would ever be sent.
        m_gameEngine.registerEventListener(this);
    }

    /**
     * Makes m_numObjectsToGenerate attempts to place objects in the right half of the screen,
     * between sea level and maxScreenHeight. A rejected position or a null type skips that attempt
     * without retrying, so fewer objects may appear; onUpdate later tops the count up off screen.
     */
    protected void generateInitialObjects() {
        for (int i = 0; i < m_numObjectsToGenerate; i++) {
            // For example, a screenWidth of 1080 gives x in 540..1079.
            PVector vector = generatePosition((m_gameEngine.screenWidth / 2), m_gameEngine.screenWidth, (int) m_gameEngine.seaLevelPositionAbsolute, m_gameEngine.maxScreenHeight);
            if (vector != null) {
                GameObjectType type = m_randomRuleAll.generate();
                if (type != null) {
                    generateObjectAndAddToEngine(type, vector.x, vector.y);
                }
            }
        }
    }

    /**
     * Shows a centred floating message in the game text colour. Text over 30 characters uses size
     * 30 instead of 50.
     */
    protected void showTextCentral(String txt) {
        int size = 50;
        if (txt.length() > 30)
            size = 30;

        FloatableText floatableText = new FloatableText(m_gameEngine, 0, 0, 5000, 3000, txt, ResourcesCompat.getColor(m_gameEngine.getContext().getResources(), R.color.colorGameText1, null), -0.2f, 0, 0);
        floatableText.changeTextSize(m_gameEngine, size);
        floatableText.center();
        floatableText.addToGameEngine(m_gameEngine, FloatableText.LAYER);
    }

    /**
     * Passes a string resource id to the callback, which shows it as help.
     */
    protected void showHelpTextDialog(int resID) {
        m_callback.gameShowHelpMessage(resID);
    }

    /**
     * Checks whether the given position overlaps the player's or another object's horizontal or vertical range.
     */
    private boolean itemExistsNearby(double x, double y) {
        // The player's bounds are its centre plus or minus half its width and height.
        double myRight = m_gameEngine.getPlayer().positionVector.x + (m_gameEngine.getPlayer().width / 2);
        double myLeft = m_gameEngine.getPlayer().positionVector.x - (m_gameEngine.getPlayer().width / 2);
        double myTop = m_gameEngine.getPlayer().positionVector.y + (m_gameEngine.getPlayer().height / 2);
        double myBot = m_gameEngine.getPlayer().positionVector.y - (m_gameEngine.getPlayer().height / 2);

        // A match on either axis alone is enough. Any point in the same column band or row band as
        // the player is refused, not only points inside its box.
        if (x > myLeft && x < myRight) {
            // Position lies within the player's horizontal range.
            return true;
        } else if (y > myBot && y < myTop) {
            // Position lies within the player's vertical range.
            return true;
        }

        // The same either-axis test runs against each object in m_listAll, so the cost grows with
        // the live count, and a crowded scene rejects most positions.
        for (ScreenGameObject obj : m_listAll) {
            double objRight = obj.positionVector.x + (obj.width / 2);
            double objLeft = obj.positionVector.x - (obj.width / 2);
            double objTop = obj.positionVector.y + (obj.height / 2);
            double objBot = obj.positionVector.y - (obj.height / 2);
            if ((x > objLeft && x < objRight) || (y > objBot && y < objTop)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Draws x in low..high-1 and y in lowHeight..topHeight-1. It returns them in the shared
     * m_randomPosition, or null when itemExistsNearby rejects the spot, without retrying. Both
     * ranges must be non-empty, or nextInt throws.
     */
    protected PVector generatePosition(int low, int high, int lowHeight, int topHeight) {
        int ranX = m_random.nextInt(high - low) + low;
        int ranY = m_random.nextInt(topHeight - lowHeight) + lowHeight;

        if (itemExistsNearby(ranX, ranY)) {
            return null;
        }
        // The shared vector is only written on success, so a rejected draw leaves the previous
        // position in it.
        m_randomPosition.x = ranX;
        m_randomPosition.y = ranY;

        return m_randomPosition;
    }

    private Sprite getObjectFromList(ArrayList<Sprite> list) {
        if (!list.isEmpty()) {
            return list.remove(0);
        }
        return null;
    }

    /**
     * Takes one object of the given type from its pool, positions it by kind, adds it to the
     * engine on its layer, and records it in m_listAll and numCurrentObjects. It returns that
     * sprite, or null for GARBAGE and for unknown types.
     */
    protected ScreenGameObject generateObjectAndAddToEngine(GameObjectType type, double x, double y) {
        Sprite obj = null;
        // Default layer for food, garbage, pollution and rewards; boats and oil platforms replace
        // it.
        int layer = 3;
        switch (type) {
            case PLANKTON:
                // nextInt(20 - 10) + 10 gives a plankton health between 10 and 19.
                int health = m_random.nextInt(m_maxPlanktonHealth - m_minPlanktonHealth) + m_minPlanktonHealth;
                obj = m_objectGeneratorPlankton.generate(m_gameEngine, health);
                break;
            case KRIL:
                health = m_random.nextInt(m_maxKrilHealth - m_minKrilHealth) + m_minKrilHealth;
                obj = m_objectGeneratorKril.generate(m_gameEngine, health);
                break;
            case SMALLFISH:
                health = m_random.nextInt(m_maxSmallFishHealth - m_minSmallFishHealth) + m_minSmallFishHealth;
                obj = m_objectGeneratorSmallFish.generate(m_gameEngine, health);
                break;
            // GARBAGE is a category. A second draw from m_randomRuleGarbage picks the item, and
            // the recursive call does the placing, listing and counting. This call therefore
            // returns null and counts nothing itself; a null draw spawns nothing at all.
            case GARBAGE:
                GameObjectType objType = m_randomRuleGarbage.generate();
                if (objType != null) {
                    generateObjectAndAddToEngine(objType, x, y);
                }
                return null;
            case BIKE:
                obj = m_objectGeneratorBike.generate(m_gameEngine);
                break;
            case BOTTLE:
                obj = m_objectGeneratorBottle.generate(m_gameEngine);
                break;
            case BOX:
                obj = m_objectGeneratorBox.generate(m_gameEngine);
                break;
            case CAN:
                obj = m_objectGeneratorCan.generate(m_gameEngine);
                break;
            case CAR:
                obj = m_objectGeneratorCar.generate(m_gameEngine);
                break;
            case CHAIR:
                obj = m_objectGeneratorChair.generate(m_gameEngine);
                break;
            case CLOSET:
                obj = m_objectGeneratorCloset.generate(m_gameEngine);
                break;
            case GARBAGEBAG:
                obj = m_objectGeneratorGarbageBag.generate(m_gameEngine);
                break;
            case JERRYCAN:
                obj = m_objectGeneratorJerryCan.generate(m_gameEngine);
                break;
            case TABLE:
                obj = m_objectGeneratorTable.generate(m_gameEngine);
                break;
            case TIRE:
                obj = m_objectGeneratorTire.generate(m_gameEngine);
                break;
            case TV:
                obj = m_objectGeneratorTV.generate(m_gameEngine);
                break;
            case WASMACHINE:
                obj = m_objectGeneratorWasMachine.generate(m_gameEngine);
                break;
            case FOOTBALL:
                obj = m_objectGeneratorFootball.generate(m_gameEngine);
                break;
            case BAG:
                obj = m_objectGeneratorBag.generate(m_gameEngine);
                break;
            case MOUTHMASK:
                obj = m_objectGeneratorMouthMask.generate(m_gameEngine);
                break;
            case PALETTE:
                obj = m_objectGeneratorPalette.generate(m_gameEngine);
                break;
            case PROTESTBOARD:
                obj = m_objectGeneratorProtestBoard.generate(m_gameEngine);
                break;
            case VASE:
                obj = m_objectGeneratorVase.generate(m_gameEngine);
                break;
            case GUITAR:
                obj = m_objectGeneratorGuitar.generate(m_gameEngine);
                break;
            case SKATEBOARD:
                obj = m_objectGeneratorSkateboard.generate(m_gameEngine);
                break;
            case CLEANINGPRODUCT:
                obj = m_objectGeneratorCleaningProduct.generate(m_gameEngine);
                break;
            case CHRISTMASBALL:
                obj = m_objectGeneratorChristmasBall.generate(m_gameEngine);
                break;
            case CHRISTMASTREE:
                obj = m_objectGeneratorChristmasTree.generate(m_gameEngine);
                break;
            case TENNISRACKET:
                obj = m_objectGeneratorTennisRacket.generate(m_gameEngine);
                break;
            case BUCKET:
                obj = m_objectGeneratorBucket.generate(m_gameEngine);
                break;
            case CHIPS:
                obj = m_objectGeneratorChips.generate(m_gameEngine);
                break;
            case MILKCARTON:
                obj = m_objectGeneratorMilkCarton.generate(m_gameEngine);
                break;
            case AIRPLANE:
                obj = m_objectGeneratorAirplane.generate(m_gameEngine);
                break;
            case YACHT:
                obj = m_objectGeneratorYacht.generate(m_gameEngine);
                break;
            case SMARTPHONE:
                obj = m_objectGeneratorSmartphone.generate(m_gameEngine);
                break;
            case TABLET:
                obj = m_objectGeneratorTablet.generate(m_gameEngine);
                break;
            case BARREL:
                obj = m_objectGeneratorBarrel.generate(m_gameEngine);
                break;
            // Oil, volcano and oil platform receive fixed generator arguments rather than random
            // ones.
            case OIL:
                obj = m_objectGeneratorOil.generate(m_gameEngine, 60);
                break;
            case VULCANO:
                obj = m_objectGeneratorVolcano.generate(m_gameEngine, 480);
                break;
            case OILPLATFORM:
                // The oil platform is drawn on its own layer rather than the default.
                obj = m_objectGeneratorOilPlatform.generate(m_gameEngine, 480, Reward.REWARD_OILLEAK);
                layer = OilPlatform.LAYER;
                break;
            case GOLDREWARDFISH:
                obj = m_objectGeneratorGoldRewardFish.generate(m_gameEngine);
                break;
            case JELLYREWARDFISH:
                obj = m_objectGeneratorJellyRewardFish.generate(m_gameEngine);
                break;
            case MACKERELREWARDFISH:
                obj = m_objectGeneratorMackerelRewardFish.generate(m_gameEngine);
                break;
            case CAGEDIVER:
                obj = m_objectGeneratorCageDiver.generate(m_gameEngine);
                break;

            case FISHINGBOAT:
                // Fishing boats draw speed from the fishing-boat range, 200..219 with the
                // defaults.
                int speed = m_random.nextInt(m_maxSpeedFishingBoat - m_minSpeedFishingBoat) + m_minSpeedFishingBoat;
                // Fishing depth scales with screen height. With pixelFactorScreenHeight = 1.0,
                // minDepth is 200 and netDepth falls in 200..1199 (six times minDepth, exclusive).
                double minDepth = m_gameEngine.pixelFactorScreenHeight * 200.0;
                int netDepth = m_random.nextInt((int) (6.0 * minDepth) - (int) minDepth) + (int) minDepth;

                obj = m_objectGeneratorFishingBoat.generate(m_gameEngine, speed, netDepth);
                layer = Boat.LAYER;
                break;
            case ADAPTIVEFISHINGBOAT:
                speed = m_random.nextInt(m_maxSpeedFishingBoat - m_minSpeedFishingBoat) + m_minSpeedFishingBoat;
                // Adaptive boats reuse the fishing-boat speed range. Their net depth starts at 300
                // scaled by pixelFactorScreenHeight and stays below five times that, so it falls
                // in 300..1499 at factor 1.0.
                minDepth = m_gameEngine.pixelFactorScreenHeight * 300.0;
                netDepth = m_random.nextInt((int) (5.0 * minDepth) - (int) minDepth) + (int) minDepth;
                int netSpeed = m_random.nextInt(m_maxAdaptiveFishingBoatNet - m_minAdaptiveFishingBoatNet) + m_minAdaptiveFishingBoatNet;
                obj = m_objectGeneratorAdaptiveFishingBoat.generate(m_gameEngine, speed, netDepth, netSpeed);
                layer = Boat.LAYER;
                break;
            case JAPANESEBOAT:
                // Japanese boats draw speed 200..219 and a fire rate of 20..24, with both passed
                // to the fire-boat pool.
                speed = m_random.nextInt(m_maxSpeedJapaneseBoat - m_minSpeedJapaneseBoat) + m_minSpeedJapaneseBoat;
                int fireRate = m_random.nextInt(m_maxJapaneseBoatFireRate - m_minJapaneseBoatFireRate) + m_minJapaneseBoatFireRate;
                obj = m_objectGeneratorJapaneseBoat.generate(m_gameEngine, speed, fireRate);
                layer = Boat.LAYER;
                break;
            case TANKER:
                speed = m_random.nextInt(m_maxSpeedTanker - m_minSpeedTanker) + m_minSpeedTanker;
                fireRate = m_random.nextInt(m_maxTankerFireRate - m_minTankerFireRate) + m_minTankerFireRate;
                obj = m_objectGeneratorTanker.generate(m_gameEngine, speed, fireRate);
                layer = Boat.LAYER;
                break;
            case GARBAGESHIP:
                speed = m_random.nextInt(m_maxSpeedGarbageShip - m_minSpeedGarbageShip) + m_minSpeedGarbageShip;
                fireRate = m_random.nextInt(m_maxGarbageShipFireRate - m_minGarbageShipFireRate) + m_minGarbageShipFireRate;
                obj = m_objectGeneratorGarbageShip.generate(m_gameEngine, speed, fireRate);
                layer = Boat.LAYER;
                break;
            case ZODIAC:
                speed = m_random.nextInt(m_maxSpeedZodiac - m_minSpeedZodiac) + m_minSpeedZodiac;
                obj = m_objectGeneratorZodiac.generate(m_gameEngine, speed);
                layer = Boat.LAYER;
                break;
            // A type with no case is logged and yields null without touching the pools, m_listAll
            // or the count.
            default:
                Log.e("GameController", "Unknown game object type!");
                return null;
        }
        // Makes this controller the parent, as fireOil and the fireworks launch in onUpdate also
        // do.
        obj.setParent(this);

        // Vertical placement ignores the requested y for several kinds. Boats and oil platforms
        // rest on sea level by subtracting their above-sea height: a sea level of 400 and a height
        // of 120 put a boat at y 280. Volcanoes and cage divers stand on the bottom at
        // maxScreenHeight minus their height.
        if (obj instanceof Boat) {
            double newY = m_gameEngine.seaLevelPositionAbsolute - ((Boat) obj).getAboveSeaHeight();
            obj.setPosition(x, newY);
        } else if (obj instanceof OilPlatform) {
            double newY = m_gameEngine.seaLevelPositionAbsolute - ((OilPlatform) obj).getAboveSeaHeight();
            obj.setPosition(x, newY);
        } else if (obj instanceof Volcano) {
            double newY = (m_gameEngine.maxScreenHeight - obj.height);
            obj.setPosition(x, newY);
        } else if (obj instanceof Garbage) {
            obj.setPosition(x, y);
            obj.setFriction(m_frictionGarbage);
        } else if (obj instanceof CageDiver) {
            double newY = (m_gameEngine.maxScreenHeight - obj.height);
            obj.setPosition(x, newY);
        } else {
            obj.setPosition(x, y);
        }

        // Added at the chosen layer, then listed and counted, so every non-null spawn from here
        // counts toward m_numObjectsToGenerate.
        obj.addToGameEngine(m_gameEngine, layer);

        m_listAll.add(obj);

        numCurrentObjects++;

        return obj;
    }

    /**
     * Handles FINISH. It shows the finish text at two fifths of the screen width and a third of
     * its height, marks the run finished, restarts the finish timer and calls finish on the
     * player.
     */
    private void finishReached() {
        // Integer division happens first: with a screenWidth of 1080, x is 216 * 2 = 432.
        double x = (m_gameEngine.screenWidth / 5) * 2;
        double y = (m_gameEngine.screenHeight) / 3;
        String text = m_gameEngine.getContext().getString(R.string.game_finish);


        FloatableText floatableText = new FloatableText(m_gameEngine, x, y, 3000, 2000, text, ResourcesCompat.getColor(m_gameEngine.getContext().getResources(), R.color.colorGameText1, null), -0.2f, 0, -0.1);
        floatableText.changeTextSize(m_gameEngine, 100);
        floatableText.addToGameEngine(m_gameEngine, FloatableText.LAYER);

        m_finishReached = true;
        // A repeated FINISH before the callback is sent restarts the 5-second wait and shows the
        // text again.
        m_finishReachedTime = 0;
        m_player.finish();
    }

    /**
     * Handles DEAD by starting the death timer; onUpdate turns it into gameDead after 5 seconds,
     * unless a finish is also set.
     */
    private void dead() {
        m_dead = true;
        m_deadTime = 0;
    }

    /**
     * Begins a run. It reopens the end-callback guard, puts the player at (0, 500) with player
     * friction and performs the initial fill. Only m_endEventSend is reset here; the finish, death
     * and fireworks fields keep their current values.
     */
    @Override
    public void startGame() {
        m_endEventSend = false;

        m_player.setPosition(0, 500);
        m_player.setFriction(m_frictionPlayer);

        generateInitialObjects();
    }

    /**
     * Per frame, spawns at most one object, advances whichever end timer is running, and launches
     * fireworks after a finish.
     */
    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedMillis) {
        // New objects appear in a 500-unit band just right of the visible area and below sea
        // level. A rejected position waits for a later frame, so the live count can take several
        // frames to reach its target.
        if (numCurrentObjects < m_numObjectsToGenerate) {
            PVector vector = generatePosition(m_gameEngine.viewPort.getCurrentViewRectangle().right, m_gameEngine.viewPort.getCurrentViewRectangle().right + 500, (int) m_gameEngine.seaLevelPositionAbsolute, m_gameEngine.maxScreenHeight);
            if (vector != null) {
                GameObjectType type = m_randomRuleAll.generate();
                if (type != null) {
                    generateObjectAndAddToEngine(type, vector.x, vector.y);
                }
            }
        }

        // The finish is tested before death, so if both flags are set only the finish timer runs
        // and gameFinished is the callback sent. Each timer must exceed 5000 ms: at 16 ms per
        // frame that happens on the 313th frame, at 5008 ms.
        if (m_finishReached && !m_endEventSend) {
            m_finishReachedTime += elapsedMillis;
            if (m_finishReachedTime > 5000) {
                m_endEventSend = true;
                if (m_callback != null) {
                    m_callback.gameFinished();
                }
            }
        } else if (m_dead && !m_endEventSend) {
            m_deadTime += elapsedMillis;
            if (m_deadTime > 5000) {
                // Setting the guard stops both timers from advancing, so the callback cannot
                // repeat.
                m_endEventSend = true;
                if (m_callback != null) {
                    m_callback.gameDead();
                }
            }
        }
        // Fireworks run only during the 5-second finish wait. The launch timer is zeroed at each
        // launch, dropping any overshoot: with 16 ms frames it passes 200 at 208 ms, so about 24
        // fireworks start in that window, fewer than the cap of 50.
        if (m_finishReached && m_finishReachedTime < 5000) {
            m_elapsedFireworksTime += elapsedMillis;
            if (m_amountOfFireworks < m_maxFireworks && m_elapsedFireworksTime > m_minTimeBetweenFireworks ){
                m_elapsedFireworksTime = 0;
                // The target x is uniform across the view, and the target y is uniform between its
                // bottom and top edges.
                double x =  m_gameEngine.viewPort.getCurrentViewRectangle().left + m_random.nextDouble() * (m_gameEngine.viewPort.getCurrentViewRectangle().right - m_gameEngine.viewPort.getCurrentViewRectangle().left);
                double y =  m_gameEngine.viewPort.getCurrentViewRectangle().bottom + m_random.nextDouble() * (m_gameEngine.viewPort.getCurrentViewRectangle().top - m_gameEngine.viewPort.getCurrentViewRectangle().bottom);

                Fireworks newFireworks = new Fireworks(m_gameEngine);
                // Each firework starts on the bottom edge directly below its target x.
                newFireworks.setPosition(x, m_gameEngine.viewPort.getCurrentViewRectangle().bottom);
                newFireworks.setParent(this);
                // The push has negative y, toward the top edge, and arrive is given the random
                // target point.
                newFireworks.applyForce(new PVector(0, -200));
                newFireworks.arrive(new PVector( x, y), 1000);
                // Placed one layer above the player's layer.
                newFireworks.addToGameEngine(m_gameEngine, m_player.layer + 1);
                m_amountOfFireworks++;
            }
        }
    }

    /**
     * Resets each removed child and returns it to the pool for its class. Food, pollution, boats
     * and rewards also call removeInstance on m_randomRuleAll for the matching type, while garbage
     * items touch no rule. Every child except fireworks is then dropped from m_listAll and the
     * live count.
     */
    @Override
    public void childRemoved(GameObject gameObject) {
        // Children must be Sprites; any other GameObject makes this cast throw ClassCastException.
        Sprite sprite = (Sprite) gameObject;

        if (sprite instanceof Sprite) {
            sprite.reset();
        }
        
        // The tests run in order and the first match wins. Food types hand their slot back to
        // m_randomRuleAll as well as returning to their pool.
        if(sprite instanceof  Plankton) {
            m_objectGeneratorPlankton.add((Plankton) sprite);
            m_randomRuleAll.removeInstance(GameObjectType.PLANKTON);
        } else if(sprite instanceof  Kril) {
            m_objectGeneratorKril.add((Kril) sprite);
            m_randomRuleAll.removeInstance(GameObjectType.KRIL);
        } else if(sprite instanceof  SmallFish) {
            m_objectGeneratorSmallFish.add((SmallFish) sprite);
            m_randomRuleAll.removeInstance(GameObjectType.SMALLFISH);
        }else if(sprite instanceof  Bike) {
            m_objectGeneratorBike.add((Bike) sprite);
        } else if(sprite instanceof Bottle) {
            m_objectGeneratorBottle.add((Bottle) sprite);
        }else if(sprite instanceof Box) {
            m_objectGeneratorBox.add((Box) sprite);
        }else if(sprite instanceof Can) {
            m_objectGeneratorCan.add((Can) sprite);
        }else if(sprite instanceof Car) {
            m_objectGeneratorCar.add((Car) sprite);
        }else if(sprite instanceof Chair) {
            m_objectGeneratorChair.add((Chair) sprite);
        }else if(sprite instanceof Closet) {
            m_objectGeneratorCloset.add((Closet) sprite);
        }else if(sprite instanceof GarbageBag) {
            m_objectGeneratorGarbageBag.add((GarbageBag) sprite);
        }else if(sprite instanceof JerryCan) {
            m_objectGeneratorJerryCan.add((JerryCan) sprite);
        }else if(sprite instanceof Table) {
            m_objectGeneratorTable.add((Table) sprite);
        }else if(sprite instanceof Tire) {
            m_objectGeneratorTire.add((Tire) sprite);
        }else if(sprite instanceof TV) {
            m_objectGeneratorTV.add((TV) sprite);
        } else if(sprite instanceof WasMachine) {
            m_objectGeneratorWasMachine.add((WasMachine) sprite);
        } else if(sprite instanceof  Football) {
            m_objectGeneratorFootball.add((Football) sprite);
        } else if(sprite instanceof  Bag) {
            m_objectGeneratorBag.add((Bag) sprite);
        } else if(sprite instanceof  MouthMask) {
            m_objectGeneratorMouthMask.add((MouthMask) sprite);
        } else if(sprite instanceof  Palette) {
            m_objectGeneratorPalette.add((Palette) sprite);
        } else if(sprite instanceof  ProtestBoard) {
            m_objectGeneratorProtestBoard.add((ProtestBoard) sprite);
        } else if(sprite instanceof  Vase) {
            m_objectGeneratorVase.add((Vase) sprite);
        } else if(sprite instanceof  Guitar) {
            m_objectGeneratorGuitar.add((Guitar) sprite);
        }  else if(sprite instanceof  Skateboard) {
            m_objectGeneratorSkateboard.add((Skateboard) sprite);
        } else if(sprite instanceof  CleaningProduct) {
            m_objectGeneratorCleaningProduct.add((CleaningProduct) sprite);
        } else if(sprite instanceof  ChristmasBall) {
            m_objectGeneratorChristmasBall.add((ChristmasBall) sprite);
        } else if(sprite instanceof  ChristmasTree) {
            m_objectGeneratorChristmasTree.add((ChristmasTree) sprite);
        } else if(sprite instanceof  TennisRacket) {
            m_objectGeneratorTennisRacket.add((TennisRacket) sprite);
        }    else if(sprite instanceof  Bucket) {
            m_objectGeneratorBucket.add((Bucket) sprite);
        } else if(sprite instanceof  Chips) {
            m_objectGeneratorChips.add((Chips) sprite);
        } else if(sprite instanceof  MilkCarton) {
            m_objectGeneratorMilkCarton.add((MilkCarton) sprite);
        } else if(sprite instanceof  Airplane) {
            m_objectGeneratorAirplane.add((Airplane) sprite);
        } else if(sprite instanceof  Yacht) {
            m_objectGeneratorYacht.add((Yacht) sprite);
        } else if(sprite instanceof  Smartphone) {
            m_objectGeneratorSmartphone.add((Smartphone) sprite);
        } else if(sprite instanceof  Tablet) {
            m_objectGeneratorTablet.add((Tablet) sprite);
        }else if(sprite instanceof  Barrel) {
            m_objectGeneratorBarrel.add((Barrel) sprite);
        }else if(sprite instanceof  Oil) {
            m_objectGeneratorOil.add((Oil)sprite);
            m_randomRuleAll.removeInstance(GameObjectType.OIL);
        }  else if(sprite instanceof  Volcano) {
            m_objectGeneratorVolcano.add((Volcano)sprite);
            m_randomRuleAll.removeInstance(GameObjectType.VULCANO);
        }  else if(sprite instanceof  OilPlatform) {
            m_objectGeneratorOilPlatform.add((OilPlatform) sprite);
            m_randomRuleAll.removeInstance(GameObjectType.OILPLATFORM);
        } else if(sprite instanceof AdaptiveFishingBoat) {
            m_objectGeneratorAdaptiveFishingBoat.add((AdaptiveFishingBoat) sprite);
            m_randomRuleAll.removeInstance(GameObjectType.ADAPTIVEFISHINGBOAT);
        }else if(sprite instanceof FishingBoat) {
            m_objectGeneratorFishingBoat.add((FishingBoat) sprite);
            m_randomRuleAll.removeInstance(GameObjectType.FISHINGBOAT);
        } else if(sprite instanceof JapaneseBoat) {
            m_objectGeneratorJapaneseBoat.add((JapaneseBoat) sprite);
            m_randomRuleAll.removeInstance(GameObjectType.JAPANESEBOAT);
        } else if(sprite instanceof Tanker) {
            m_objectGeneratorTanker.add((Tanker) sprite);
            m_randomRuleAll.removeInstance(GameObjectType.TANKER);
        } else if(sprite instanceof GarbageShip) {
            m_objectGeneratorGarbageShip.add((GarbageShip) sprite);
            m_randomRuleAll.removeInstance(GameObjectType.GARBAGESHIP);
        } else if(sprite instanceof Zodiac) {
            m_objectGeneratorZodiac.add((Zodiac) sprite);
            m_randomRuleAll.removeInstance(GameObjectType.ZODIAC);
        }else if(sprite instanceof GoldRewardFish) {
            m_objectGeneratorGoldRewardFish.add((GoldRewardFish) sprite);
            m_randomRuleAll.removeInstance(GameObjectType.GOLDREWARDFISH);
        } else if(sprite instanceof JellyRewardFish) {
            m_objectGeneratorJellyRewardFish.add((JellyRewardFish) sprite);
            m_randomRuleAll.removeInstance(GameObjectType.JELLYREWARDFISH);
        } else if(sprite instanceof MackerelRewardFish) {
            m_objectGeneratorMackerelRewardFish.add((MackerelRewardFish) sprite);
            m_randomRuleAll.removeInstance(GameObjectType.MACKERELREWARDFISH);
        } else if(sprite instanceof CageDiver) {
            m_objectGeneratorCageDiver.add((CageDiver) sprite);
            m_randomRuleAll.removeInstance(GameObjectType.CAGEDIVER);
        }

        // Fireworks have no pool and were never counted as spawned objects; only the live count
        // used for the 50 cap goes down.
        if(sprite instanceof  Fireworks){
            m_amountOfFireworks--;
            return;
        }

        // ArrayList.remove drops the first equal entry and changes nothing if none matches; the
        // count below decreases either way.
        m_listAll.remove(sprite);

        // Decremented for every other removed child, so onUpdate can spawn a replacement.
        numCurrentObjects--;
    }

    /**
     * DEAD starts the death timer and FINISH starts the finish sequence; every other event is
     * ignored.
     */
    @Override
    public void onEvent(GameEvent event) {
        if(event == GameEvent.DEAD) {
            dead();
        } else if(event == GameEvent.FINISH) {
           finishReached();
        }
    }

    /**
     * Spawns one oil blob at the given point, outside the regular spawn path: no position check
     * and no rule draw. The blob is listed and counted like a regular spawn, so fired oil takes
     * slots of m_numObjectsToGenerate and holds back regular spawns until it is removed.
     */
    public void fireOil(double x, double y) {
        // The mass is 30..59. It goes to the pool and is also set directly on the blob.
        int mass = m_random.nextInt(30) + 30;
        Oil oil = m_objectGeneratorOil.generate(m_gameEngine, mass);

        oil.setMass(mass);
        oil.setParent(this);
        oil.setPosition(x, y);
        // Positive y points down here, since boats sit above sea level at smaller y; the 2000
        // force pushes the blob downward.
        oil.applyForce(new PVector(0, 2000));
        oil.setFriction(0.01);
        oil.addToGameEngine(m_gameEngine, Oil.LAYER);
        m_listAll.add(oil);

        numCurrentObjects++;
    }

    /**
     * Drops one item chosen by m_randomRuleGarbageBoat at the given point, through the regular
     * spawn path, so it is positioned, listed and counted there. A null draw spawns nothing.
     */
    public void fireRandomGarbage(double x, double y) {
        GameObjectType type = m_randomRuleGarbageBoat.generate();
        if (type == null) {
            return;
        }
        Sprite garbage = (Sprite) generateObjectAndAddToEngine(type, x, y);
        // Adds a small downward push on top of placement; the friction call repeats what placement
        // already sets for Garbage.
        garbage.applyForce(new PVector(0, 30));
        garbage.setFriction(m_frictionGarbage);
    }

    /**
     * Registers a type with the same weight in both garbage choosers, so it can appear among sea
     * garbage picked through GARBAGE and among items dropped by fireRandomGarbage. Both rules must
     * exist before this is called.
     */
    protected void addRuleGarbageAndBoat(int weight, GameObjectType type) {
        m_randomRuleGarbage.addRandomWeight(weight, type);
        m_randomRuleGarbageBoat.addRandomWeight(weight, type);
    }

    public int getCoinMultiplier() {
        return m_coinMultiplier;
    }

    /**
     * Draws nothing; the controller has no visual of its own.
     */
    @Override
    public void onDraw(Canvas canvas, ViewPort viewPort) {

    }
}
