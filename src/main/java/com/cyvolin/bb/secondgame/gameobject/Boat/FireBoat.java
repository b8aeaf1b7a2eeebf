package com.cyvolin.bb.secondgame.gameobject.Boat;

/**
 * Damage boat whose rate of fire can be changed while it is running.
 */
public interface FireBoat extends DamageBoat{

    /*
    Adapt the rate of fire
     */
    public void changeFireRate(int fireRate);
}
