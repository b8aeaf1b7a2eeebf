/*
 * Drives the player whale: it turns shop stats into speed, health and hunger rate, moves the whale
 * from the input controller's steering factors, and reacts to the objects it hits. Each frame
 * onUpdate clamps the whale at the sea surface, fades the camouflage alpha, advances the
 * paralysis, capture, collision-block and reward-block timers, applies steering force, recomputes
 * mass and acceleration from current health and drains health by hunger. onCollision changes
 * health, coins and score in levelData and starts those timers, and any fatal case goes through
 * dead, which records levelData.deathCause. After dead or finish, the per-frame game logic stops
 * and the collision shapes are disabled.
 */
package com.cyvolin.bb.secondgame.gameobject.Fish;

import android.graphics.Canvas;

import androidx.core.content.ContextCompat;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.collisiondetect.CollisionData;
import com.cyvolin.bb.secondgame.collisiondetect.CollisionShape;
import com.cyvolin.bb.secondgame.collisiondetect.CollisionShapeCircle;
import com.cyvolin.bb.secondgame.collisiondetect.CollisionShapeLine;
import com.cyvolin.bb.secondgame.data.LevelData;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.gameobject.Boat.DamageBoat;
import com.cyvolin.bb.secondgame.gameobject.Boat.FishNet;
import com.cyvolin.bb.secondgame.gameobject.Boat.FishingBoat;
import com.cyvolin.bb.secondgame.gameobject.Boat.GarbageShip;
import com.cyvolin.bb.secondgame.gameobject.Boat.Harpoen;
import com.cyvolin.bb.secondgame.gameobject.Boat.JapaneseBoat;
import com.cyvolin.bb.secondgame.gameobject.Boat.Tanker;
import com.cyvolin.bb.secondgame.gameobject.Boat.Zodiac;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Garbage;
import com.cyvolin.bb.secondgame.gameobject.Damage.Polution.Oil.Oil;
import com.cyvolin.bb.secondgame.gameobject.Damage.Polution.Oil.OilLeak;
import com.cyvolin.bb.secondgame.gameobject.Damage.Polution.Oil.OilScreen;
import com.cyvolin.bb.secondgame.gameobject.Damage.Polution.Polution;
import com.cyvolin.bb.secondgame.gameobject.Food.Food;
import com.cyvolin.bb.secondgame.gameobject.Score;
import com.cyvolin.bb.secondgame.gameobject.ScreenGameObject;
import com.cyvolin.bb.secondgame.gameobject.reward.RewardDiver;
import com.cyvolin.bb.secondgame.gameobject.reward.RewardFish;
import com.cyvolin.bb.secondgame.hint.LevelEndHint;
import com.cyvolin.bb.secondgame.particlesystem.ParticleSystem;
import com.cyvolin.bb.secondgame.shop.ShopWhaleType;
import com.cyvolin.bb.secondgame.ui.CameraShake;
import com.cyvolin.bb.secondgame.ui.FloatableText;
import com.cyvolin.bb.secondgame.vector.PVector;
import com.cyvolin.bb.secondgame.view.ViewPort;

import java.util.List;
import java.util.Random;

public class Player extends Fish {
    public final static int LAYER = 3;

    private static final double MIN_SPEED = 1.5;
    private static final double MAX_SPEED = 4;
    private static final int MAX_HEALTH = 120;
    private static final int MIN_HEALTH = 80;

    private final ShopWhaleType m_whaleType;
    /**
     * Mass at full health; the live m_mass grows from this value up to twice it as health drops,
     * and setMass changes only this base.
     */
    private double m_fullHealthMass;
    /**
     * Acceleration at full health; the live m_acceleration falls from this to a quarter of it as
     * health drops.
     */
    private double m_fullHealthAcceleration;
    private double m_acceleration;
    private final int m_maxHealth;
    private int m_health;
    /**
     * Milliseconds between each one-point health loss from hunger, taken from the hunger property
     * in seconds.
     */
    private final int m_hungerTime;
    /**
     * Milliseconds gathered toward the next hunger tick; cleared whenever a tick fires.
     */
    private long m_decreaseHealthMillies = 0;

    private boolean m_isParalyzed = false;
    private long m_paralyzedMillies = 0;
    /**
     * Length of the current paralysis in milliseconds, set by paralyze.
     */
    private long m_timeParalyzed;

    private boolean m_isCollisionBlocked = false;
    private long m_collisionBlockedMillies = 0;
    /**
     * Length of the current collision block in milliseconds; while blocked, pollution does no
     * damage and steering force is halved.
     */
    private long m_collisionBlockTime;
    private boolean m_isRewardBlocked = false;
    private long m_rewardBlockedMillies = 0;
    /**
     * Length of the current reward block in milliseconds; it stops one zodiac from paying again on
     * every frame of the same contact.
     */
    private long m_rewardBlockTime;

    private boolean m_visible = true;
    private boolean m_isFinished = false;

    private boolean m_isCaptured = false;
    /**
     * Milliseconds spent in the net so far; the whale dies once this passes MAXCAPTUREDTIME.
     */
    private int m_capturedTime = 0;
    /**
     * Last whole-second countdown value shown, so a new floating number appears only when the
     * second changes.
     */
    private int m_lastDisplayTime = 0;
    public final static int MAXCAPTUREDTIME = 5000;

    public LevelData levelData = new LevelData();

    /**
     * Reused each frame to hold the steering force, so no vector is allocated per update.
     */
    private final PVector m_force;

    private final ParticleSystem m_particleSystemMoving;
    private final ParticleSystem m_particleSystemBlood;
    private final ParticleSystem m_particleSystemSplash;

    private final int m_deadDrawable;

    public PlayerProperties properties;

    private boolean m_isCamouflaged = false;
    /**
     * Current camouflage alpha on the 0 to 255 scale used by onDraw; it starts at 50 and drifts
     * between the camouflage limits.
     */
    private int m_camouflageValue = 50;
    private static final int MAX_CAMOUFLAGE = 70;
    private static final int MIN_CAMOUFLAGE = 40;
    private long m_elapsedCamouflageMillies;
    protected Random m_random = new Random();
    /**
     * Step added to m_camouflageValue per tick, either +1 or -1.
     */
    private int m_camouflageModifier = 1;

    /**
     * Holds the most recent oil screen; each oil hit replaces it, so removeOilScreen removes only
     * the latest one.
     */
    private OilScreen m_oilScreen;

    private boolean m_hasShield = false;

    /**
     * Set on the first frame the whale is above the sea line, so only one splash is made per exit
     * from the water.
     */
    private boolean m_isWaterlineCrossed = false;

    /**
     * Builds the whale from its properties and its shop type; the drawables supply the still
     * image, the swim animation and the dead image.
     */
    public Player(GameEngine engine, PlayerProperties props, int drawableId, int animationDrawableID, int deadDrawableId, ShopWhaleType whaleType){
        super(engine, drawableId);
        super.setAnimation(engine, animationDrawableID);
        m_deadDrawable = deadDrawableId;
        properties = props;
        m_whaleType = whaleType;
        m_fullHealthMass = 1;
        // Maps the speed property onto an acceleration of 1.5 at PlayerProperties.MIN and 4.0 at
        // PlayerProperties.MAX; the 2.5 literal makes this double arithmetic.
        m_fullHealthAcceleration = 1.5 + 2.5 / (PlayerProperties.MAX - PlayerProperties.MIN) * (props.getSpeed() - PlayerProperties.MIN);
        // Maps the health property onto maximum health, which is MIN_HEALTH (80) at
        // PlayerProperties.MIN and grows with the property toward MAX_HEALTH (120).
        m_maxHealth = MIN_HEALTH + (MAX_HEALTH - MIN_HEALTH) / (PlayerProperties.MAX - PlayerProperties.MIN) * (props.getHealth() - PlayerProperties.MIN);
        m_health = m_maxHealth;
        m_hungerTime = props.getHunger() * 1000;
        m_acceleration = m_fullHealthAcceleration;
        m_mass = m_fullHealthMass;
        m_force = new PVector(0, 0);

        // The swim animation stays paused until onUpdate sees steering input.
        stopAnimation();

        // Bubble trail started and moved by onUpdate while the whale is steered.
        m_particleSystemMoving = new ParticleSystem(engine, 20, R.drawable.bubble, 2, 0, 255f)
                .setInitialForce(-10, 10, -10, 10, 0, 0)
                .setParticleTimeToLive(2000)
                .setFadeOut(2000);

        // Blood burst fired at the impact point when a boat hits the whale.
        m_particleSystemBlood = new ParticleSystem(engine, 40, R.drawable.particleblood, 3, 0, 255f)
                .setInitialForce(-80, 80, -20, 80, 0, 0)
                .setParticleTimeToLive(2000)
                .setFadeOut(2000);

        // Splash particles thrown upward with gravity, with their removal bound set at the sea
        // line, used when the whale breaks the surface.
        m_particleSystemSplash = new ParticleSystem(engine, 40, R.drawable.splash, 3, 0, 255f)
                .setInitialForceGravity(-100, 100, -250, 0, 0, 0, 0.2)
                .setParticleTimeToLive(2000)
                .setMinimumRemovePositionY(new PVector(0, engine.seaLevelPositionAbsolute))
                .setFadeOut(2000);

        // Each whale image gets its own collision circles: fixed offsets and radii scaled by the
        // screen pixel factors, or circles made automatically from the image size; in each
        // hand-placed layout the last circle added has the largest x offset, which matters for
        // eating.
        switch (m_whaleType){
            case WHALE0:
                m_collisionShapes.addShapeCircle(-210 * engine.pixelFactorScreenWidth, -10 * engine.pixelFactorScreenHeight, 80 * engine.pixelFactorScreenWidth);
                m_collisionShapes.addShapeCircle(-65 * engine.pixelFactorScreenWidth, 10 * engine.pixelFactorScreenHeight, 80 * engine.pixelFactorScreenWidth);
                m_collisionShapes.addShapeCircle(90 * engine.pixelFactorScreenWidth, 10 * engine.pixelFactorScreenHeight, 90 * engine.pixelFactorScreenWidth);
                m_collisionShapes.addShapeCircle(230 * engine.pixelFactorScreenWidth, 0 * engine.pixelFactorScreenHeight, 75 * engine.pixelFactorScreenWidth);
                m_collisionShapes.finalize();
                break;
            case WHALE1:
                m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
                break;
            case WHALE2:
                m_collisionShapes.addShapeCircle(-168 * engine.pixelFactorScreenWidth, -30 * engine.pixelFactorScreenHeight, 56 * engine.pixelFactorScreenWidth);
                m_collisionShapes.addShapeCircle(-55 * engine.pixelFactorScreenWidth, -30 * engine.pixelFactorScreenHeight, 56 * engine.pixelFactorScreenWidth);
                m_collisionShapes.addShapeCircle(55 * engine.pixelFactorScreenWidth, -30 * engine.pixelFactorScreenHeight, 56 * engine.pixelFactorScreenWidth);
                m_collisionShapes.addShapeCircle(168 * engine.pixelFactorScreenWidth, -30 * engine.pixelFactorScreenHeight, 56 * engine.pixelFactorScreenWidth);
                m_collisionShapes.finalize();
                break;
            case WHALE3:
                m_collisionShapes.addShapeCircle(-190 * engine.pixelFactorScreenWidth, 20 * engine.pixelFactorScreenHeight, 60 * engine.pixelFactorScreenWidth);
                m_collisionShapes.addShapeCircle(-60 * engine.pixelFactorScreenWidth, 0 * engine.pixelFactorScreenHeight, 75 * engine.pixelFactorScreenWidth);
                m_collisionShapes.addShapeCircle(75 * engine.pixelFactorScreenWidth, 0 * engine.pixelFactorScreenHeight, 65 * engine.pixelFactorScreenWidth);
                m_collisionShapes.addShapeCircle(195 * engine.pixelFactorScreenWidth, 10 * engine.pixelFactorScreenHeight, 60 * engine.pixelFactorScreenWidth);
                m_collisionShapes.finalize();
                break;
            case WHALE4:
                m_collisionShapes.addShapeCircle(-195 * engine.pixelFactorScreenWidth, -15 * engine.pixelFactorScreenHeight, 60 * engine.pixelFactorScreenWidth);
                m_collisionShapes.addShapeCircle(-75 * engine.pixelFactorScreenWidth, 0 * engine.pixelFactorScreenHeight, 60 * engine.pixelFactorScreenWidth);
                m_collisionShapes.addShapeCircle(70 * engine.pixelFactorScreenWidth, 0 * engine.pixelFactorScreenHeight, 90 * engine.pixelFactorScreenWidth);
                m_collisionShapes.addShapeCircle(200 * engine.pixelFactorScreenWidth, -15 * engine.pixelFactorScreenHeight, 75 * engine.pixelFactorScreenWidth);
                m_collisionShapes.finalize();
                break;
            case WHALE5:
                // Automatic circles for this whale come from an image area made smaller by 20 by
                // 10 scaled pixels.
                m_collisionShapes.createAutomaticCircles(m_imageWidth - (int)(20 * engine.pixelFactorScreenWidth), m_imageHeight - (int)(10 * engine.pixelFactorScreenHeight));
                break;
            default:
                break;
        }
    }

    /**
     * Restarts the paralysis timer; a new hit replaces any paralysis still running rather than
     * adding to it.
     */
    private void paralyze(long milliseconds){
        m_isParalyzed = true;
        m_paralyzedMillies = 0;
        m_timeParalyzed = milliseconds;
    }

    /**
     * Does nothing unless the whale is captured; otherwise it clears the capture and its timer and
     * then notifies each registered release listener.
     */
    public void release(GameEngine engine){
        if(m_isCaptured){
            m_isCaptured = false;
            m_capturedTime = 0;
            for(ReleaseListener listener : m_releaseListeners){
                listener.released(engine);
            }
        }
    }

    public boolean   isCaptured(){
        return m_isCaptured;
    }

    /**
     * Restarts the collision-block timer; onUpdate counts it down only while the whale is neither
     * paralysed nor captured.
     */
    private void blockCollision(long milliSeconds){
        m_isCollisionBlocked = true;
        m_collisionBlockedMillies = 0;
        m_collisionBlockTime = milliSeconds;
    }

    /**
     * Restarts the reward-block timer; onUpdate counts it down on every live frame.
     */
    private void blockReward(long milliSeconds){
        m_isRewardBlocked = true;
        m_rewardBlockedMillies = 0;
        m_rewardBlockTime = milliSeconds;
    }

    public PVector getSpeedVector(){
        return speedVector;
    }

    public double getRotation(){
        return rotation;
    }

    /**
     * Only the full-health base changes here; m_mass is recomputed from it on the next live
     * update.
     */
    public void setMass(double mass){

        m_fullHealthMass = mass;
    }

    @Override
    public void onUpdate(GameEngine engine, long elapsedMillies) {
        // Movement from the base class runs first, so the surface clamp below corrects the
        // position that it produced.
        super.onUpdate(engine, elapsedMillies);

        // Screen y grows downward, so a y smaller than the sea level means the whale has risen
        // above the water.
        if(positionVector.y < engine.seaLevelPositionAbsolute){
            // when leaving the water, create a splash where the body crosses the waterline
            if(!m_isWaterlineCrossed) {
                m_isWaterlineCrossed = true;
                // A horizontal line across the whale's width at sea level finds which collision
                // circles cut the surface.
                CollisionShapeLine shapeLine = new CollisionShapeLine(new PVector(positionVector.x, engine.seaLevelPositionAbsolute), new PVector(positionVector.x + width, engine.seaLevelPositionAbsolute));
                for (CollisionShape shape : m_collisionShapes.getCollisionShapes()){
                    if(shapeLine.checkCollision(shape)){
                        // The cast assumes that every collision shape of the whale is a circle.
                        CollisionShapeCircle circle = (CollisionShapeCircle)shape;
                        List<PVector> intersectionPoints = CollisionShapeLine.getCircleLineIntersectionPoints(shapeLine.getStart(), shapeLine.getEnd(), circle.centerVector, circle.radius);
                        if(intersectionPoints.size() > 1){
                            // For each circle, the splash goes at the middle of the chord where
                            // the circle meets the waterline, 25 pixels above it; for example,
                            // crossings at x 100 and 160 put it at x 130.
                            double distance = Math.abs(intersectionPoints.get(1).x - intersectionPoints.get(0).x);
                            m_particleSystemSplash.oneShotCircle(engine, intersectionPoints.get(0).x + distance / 2.0, engine.seaLevelPositionAbsolute - 25, 100, 20);
                        }
                    }
                }
            }
            // Holds the whale at the sea line so it never flies above the water.
            setPosition(positionVector.x, engine.seaLevelPositionAbsolute);
        }
        else{
            // The flag clears whenever the whale's y is at or below the sea line, which allows the
            // next exit to splash again.
            m_isWaterlineCrossed = false;
        }

        if(m_isCamouflaged){
            m_elapsedCamouflageMillies += elapsedMillies;
            // The camouflage alpha steps by one roughly every 100 ms. Once it leaves the 40 to 70
            // band, the step direction points back into it.
            if(m_elapsedCamouflageMillies > 100){
                m_camouflageValue += m_camouflageModifier;
                m_elapsedCamouflageMillies = 0;
            }
            // The test runs after the step, so the value reaches 71 or 39 before it turns; for
            // example, at 70 with step +1 it becomes 71, then the step turns to -1 and the value
            // goes 70, 69 and so on.
            if(m_camouflageValue < MIN_CAMOUFLAGE || m_camouflageValue > MAX_CAMOUFLAGE){
                m_camouflageModifier = m_camouflageValue < MIN_CAMOUFLAGE ? 1 : -1;
            }
        }

        // None of the live logic runs after death or after finish, so timers, steering and hunger
        // all stop.
        if(!isDead && !m_isFinished) {

            if(!m_isCaptured){
                m_capturedTime = 0;
            }

            // The reward block times out here on every live frame, whatever the paralysis or
            // capture state.
            if(m_isRewardBlocked){
                m_rewardBlockedMillies += elapsedMillies;
                if(m_rewardBlockedMillies > m_rewardBlockTime){
                    m_rewardBlockedMillies = 0;
                    m_isRewardBlocked = false;
                }
            }

            // Paralysis, capture and free movement exclude each other: while paralysed, the
            // capture clock and the collision-block clock do not advance and no steering force is
            // applied.
            if(m_isParalyzed){
                m_paralyzedMillies += elapsedMillies;
                if(m_paralyzedMillies > m_timeParalyzed){
                    m_paralyzedMillies = 0;
                    m_isParalyzed = false;
                }
            }
            else if(m_isCaptured && !isDead){
                m_capturedTime += elapsedMillies;
                // The countdown shows the time left, 5000 minus the time already spent in the net.
                displayCapturedTime(engine, MAXCAPTUREDTIME - m_capturedTime);

                // Capture lasts just over MAXCAPTUREDTIME milliseconds in total unless release is
                // called first.
                if(m_capturedTime > MAXCAPTUREDTIME) {
                    m_capturedTime = 0;
                    levelData.deathCause = LevelEndHint.FISHNET_CAPTURED;
                    dead(engine);
                }
            }
            else {
                // While collision-blocked, steering force is half as strong; for example, with
                // factor 1, acceleration 2 and a 16 ms frame the force is 16 instead of 32.
                if(m_isCollisionBlocked){
                    m_collisionBlockedMillies += elapsedMillies;
                    if(m_collisionBlockedMillies > m_collisionBlockTime){
                        m_collisionBlockedMillies = 0;
                        m_isCollisionBlocked = false;
                    }
                    m_force.x = engine.inputController.horizontalFactor * m_acceleration * elapsedMillies / 2.0;
                    m_force.y = engine.inputController.verticalFactor * m_acceleration * elapsedMillies / 2.0;
                }
                else {
                    // The force scales with frame time, so the motion does not depend on the frame
                    // rate.
                    m_force.x = engine.inputController.horizontalFactor * m_acceleration * elapsedMillies;
                    m_force.y = engine.inputController.verticalFactor * m_acceleration * elapsedMillies;
                }

                applyForce(m_force);
            }

            // The bubble trail and the animation follow input only while the whale is visible and
            // not held in a net; capture itself stops them.
            if(m_visible && !m_isCaptured) {
                if (engine.inputController.horizontalFactor == 0 && engine.inputController.verticalFactor == 0) {
                    stopAnimation();
                    m_particleSystemMoving.stop(engine);
                } else {
                    resumeAnimation();
                    m_particleSystemMoving.start(engine, positionVector.x + m_halfImageWidth, positionVector.y + m_halfImageHeight, 250);
                    m_particleSystemMoving.setPosition(positionVector.x + m_halfImageWidth, positionVector.y + m_halfImageHeight);
                }
            }

            // Distance counts whole units of 100 pixels along x, truncated; for example, x 1234.5
            // gives 12.
            int distance = (int) (positionVector.x / 100);
            levelData.setDistance(distance);

            // Mass rises linearly from full mass at full health to twice that at zero; for
            // example, full mass 1 at 60 of 120 health gives 1.5.
            m_mass = 2 * m_fullHealthMass - (((double)m_health / m_maxHealth) * m_fullHealthMass);
            // Acceleration falls linearly from full at full health to a quarter at zero; for
            // example, full 4 at half health gives 1 + 0.5 × 3 = 2.5.
            m_acceleration = m_fullHealthAcceleration / 4 + (((double)m_health / m_maxHealth) * ((m_fullHealthAcceleration / 4) * 3));

            // Each time the gathered time passes m_hungerTime, one health point is lost; reaching
            // exactly 0 this way kills the whale with NO_FOOD.
            m_decreaseHealthMillies += elapsedMillies;
            if (m_decreaseHealthMillies > m_hungerTime) {
                m_decreaseHealthMillies = 0;
                if (m_health > 0) {
                    m_health--;

                    if (m_health == 0) {
                        levelData.deathCause = LevelEndHint.NO_FOOD;
                        dead(engine);
                    }
                }
            }
        }
    }

    @Override
    public boolean isCollidableWith(ScreenGameObject obj){
        // Only these object types produce collision callbacks with the whale; every other object
        // passes through.
        return obj instanceof Polution ||
                obj instanceof Garbage ||
                obj instanceof Food ||
                obj instanceof Harpoen ||
                obj instanceof RewardFish ||
                obj instanceof RewardDiver ||
                obj instanceof Zodiac ||
                obj instanceof FishNet ||
                obj instanceof FishingBoat ||
                obj instanceof JapaneseBoat ||
                obj instanceof GarbageShip ||
                obj instanceof Tanker ||
                obj instanceof OilLeak;
    }

    @Override
    public void onCollision(GameEngine engine, ScreenGameObject obj, CollisionData data) {
        // The base collision handling runs even when the whale is hidden; only the player's own
        // effects are skipped then.
        super.onCollision(engine, obj, data);

        if(!m_visible){
            return;
        }

        // OilLeak is tested before Polution, so an OilLeak that is also a Polution pays a reward
        // instead of doing damage.
        if(obj instanceof OilLeak){
            OilLeak oilLeak = (OilLeak)obj;
            levelData.coins += oilLeak.getReward(engine);
            engine.sendEvent(GameEvent.HIT_REWARD_OILLEAK);
            levelData.addScore(Score.OILLEAK_CLOSE);
        }
        else if(obj instanceof Polution) {
            // A shield, or a block still running from an earlier hit, stops the damage; the death
            // check below still runs either way.
            if (!m_isCollisionBlocked && !m_hasShield) {
                Polution polution = (Polution)obj;
                blockCollision(polution.getCollisionBlockTime());
                boolean oil = obj instanceof Oil;
                if(oil){
                    // The oil screen lasts the block time minus half of it, rounded down; for
                    // example, 3001 ms gives 3001 - 1500 = 1501 ms.
                    int oilScreenTime = polution.getCollisionBlockTime() - polution.getCollisionBlockTime() / 2;
                    m_oilScreen = new OilScreen(oilScreenTime);
                    m_oilScreen.addToGameEngine(engine, OilScreen.LAYER);
                }
                polution.explode(engine);
                m_health -= polution.getDamage();
                if (oil) {
                    engine.sendEvent(GameEvent.HIT_OIL);
                } else {
                    engine.sendEvent(GameEvent.HIT_LAVA);
                }
            }
            if (m_health <= 0) {
                levelData.deathCause = LevelEndHint.POLLUTION;
                dead(engine);
            }
        }
        else if(obj instanceof Garbage){

            Garbage garbage = (Garbage)obj;
            // Without a shield, the garbage is removed on contact, so it cannot hit again on the
            // next frame.
            if(!m_hasShield) {
                garbage.playerHit(engine);
                garbage.removeFromGameEngine(engine);
                m_health -= garbage.getDamage();

                // Paralysis is 50 ms per damage point, capped at one second; for example, damage
                // 10 gives 500 ms and damage 30 gives 1000 ms.
                paralyze(Math.min(garbage.getDamage() * 50, 1000));
                engine.sendEvent(GameEvent.HIT_GARBAGE);
            }
            if (m_health <= 0) {
                levelData.deathCause = LevelEndHint.GARBAGE;
                dead(engine);
            }
        }
        else if(obj instanceof DamageBoat){

            // Boats hurt only when the contact lies less than 60 scaled pixels below the sea line,
            // so a whale passing deeper underneath is not hit.
            if(data.collisionPoint.y < engine.seaLevelPositionAbsolute + (60 * engine.pixelFactorScreenHeight)) {

                DamageBoat damageBoat = (DamageBoat)obj;
                if (!m_hasShield) {
                    m_health -= damageBoat.getDamage();
                    paralyze(1000);
                    new CameraShake(1000, 10).addToGameEngine(engine, 0);
                    m_particleSystemBlood.oneShot(engine, data.collisionPoint.x, positionVector.y, 40, 20, 0);
                    // Clearing acceleration and then pushing along positive y knocks the whale
                    // down into the water after the hit.
                    clearAcceleration();
                    applyForce(new PVector(0, 1000 * engine.pixelFactorScreenHeight));
                    engine.sendEvent(GameEvent.HIT_BOAT);
                }
                if (m_health <= 0) {
                    levelData.deathCause = LevelEndHint.BOAT_HIT;
                    dead(engine);
                }
            }
        }
        else if(obj instanceof Food){
            // only the last collision shape can eat
            if(data.shapeIndex1 == m_collisionShapes.size() - 1) {
                Food food = (Food) obj;
                m_health += food.getHealth();
                food.eat(engine);
                food.removeFromGameEngine(engine);
                // Eating can overshoot, so health is capped back at m_maxHealth.
                if (m_health > m_maxHealth) {
                    m_health = m_maxHealth;
                }
                engine.sendEvent(GameEvent.HIT_FOOD);
                levelData.addScore(Score.EAT);
            }
        }
        else if(obj instanceof Harpoen){
            Harpoen harpoen = (Harpoen)obj;
            if(!m_hasShield) {
                m_health -= harpoen.getDamage();
                harpoen.explode(engine);
                harpoen.removeFromGameEngine(engine);
                paralyze(1000);
                engine.sendEvent(GameEvent.HIT_HARPOEN);
            }
            if (m_health <= 0) {
                levelData.deathCause = LevelEndHint.HARPOEN;
                dead(engine);
            }
        }
        else if(obj instanceof RewardFish){
            RewardFish rewardFish = (RewardFish)obj;
            levelData.coins += rewardFish.getReward(engine);

            engine.sendEvent(GameEvent.HIT_REWARD_FISH);
            levelData.addScore(Score.FISH_RELEASE);
        }
        else if(obj instanceof RewardDiver){
            RewardDiver rewardDiver = (RewardDiver)obj;
            levelData.coins += rewardDiver.getReward(engine);
            engine.sendEvent(GameEvent.HIT_REWARD_DIVER);
            levelData.addScore(Score.CAGEDIVER_RELEASE);
        }
        else if(obj instanceof Zodiac){

            // A zodiac pays only when the whale is within 10 pixels below the surface or at it,
            // and not while the reward block from an earlier payout is running.
            if(!m_isRewardBlocked && positionVector.y <= engine.seaLevelPositionAbsolute + 10){
                Zodiac zodiac = (Zodiac)obj;
                blockReward(zodiac.getRewardBlockTime());
                levelData.coins += zodiac.getReward(engine);

                engine.sendEvent(GameEvent.HIT_REWARD_ZODIAC);
                levelData.addScore(Score.TOURIST_SHOW);
            }
        }
        else if(obj instanceof FishNet){

            // Only the first net contact captures the whale; later nets are ignored until release
            // clears the capture.
            if(!m_isCaptured) {
                m_isCaptured = true;
                FishNet fishNet = (FishNet) obj;
                fishNet.playerCaptured(engine);
                stopAnimation();
                m_particleSystemMoving.stop(engine);
                engine.sendEvent(GameEvent.HIT_NET);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas, ViewPort viewPort) {
        // The alpha is set before every draw: the drifting camouflage value when camouflaged,
        // otherwise fully opaque at 255.
        if(m_isCamouflaged){
            m_alpha = m_camouflageValue;
        }
        else{
            m_alpha = 255f;
        }
        if(m_visible) {
            super.onDraw(canvas, viewPort);
        }
    }

    @Override
    public void startGame() {

    }

    /**
     * Zeroes health and disables the collision shapes so no more hits arrive, swaps in the dead
     * image and gives a push along positive y so the body drops; callers set levelData.deathCause
     * before calling.
     */
    private void dead(GameEngine engine){
        isDead = true;
        m_health = 0;
        m_collisionShapes.disable();
        removeAnimation();

        changeDrawable(engine, m_deadDrawable);
        applyForce(new PVector(0, 200));

        engine.sendEvent(GameEvent.DEAD);
    }

    public void setVisible(boolean visible){
        m_visible = visible;
    }

    /**
     * Ends the per-frame game logic without killing the whale and turns off its collisions.
     */
    public void finish(){
        m_isFinished = true;
        m_collisionShapes.disable();
    }

    public void regainFullHealth(){
        m_health = m_maxHealth;
    }

    private void displayCapturedTime(GameEngine engine, int milliseconds){

        // The division is in integers, so the remaining time is truncated to whole seconds; for
        // example, 3400 ms shows 3.
        int seconds = Math.round(milliseconds / 1000);

        // A new floating number is made only when the whole second changes, not on every frame.
        if(m_lastDisplayTime != seconds) {

            FloatableText text = new FloatableText(engine, engine.screenWidth / 5 * 2, engine.screenHeight / 3, 500, 1000, Integer.toString(seconds), ContextCompat.getColor(engine.getContext(), R.color.colorGameText1), -0.2f, 0, -0.1);
            text.changeTextSize(engine, 100);
            text.addToGameEngine(engine, FloatableText.LAYER);
            m_lastDisplayTime = seconds;
        }
    }

    @Override
    public void reset(){
        super.reset();
        m_lastDisplayTime = 0;
    }

    public void setShield(){
        m_hasShield = true;
    }

    public void removeShield(){
        m_hasShield = false;
    }

    public void setCamouflage(boolean state){
        m_isCamouflaged = state;
    }

    /**
     * Needs an earlier oil hit to have created a screen, since m_oilScreen is null until then.
     */
    public void removeOilScreen(GameEngine engine){
        m_oilScreen.removeFromGameEngine(engine);
    }

    public boolean isCamouflaged(){
        return m_isCamouflaged;
    }

    public double getFullHealthAcceleration() {
        return m_fullHealthAcceleration;
    }

    public void setFullHealthAcceleration(double fullHealthAcceleration) {
        this.m_fullHealthAcceleration = fullHealthAcceleration;
    }

    public int getHealth() {
        return m_health;
    }

    /**
     * The value is stored as given; the next live update derives mass and acceleration from it.
     */
    public void setHealth(int health) {
        this.m_health = health;
    }

    public int getMaxHealth() {
        return m_maxHealth;
    }

    /**
     * Health counts as critical at 20 points or fewer, whatever the maximum health is.
     */
    public boolean isHealthCritical(){
        return m_health <= 20;
    }
}
