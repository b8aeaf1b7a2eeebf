/*
 * Holds one circle of an Oil blob: its offset within the blob, a radius multiplier that Oil's
 * update drifts between about 0.6 and 1.0, and the drift sign.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Polution.Oil;

import com.cyvolin.bb.secondgame.vector.PVector;

public class OilParticle
{
    private PVector m_circlePosition;
    private double m_factor;
    /**
     * Either +1 or -1 as Oil sets it; Oil starts each particle at +1.
     */
    private int m_direction;

    public OilParticle(PVector position, double factor, int direction)
    {
        m_circlePosition = position;
        m_factor = factor;
        m_direction = direction;
    }

    public PVector getCirclePosition()
    {
        return m_circlePosition;
    }

    public void setCirclePosition(PVector circlePosition)
    {
        m_circlePosition = circlePosition;
    }

    public double getFactor()
    {
        return m_factor;
    }

    public void setFactor(double factor)
    {
        m_factor = factor;
    }

    public int getDirection()
    {
        return m_direction;
    }

    public void setDirection(int direction)
    {
        m_direction = direction;
    }
}
