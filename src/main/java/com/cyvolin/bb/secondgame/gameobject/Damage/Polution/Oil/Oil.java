/*
 * Draws a wobbling oil blob made of overlapping circles and sizes its collision shape from a mass.
 * setMass derives a square size and half size from the mass and adds circles at random offsets.
 * onUpdate drifts each circle's radius multiplier back and forth, and removes the blob once it is
 * far enough left of the view or past the sea-level bound. onDraw joins the circles into one path,
 * maps it to screen space and fills it with a radial gradient.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Polution.Oil;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;
import com.cyvolin.bb.secondgame.gameobject.Damage.Polution.Polution;
import com.cyvolin.bb.secondgame.vector.PVector;
import com.cyvolin.bb.secondgame.view.ViewPort;

import java.util.ArrayList;
import java.util.Random;

public class Oil extends Polution
{
    /**
     * Layer index that OilLeak uses when it adds a fired blob to the engine.
     */
    public static final int LAYER = 3;
    private final Random m_random = new Random();
    Paint m_paint = new Paint();
    private RadialGradient m_gradient;
    Path m_path = new Path();
    /**
     * Circles of the blob: setMass appends eight per call, and onDraw and onUpdate walk every
     * entry.
     */
    private final ArrayList<OilParticle> m_listOilParticles = new ArrayList<>();
    /**
     * Bounds of the divisor that places circles: width divided by a value in [2, 4) lands between
     * a quarter and a half of the width.
     */
    private static final double MAX_WIDTH_FACTOR= 4.0;
    private static final double MIN_WIDTH_FACTOR= 2.0;

    /**
     * Bounds of each circle's radius multiplier; the drawn radius is the half size times this
     * factor.
     */
    private static final double FACTOR_MAX_LIMIT = 1.0;
    private static final double FACTOR_MIN_LIMIT = 0.6;

    public Oil(GameEngine gameEngine, int mass)
    {
        // Size and collision shape are set by the setMass call right after the superclass
        // constructor.
        super(gameEngine, 0);
        setMass(mass);
    }

    //sets the size of the oil and creates the circles that form it
    public void setMass(int mass)
    {
        //change the height and width of the oil
        m_mass = mass;
        // Square of side twice the mass, e.g. mass 20 gives 40 by 40 with half size 20, which is
        // also the radius of a circle at factor 1.0.
        width = mass*2;
        height = mass*2;

        //center of this oil
        m_halfImageWidth = mass;
        m_halfImageHeight = mass;

        m_damage = Damage.DAMAGE_OIL;

        // Old collision circles are dropped before new ones are fitted to the new width and
        // height.
        m_collisionShapes.clear();
        m_collisionShapes.createAutomaticCircles(width, height);

        // Two passes of four circles; the second, third and fourth of each pass are shifted right,
        // down or both by a quarter of the size, so with width 40 an x lies in (10, 20] or,
        // shifted, in (20, 30].
        for(int i = 0; i < 2; i++)
        {
            m_listOilParticles.add(new OilParticle(new PVector(width / generateCoordinate(), height / generateCoordinate()), generateFactor(), 1));
            m_listOilParticles.add(new OilParticle(new PVector((width / generateCoordinate())+ (width/4), height / generateCoordinate()), generateFactor(), 1));
            m_listOilParticles.add(new OilParticle(new PVector(width / generateCoordinate(), (height / generateCoordinate())+(height/4)), generateFactor(), 1));
            m_listOilParticles.add(new OilParticle(new PVector((width / generateCoordinate())+(width/4), (height / generateCoordinate())+(height/4)), generateFactor(), 1));
        }
    }

    @Override
    public void onDraw(Canvas canvas, ViewPort viewport) {

         // The matrix scales local blob coordinates by the screen pixel factors and object scale,
         // then moves them to the screen position.
         PVector screenPos = viewport.translateGamePositionToScreen(positionVector);

        m_matrix.reset();

        m_matrix.postScale((float)m_pixelFactorScreenWidth * m_scaleFactorX,
                (float)m_pixelFactorScreenHeight* m_scaleFactorY );

        m_matrix.postTranslate((float)screenPos.x , (float)screenPos.y);

        // Centre is the screen position plus the unscaled half size and the radius is the half
        // size: solid black up to 70% of the radius, then a translucent colour, clamped beyond.
        m_gradient = new RadialGradient((int)screenPos.x + m_halfImageWidth,
                (int)screenPos.y + m_halfImageHeight ,
                m_halfImageWidth , new int[] {Color.BLACK,
                0xAF00000A}, new float[] {0.7f, 1}, Shader.TileMode.CLAMP);
        m_paint.setShader(m_gradient);

        // A fresh path each frame picks up the radius changes made in onUpdate.
        m_path = new Path();

        for(OilParticle oilParticle: m_listOilParticles)
        {
            // Radius is half size times the particle factor, e.g. half size 20 and factor 0.8 give
            // 16.
            m_path.addCircle((float)oilParticle.getCirclePosition().x, (float)oilParticle.getCirclePosition().y, (float)(m_halfImageWidth * oilParticle.getFactor()), Path.Direction.CW);
        }

        Path finalPath = new Path();
        // Circles are laid out in local coordinates, so only the transformed copy is drawn.
        m_path.transform(m_matrix, finalPath);

        canvas.drawPath(finalPath, m_paint);

        drawCollisionShapes(canvas, viewport);
    }


    @Override
    public void setPosition(double x, double y)
    {
        super.setPosition(x, y);
    }

    @Override
    public void removeFromGameEngine(GameEngine gameEngine)
    {
        super.removeFromGameEngine(gameEngine);
    }

    @Override
    public void onUpdate(GameEngine gameEngine, long a_elapsedMillies)
    {
        super.onUpdate(gameEngine, a_elapsedMillies);

        //maximum factor change for this update, scaled over 5 seconds
        final double acceptableSize = (a_elapsedMillies / 5000d);

        // Each step is random in [0, elapsed/5000) along the particle's direction; 16 ms caps it
        // at 0.0032, so a swing from 0.6 to 1.0 takes at least 2 seconds.
        for(OilParticle oilParticle: m_listOilParticles)
        {
            double newFactor = oilParticle.getFactor() + (oilParticle.getDirection() * (m_random.nextDouble() * acceptableSize));

            // Direction flips once a limit is crossed, but the overshooting value is still stored,
            // e.g. 0.999 plus 0.0016 stores 1.0006 and the next update heads down.
            if (newFactor < FACTOR_MIN_LIMIT)
            {
                oilParticle.setDirection(1);
            }
            else if(newFactor > FACTOR_MAX_LIMIT)
            {
                oilParticle.setDirection(-1);
            }

            oilParticle.setFactor(newFactor);
        }

        // Removed once x is more than one width left of the visible rectangle, or y is below sea
        // level minus a quarter of the height.
        if(positionVector.x < gameEngine.viewPort.getCurrentViewRectangle().left - width||
            positionVector.y < (gameEngine.seaLevelPositionAbsolute - (height/4)))
        {
            removeFromGameEngine(gameEngine);
        }
    }

    /**
     * Returns a value in [2.0, 4.0).
     */
    private double generateCoordinate()
    {
        //place the circles in a randomly picked position
        final double range = MAX_WIDTH_FACTOR - MIN_WIDTH_FACTOR;
        return (m_random.nextDouble() * range) + MIN_WIDTH_FACTOR;
    }

    /**
     * Returns a starting radius multiplier in [0.6, 1.0).
     */
    private double generateFactor()
    {
        final double range = FACTOR_MAX_LIMIT - FACTOR_MIN_LIMIT;
        return (m_random.nextDouble() * range) + FACTOR_MIN_LIMIT;
    }
}
