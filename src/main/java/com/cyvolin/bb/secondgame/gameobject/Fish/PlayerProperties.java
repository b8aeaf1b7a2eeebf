/*
 * Holds four player stats (speed, health, hunger and size). They are checked against a shared
 * range once, in the constructor, and can only be read afterwards because the class has no
 * setters.
 */
package com.cyvolin.bb.secondgame.gameobject.Fish;

public class PlayerProperties {
    private int m_speed;   // -- 1 - 5
    private int m_health;  // -- 1 - 5
    private int m_hunger;  // -- 1 - 5
    private int m_size;    // -- 1 - 5

    public static int MIN = 1;
    public static int MAX = 5;

    /**
     * True when value lies in MIN..MAX inclusive. With the defaults, 1 and 5 pass while 0 and 6
     * fail.
     */
    private boolean validateProperty(int value) {
        return value>=MIN && value<=MAX;
    }

    public PlayerProperties(int speed, int health, int hunger, int size) {
        if (!validateProperty(speed)
            || !validateProperty(health)
            || !validateProperty(hunger)
            || !validateProperty(size)) {
            // A single out-of-range stat rejects the whole object, so a constructed instance never
            // holds a value outside the range.
            throw new AssertionError("Player property value out of range");
        }
        m_speed = speed;
        m_health = health;
        m_hunger = hunger;
        m_size = size;
    }

    public int getSpeed() {return m_speed;}
    public int getHealth() {return m_health;}
    public int getHunger() {return m_hunger;}
    public int getSize() {return m_size;}

}
