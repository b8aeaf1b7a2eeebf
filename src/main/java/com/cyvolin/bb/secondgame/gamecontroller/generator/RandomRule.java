/*
 * Picks object types at random in proportion to integer weights, optionally limiting how many of a
 * type count as live. Entries sit in m_randomWeights. generate sums their weights and draws a
 * number below the sum, and lookup walks the running total to the matching entry and counts one
 * instance on it. removeInstance lowers that count so capped types can be drawn again, and stash
 * and unstash swap the whole list out and back.
 */
package com.cyvolin.bb.secondgame.gamecontroller.generator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class RandomRule {
    private ArrayList<RandomWeight> m_randomWeights = new ArrayList<RandomWeight>();
    /**
     * Holds the entries put aside by stash and is read only by unstash. It holds the same entry
     * objects, so instance counts survive the round trip.
     */
    private ArrayList<RandomWeight> m_randomWeightsStashed = new ArrayList<RandomWeight>();

    private Random m_random = new Random();

    public RandomRule() {
    }

    public RandomRule addRandomWeight( int weight, GameObjectType gameObjectType, int maxInstances ) {
        m_randomWeights.add( new RandomWeight( weight, gameObjectType, maxInstances ) );
        return this;
    }

    /**
     * Without a cap the entry's max is 0, which RandomWeight treats as unlimited.
     */
    public RandomRule addRandomWeight( int weight, GameObjectType gameObjectType ) {
        m_randomWeights.add( new RandomWeight( weight, gameObjectType ) );
        return this;
    }

    public void removeRandomWeight( GameObjectType gameObjectType ) {
        // Removes every entry of the type, not just the first, and goes through the iterator so
        // removal during the loop does not throw ConcurrentModificationException.
        Iterator<RandomWeight> iterator = m_randomWeights.iterator();
        while( iterator.hasNext() ) {
            RandomWeight randomWeight = iterator.next();
            if( randomWeight.getGameObjectType() == gameObjectType ) {
                iterator.remove();
            }
        }
    }

    public void updateRandomWeight( int weight, GameObjectType gameObjectType ) {
        for( RandomWeight randomWeight : m_randomWeights ) {
            if( randomWeight.getGameObjectType() == gameObjectType ) {
                randomWeight.setWeight( weight );
            }
        }
    }

    public void updateRandomWeight( int weight, GameObjectType gameObjectType, int maxInstances ) {
        for( RandomWeight randomWeight : m_randomWeights ) {
            if( randomWeight.getGameObjectType() == gameObjectType ) {
                randomWeight.setWeight( weight );
                randomWeight.setMaxInstances( maxInstances );
            }
        }
    }

    /**
     * Example with GARBAGE 100 then KRIL 2: a number from 0 to 99 returns GARBAGE, and 100 or 101
     * returns KRIL. If the matching entry is at its cap, the number stays below every later
     * running sum, so the next uncapped entry is returned instead, or null if none is left.
     */
    private GameObjectType lookup( int number ) {
        int sum = 0;
        for( RandomWeight randomWeight : m_randomWeights ) {
            sum += randomWeight.getWeight();
            if( number < sum && !randomWeight.hasReachedMaxInstances() ) {
                randomWeight.addInstance();
                return randomWeight.getGameObjectType();
            }
        }
        return null;
    }

    // get random GameObjectType according to the weight
    public GameObjectType generate() {
        // The sum is taken now, since weights change after they are added.
        int sumOfWeights = 0;
        for( RandomWeight randomWeight : m_randomWeights ) {
            sumOfWeights += randomWeight.getWeight();
        }
        // With no entries, or all weights zero, nextInt would throw on a zero bound, so null is
        // returned instead.
        if( sumOfWeights == 0 ) {
            return null;
        }
        else {
            return lookup( m_random.nextInt( sumOfWeights ) );
        }
    }

    /**
     * Lowers the live count of every entry of the type, so a capped type can be drawn again; the
     * count never drops below zero.
     */
    public void removeInstance( GameObjectType gameObjectType ) {
        for( RandomWeight randomWeight : m_randomWeights ) {
            if( randomWeight.getGameObjectType() == gameObjectType ) {
                randomWeight.removeInstance();
            }
        }
    }

    public void clear() {
        m_randomWeights.clear();
    }

    /**
     * Moves the current entries aside and leaves the rule empty; a second stash overwrites the
     * first.
     */
    public void stash() {
        m_randomWeightsStashed.clear();
        m_randomWeightsStashed.addAll( m_randomWeights );
        clear();
    }

    /**
     * Replaces the current entries, including any added since stash, with the stashed ones. The
     * stash is kept, so unstash can be repeated.
     */
    public void unstash() {
        m_randomWeights.clear();
        m_randomWeights.addAll( m_randomWeightsStashed );
    }
}
