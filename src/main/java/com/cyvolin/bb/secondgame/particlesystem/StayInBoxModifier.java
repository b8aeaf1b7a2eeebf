package com.cyvolin.bb.secondgame.particlesystem;

/**
 * Keeps particles inside a box in game coordinates. A particle that crosses an edge is put back
 * on it and its speed along that axis turns round, so it bounces back in.
 */
public class StayInBoxModifier implements ParticleModifier {
    private int m_minX;
    private int m_maxX;
    private int m_minY;
    private int m_maxY;

    public StayInBoxModifier(int minX, int maxX, int minY, int maxY) {
        setBox(minX, maxX, minY, maxY);
    }

    // Moves the box, e.g. when the owner moves; particles are pulled in on their next update
    public void setBox(int minX, int maxX, int minY, int maxY) {
        m_minX = minX;
        m_maxX = maxX;
        m_minY = minY;
        m_maxY = maxY;
    }

    @Override
    public void apply(Particle particle, long elapsedMillis) {
        // The particle's position (its top-left corner) is kept in the box.
        // Horizontal
        if (particle.positionVector.x < m_minX) {
            particle.positionVector.x = m_minX;
            // Only a speed that still points out is turned round
            if (particle.speedVector.x < 0) {
                particle.inverseSpeedX();
            }
        }
        else if (particle.positionVector.x > m_maxX) {
            particle.positionVector.x = m_maxX;
            if (particle.speedVector.x > 0) {
                particle.inverseSpeedX();
            }
        }
        // Vertical
        if (particle.positionVector.y < m_minY) {
            particle.positionVector.y = m_minY;
            if (particle.speedVector.y < 0) {
                particle.inverseSpeedY();
            }
        }
        else if (particle.positionVector.y > m_maxY) {
            particle.positionVector.y = m_maxY;
            if (particle.speedVector.y > 0) {
                particle.inverseSpeedY();
            }
        }
    }
}
