/*
 * Drives a fishing boat that tows a net beside and below its hull. Each update the boat moves
 * through Boat, then places the net on the side it faces, aims rope one at the rotated hull corner
 * and rope two at the net's top, and drags a captured player along. floatAway is ignored during a
 * capture; otherwise it disables the net and starts raising it until reset restores depth, flag
 * and net.
 */
package com.cyvolin.bb.secondgame.gameobject.Boat;

import android.graphics.Matrix;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;
import com.cyvolin.bb.secondgame.gameobject.Fish.Player;
import com.cyvolin.bb.secondgame.vector.PVector;

public class FishingBoat extends Boat implements DamageBoat {
    protected FishNet m_fishNet;

    //originele netdiepte gebruiken voor na reset
    protected double m_netDepthOriginal;
    protected double m_netDepth;
    private double m_minNetDepth;
    private double m_netShift;

    private Matrix m_matrix = new Matrix();
    private double m_netPullupSpeed = 0.5;
    private boolean m_netPullup = false;

    /**
     * Bounds cover hull, gap and net: width is image width plus 50 scaled pixels plus net width,
     * and height is image height plus net depth plus net height.
     */
    public FishingBoat(GameEngine gameEngine, double netDepth) {
        super(gameEngine, R.drawable.fishingboat0, false);
        m_fishNet = new FishNet(gameEngine);
        m_netDepthOriginal = netDepth;
        m_netDepth = m_netDepthOriginal;
        m_minNetDepth = -m_imageHeight;
        m_netShift = gameEngine.pixelFactorScreenWidth * 50;
        width = (int) (m_imageWidth + m_netShift + m_fishNet.width);
        height = (int) (m_imageHeight + m_netDepth + m_fishNet.height);
        m_collisionShapes.addShapeCircle(0, m_halfImageHeight, m_halfImageWidth);
        m_collisionShapes.finalize();
    }

    /**
     * Same setup as the public constructor but with a caller-chosen sprite, so subclasses can look
     * different.
     */
    protected FishingBoat(GameEngine gameEngine, int sprite, double netDepth) {
        super(gameEngine, sprite, false);
        m_fishNet = new FishNet(gameEngine);
        m_netDepthOriginal = netDepth;
        m_netDepth = m_netDepthOriginal;
        m_minNetDepth = -m_imageHeight;
        m_netShift = gameEngine.pixelFactorScreenWidth * 50;
        width = (int) (m_imageWidth + m_netShift + m_fishNet.width);
        height = (int) (m_imageHeight + m_netDepth + m_fishNet.height);
        m_collisionShapes.addShapeCircle(0, m_halfImageHeight, m_halfImageWidth);
        m_collisionShapes.finalize();
    }

    /**
     * Only the live depth and height change; m_netDepthOriginal stays, so reset brings back the
     * constructor depth.
     */
    public void changeNetDepth(double netDepth) {
        m_netDepth = netDepth;
        height = (int) (m_imageHeight + m_netDepth + m_fishNet.height);
    }

    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedMillis) {
        super.onUpdate(gameEngine, elapsedMillis);
        m_fishNet.setFlipHorizontal(m_flipImageHorizontal);

        // Flipped, the net sits left of the hull and rope one starts at the hull's top-left
        // corner; otherwise the net sits right and the rope starts at the top-right corner. That
        // corner is rotated about the image centre by the boat's rotation, so the rope follows the
        // tilt while rope two stays unrotated.
        if (m_flipImageHorizontal) {
            m_fishNet.setPosition(positionVector.x - m_netShift - m_fishNet.width, positionVector.y + m_imageHeight + m_netDepth);
            m_matrix.reset();
            m_matrix.postRotate((float) rotation, (float) (positionVector.x) + (m_halfImageWidth), (float) (positionVector.y) + (m_halfImageHeight));
            float[] points = new float[]{(float) positionVector.x, (float) positionVector.y};
            m_matrix.mapPoints(points);
            m_fishNet.setPositionRope1(points[0], points[1]);
            m_fishNet.setPositionRope2(positionVector.x - m_netShift, m_fishNet.positionVector.y);
        } else {
            m_fishNet.setPosition(positionVector.x + m_imageWidth + m_netShift, positionVector.y + m_imageHeight + m_netDepth);
            m_matrix.reset();
            m_matrix.postRotate((float) rotation, (float) (positionVector.x) + (m_halfImageWidth), (float) (positionVector.y) + (m_halfImageHeight));
            float[] points = new float[]{(float) positionVector.x + m_imageWidth, (float) positionVector.y};
            m_matrix.mapPoints(points);
            m_fishNet.setPositionRope1(points[0], points[1]);
            m_fishNet.setPositionRope2(positionVector.x + m_imageWidth + m_netShift, m_fishNet.positionVector.y);
        }

        //als gevangen pak speler
        if (m_fishNet.hasPlayerCaptured()) {
            Player player = gameEngine.getPlayer();
            // Right-aligns the player in the net, pulled in by an eighth of the net width, and
            // centres it vertically; e.g. a 160-wide net and an 80-wide player give net x + 80 -
            // 20 = net x + 60.
            double newX = m_fishNet.positionVector.x + (m_fishNet.width - player.width) - m_fishNet.width / 8;
            double newY = m_fishNet.positionVector.y + (m_fishNet.height - player.height) / 2;
            //speler minstens met snelheid 400 meetrekken, sneller als boot sneller vaart
            double speed = Math.abs(speedVector.x) > 400 ? Math.abs(speedVector.x) : 400;
            gameEngine.getPlayer().arrive(new PVector(newX, newY), speed);
        }

        if (m_netPullup) {
            // Raises the net by a fixed step per update, not scaled by elapsedMillis, until the
            // depth is no longer above minus the image height, which puts the net's top at the
            // boat's top edge; the last step may go below that limit by less than one step.
            if (m_netDepth > m_minNetDepth) {
                m_netDepth = m_netDepth - (m_netPullupSpeed * gameEngine.pixelFactorScreenHeight);
            }
        }

    }

    @Override
    public void removeFromGameEngine(GameEngine gameEngine) {
        super.removeFromGameEngine(gameEngine);
        m_fishNet.removeFromGameEngine(gameEngine);
    }

    @Override
    public void addToGameEngine(GameEngine gameEngine, int layer) {
        super.addToGameEngine(gameEngine, layer);
        // The net always goes to its own layer, whatever layer the boat is given.
        m_fishNet.addToGameEngine(gameEngine, FishNet.LAYER);
        gameEngine.sendEvent(GameEvent.BOAT_FISHING_ENTER);
    }

    @Override
    public int getDamage() {
        return Damage.DAMAGE_BOAT;
    }
    @Override
    public void reset() {
        super.reset();
        //beginpositie fishnet
        m_netDepth = m_netDepthOriginal;
        height = (int) (m_imageHeight + m_netDepth + m_fishNet.height);
        m_netPullup = false;
        m_fishNet.reset();
    }

    @Override
    public void floatAway(double acceleration) {
        //als speler gevangen is kan boot niet wegvaren, anders net uitschakelen en ophalen
        if (!m_fishNet.hasPlayerCaptured()) {
            super.floatAway(acceleration);
            m_fishNet.disable();
            // m_netPullup is cleared only by reset, so the net keeps rising on every update until
            // then.
            m_netPullup = true;
        }
    }
}
