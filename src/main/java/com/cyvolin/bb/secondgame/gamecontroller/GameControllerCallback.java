/*
 * Methods for showing a help message by resource id and reporting death or finish.
 */
package com.cyvolin.bb.secondgame.gamecontroller;

public interface GameControllerCallback {
    public abstract void gameShowHelpMessage(int messageId);
    public abstract void gameDead();
    public abstract void gameFinished();
}
