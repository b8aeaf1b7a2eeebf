/*
 * Drives a cleanup boat that tows a buoy and a net on its left, linked by a black rope line the
 * boat draws itself. Each update the boat moves through Boat, optionally steers ahead of the
 * player, then places buoy and net and recomputes both rope ends; buoy and net enter and leave the
 * engine together with the boat.
 */
package com.cyvolin.bb.secondgame.gameobject.Boat;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.vector.PVector;
import com.cyvolin.bb.secondgame.view.ViewPort;

public class OceanCleanup extends Boat {

    private OceanCleanupBuoy m_oceanCleanupBuoy;
    private OceanCleanupNet m_oceanCleanupNet;
    private double m_playerDistance;
    private double m_netDistance;

    private Matrix m_matrix = new Matrix();
    private PVector m_positionRope1 = new PVector(0, 0);
    private PVector m_positionRope2 = new PVector(0, 0);

    protected double m_netDepth;

    private double m_speed;

    private boolean m_followPlayer = false;

    private Paint m_paint = new Paint();

    public OceanCleanup(GameEngine gameEngine, double netDepth, double speed) {
        super(gameEngine, R.drawable.oceancleanupboat, true);

        m_paint.setColor(Color.BLACK);

        m_oceanCleanupBuoy = new OceanCleanupBuoy(gameEngine);
        m_oceanCleanupNet = new OceanCleanupNet(gameEngine, netDepth);

        //diepte van net
        m_netDepth = netDepth;

        //zeeniveau onder boot
        m_aboveSeaHeight = height * 9 / 10;

        m_netDistance = gameEngine.pixelFactorScreenWidth * 200;

        width = (int) (m_imageWidth + m_netDistance + m_oceanCleanupBuoy.width);
        // Height is replaced only after the above-sea height was taken from the sprite height; in
        // the other order the waterline would sit nine tenths down the boat plus net.
        height = m_imageHeight + m_oceanCleanupNet.height;

        //speed
        m_speed = speed;

        m_playerDistance = gameEngine.pixelFactorScreenWidth * 300;
    }

    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedMillis) {
        super.onUpdate(gameEngine, elapsedMillis);

        if (m_followPlayer) {
            //voor de speler uit varen, nooit achteruit
            double x = Math.max(gameEngine.getPlayer().positionVector.x + gameEngine.getPlayer().width + m_playerDistance, positionVector.x);
            double y = positionVector.y;
            arrive(new PVector(x, y), m_speed);
        }

        //boei en net plaatsen
        m_oceanCleanupBuoy.setPosition(positionVector.x - m_netDistance, positionVector.y + getAboveSeaHeight());
        // The net is centred under the buoy, with its top at the hull's bottom edge.
        m_oceanCleanupNet.setPosition(
                m_oceanCleanupBuoy.positionVector.x + m_oceanCleanupBuoy.getHalfImageWidth() - m_oceanCleanupNet.getHalfImageWidth(),
                positionVector.y + m_imageHeight);

        //positioneren relatief van boot
        m_matrix.reset();
        m_matrix.postRotate((float) rotation, (float) (positionVector.x) + (m_halfImageWidth),
                (float) (positionVector.y) + (m_halfImageHeight));

        // Only the boat end of the rope is rotated, about the image centre; the buoy end stays
        // unrotated.
        float[] points = new float[]{(float) positionVector.x, (float) positionVector.y};
        // matrix toepassen op punten
        m_matrix.mapPoints(points);

        // juiste punten teruggeven aan x en y
        m_positionRope1.x = points[0];
        m_positionRope1.y = points[1];

        //begint bij de boei, geen positie boot
        m_positionRope2.x = positionVector.x - m_netDistance + m_oceanCleanupBuoy.width;
        m_positionRope2.y = m_oceanCleanupBuoy.positionVector.y;
    }

    @Override
    public void onDraw(Canvas canvas, ViewPort viewPort) {
        super.onDraw(canvas, viewPort);
        // Subtracting the view rectangle's left and top turns game coordinates into screen
        // coordinates.
        canvas.drawLine(
                (float) m_positionRope1.x - viewPort.getCurrentViewRectangle().left,
                (float) m_positionRope1.y - viewPort.getCurrentViewRectangle().top,
                (float) m_positionRope2.x - viewPort.getCurrentViewRectangle().left,
                (float) m_positionRope2.y - viewPort.getCurrentViewRectangle().top,
                m_paint);
    }

    @Override
    public void removeFromGameEngine(GameEngine gameEngine) {
        super.removeFromGameEngine(gameEngine);
        m_oceanCleanupBuoy.removeFromGameEngine(gameEngine);
        m_oceanCleanupNet.removeFromGameEngine(gameEngine);
    }

    @Override
    public void addToGameEngine(GameEngine gameEngine, int layer) {
        super.addToGameEngine(gameEngine, layer);
        m_oceanCleanupBuoy.addToGameEngine(gameEngine, OceanCleanupBuoy.LAYER);
        m_oceanCleanupNet.addToGameEngine(gameEngine, OceanCleanupNet.LAYER);
    }

    public void followPlayer() {
        m_followPlayer = true;
    }

    public void stopFollowPlayer(GameEngine gameEngine) {
        m_followPlayer = false;
        // Unlike GreenpeaceBoat, which passes -1000, this passes +1000.
        floatAway(1000);
    }
}
