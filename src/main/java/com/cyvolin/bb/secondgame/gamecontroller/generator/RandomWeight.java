/*
 * One weighted entry of a RandomRule: a type, its weight, an optional cap, and a count of live
 * instances kept by addInstance and removeInstance.
 */
package com.cyvolin.bb.secondgame.gamecontroller.generator;

public class RandomWeight {
    private int m_weight;
    private GameObjectType m_gameObjectType;
    private int m_maxInstances = 0;
    private int m_instances = 0;

    public RandomWeight( int weight, GameObjectType gameObjectType ) {
        m_weight = weight;
        m_gameObjectType = gameObjectType;
        m_maxInstances = 0;
    }

    public RandomWeight( int weight, GameObjectType gameObjectType, int maxInstances ) {
        m_weight = weight;
        m_gameObjectType = gameObjectType;
        m_maxInstances = maxInstances;
    }

    public int getWeight() {
        return m_weight;
    }

    public void setWeight( int weight ) {
        m_weight = weight;
    }

    public void setMaxInstances( int maxInstances ) {
        m_maxInstances = maxInstances;
    }

    public GameObjectType getGameObjectType() {
        return m_gameObjectType;
    }

    /**
     * A cap of 0 means no limit. Otherwise the cap is reached once the count equals or exceeds it,
     * which can happen at once if setMaxInstances lowers the cap below the count.
     */
    public boolean hasReachedMaxInstances() {
        return ( m_maxInstances == 0 ) ? false : ( m_instances >= m_maxInstances ) ? true : false;
    }

    public void addInstance() {
        m_instances++;
    }

    public void removeInstance() {
        if( m_instances > 0 ) {
            m_instances--;
        }
    }
}
