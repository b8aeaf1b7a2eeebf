/*
 * Callback pair that NetworkChangeReceiver calls after each connectivity broadcast.
 */
package com.cyvolin.bb.secondgame.activity;

public interface NetworkStateListener
{
	public void connected();
	public void disconnected();
}
