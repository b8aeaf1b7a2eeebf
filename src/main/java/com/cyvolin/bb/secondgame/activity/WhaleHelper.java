/*
 * Builds a whale's stats and its Player object from a shop whale type. createPlayer calls
 * createWhaleProperties with the same type, then adds the engine, three drawable resources and the
 * type itself. Both switches must therefore cover the same ShopWhaleType values.
 */
package com.cyvolin.bb.secondgame.activity;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Fish.Player;
import com.cyvolin.bb.secondgame.gameobject.Fish.PlayerProperties;
import com.cyvolin.bb.secondgame.shop.ShopWhaleType;
import com.cyvolin.bb.secondgame.shop.WhaleProperties;

public class WhaleHelper
{	
	/**
	 * Each case passes the matching WhaleProperties speed, health, hunger and size constants, in
	 * that order, to PlayerProperties, building a new object on every call. A null type makes the
	 * switch throw NullPointerException.
	 */
	public static PlayerProperties createWhaleProperties(ShopWhaleType type)
	{
		switch(type)
		{
			case WHALE0:
				return new PlayerProperties(WhaleProperties.WHALE0_SPEED, WhaleProperties.WHALE0_HEALTH, WhaleProperties.WHALE0_HUNGER, WhaleProperties.WHALE0_SIZE);
			case WHALE1:
				return new PlayerProperties(WhaleProperties.WHALE1_SPEED, WhaleProperties.WHALE1_HEALTH, WhaleProperties.WHALE1_HUNGER, WhaleProperties.WHALE1_SIZE);
			case WHALE2:
				return new PlayerProperties(WhaleProperties.WHALE2_SPEED, WhaleProperties.WHALE2_HEALTH, WhaleProperties.WHALE2_HUNGER, WhaleProperties.WHALE2_SIZE);
			case WHALE3:
				return new PlayerProperties(WhaleProperties.WHALE3_SPEED, WhaleProperties.WHALE3_HEALTH, WhaleProperties.WHALE3_HUNGER, WhaleProperties.WHALE3_SIZE);
			case WHALE4:
				return new PlayerProperties(WhaleProperties.WHALE4_SPEED, WhaleProperties.WHALE4_HEALTH, WhaleProperties.WHALE4_HUNGER, WhaleProperties.WHALE4_SIZE);
			case WHALE5:
				return new PlayerProperties(WhaleProperties.WHALE5_SPEED, WhaleProperties.WHALE5_HEALTH, WhaleProperties.WHALE5_HUNGER, WhaleProperties.WHALE5_SIZE);
			// Reached only for a ShopWhaleType constant without a case here; such a constant also
			// needs a case in createPlayer, which would otherwise throw first.
			default:
				{
					throw new AssertionError("Unknown whale type!");
				}
		}	
	}
	
	public static Player createPlayer(ShopWhaleType type, GameEngine engine)
	{
		switch(type)
		{
			case WHALE0:
				// The arguments are the engine, the stats, the three drawables whose names refer
				// to the whale image, its animation and its dead image, and the type.
				return new Player(
						engine,
						WhaleHelper.createWhaleProperties(type),
						R.drawable.whale000001,
						R.drawable.whale0_animation,
						R.drawable.whale0dead,
						type);
			case WHALE1:
				return new Player(
						engine,
						WhaleHelper.createWhaleProperties(type),
						R.drawable.whale10,
						R.drawable.whale1_animation,
						R.drawable.whale1dead,
						type);
			case WHALE2:
				return new Player(
						engine,
						WhaleHelper.createWhaleProperties(type),
						R.drawable.whale20,
						R.drawable.whale2_animation,
						R.drawable.whale2dead,
						type);
			case WHALE3:
				return new Player(
						engine,
						WhaleHelper.createWhaleProperties(type),
						R.drawable.whale30,
						R.drawable.whale3_animation,
						R.drawable.whale3dead,
						type);
			case WHALE4:
				return new Player(
						engine,
						WhaleHelper.createWhaleProperties(type),
						R.drawable.whale40,
						R.drawable.whale4_animation,
						R.drawable.whale4dead,
						type);
			case WHALE5:
				return new Player(
						engine,
						WhaleHelper.createWhaleProperties(type),
						R.drawable.whale50,
						R.drawable.whale5_animation,
						R.drawable.whale5dead,
						type);
			default:
				{
					throw new AssertionError("Unknown whale type!");
				}
		}	
	}
}
