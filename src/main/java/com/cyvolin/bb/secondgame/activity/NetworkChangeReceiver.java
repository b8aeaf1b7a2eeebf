/*
 * Turns connectivity-change broadcasts into connected or disconnected calls on registered
 * listeners. registerNetworkBroadcast subscribes this receiver to CONNECTIVITY_ACTION; each
 * onReceive checks the active network and calls every listener in the order they were added.
 */
package com.cyvolin.bb.secondgame.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

public class NetworkChangeReceiver extends BroadcastReceiver
{
	/**
	 * Because this is an ArrayList, a listener added twice is called twice, and remove drops only
	 * one copy. A listener must not add or remove listeners inside a callback, or the for-each
	 * loop throws ConcurrentModificationException.
	 */
	private ArrayList<NetworkStateListener> m_lisNetworkStateListener = new ArrayList<NetworkStateListener>();

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// A NullPointerException from the check or from a listener is swallowed, so the listeners
		// after it in the loop are skipped for that broadcast.
		try
		{
			if (isOnline(context))
			{
				connected();
			}
			else
			{
				disconnected();
			}
		}
		catch (NullPointerException e)
		{

		}
	}

	private boolean isOnline(Context context)
	{
		try
		{
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			// null when no network is active
			return (netInfo != null && netInfo.isConnected());
		}
		catch (NullPointerException e)
		{
			return false;
		}
	}
	
	public void AddNetworkStateListener(NetworkStateListener lis)
	{
		m_lisNetworkStateListener.add(lis);
	}
	
	public void RemoveNetworkStateListener(NetworkStateListener lis)
	{
		m_lisNetworkStateListener.remove(lis);
	}
	
	private void connected()
	{
		for(NetworkStateListener lis : m_lisNetworkStateListener)
		{
			lis.connected();
		}
	}
	
	private void disconnected()
	{
		for(NetworkStateListener lis : m_lisNetworkStateListener)
		{
			lis.disconnected();
		}
	}
	
	public void registerNetworkBroadcast(Activity activity)
	{
		activity.registerReceiver(this, new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION));
	}

	public void unregisterNetworkChanges(Activity activity)
	{
		try
		{
			// unregisterReceiver throws IllegalArgumentException when this receiver is not
			// registered; catching it lets this method be called more than once.
			activity.unregisterReceiver(this);
		}
		catch (IllegalArgumentException e)
		{

		}
	}
}
