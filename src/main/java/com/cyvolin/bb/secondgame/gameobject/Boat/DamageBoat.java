package com.cyvolin.bb.secondgame.gameobject.Boat;

/**
 * Boats that hurt the player on collision.
 */
public interface DamageBoat {

    /*
    The amount of damage the boat deals when collided with
     */
    public int getDamage();
}
