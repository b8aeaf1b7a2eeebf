package com.cyvolin.bb.secondgame.activity;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Fish.Player;
import com.cyvolin.bb.secondgame.gameobject.Fish.PlayerProperties;
import com.cyvolin.bb.secondgame.shop.ShopWhaleType;

/**
 * Maps each shop whale to its fixed properties and sprites.
 */
public class WhaleHelper
{	
	/**
	 * Each whale gets four values, all between 1 and 5 in this table. A null type throws
	 * NullPointerException from the switch.
	 */
	public static PlayerProperties createWhaleProperties(ShopWhaleType type)
	{
		switch(type)
		{
			case WHALE0:
				return new PlayerProperties(4, 3, 1, 1);
			case WHALE1:
				return new PlayerProperties(3, 1, 4, 5);
			case WHALE2:
				return new PlayerProperties(2, 1, 3, 3);
			case WHALE3:
				return new PlayerProperties(1, 4, 5, 4);
			case WHALE4:
				return new PlayerProperties(2, 5, 2, 2);
			case WHALE5:
				return new PlayerProperties(5, 2, 4, 3);
			default:
				{
					throw new AssertionError("Unknown whale type!");
				}
		}	
	}
	
	/**
	 * Properties come from createWhaleProperties, so the stats and the sprites stay tied to the
	 * same type. A new ShopWhaleType constant needs a case in both switches, or it throws
	 * AssertionError.
	 */
	public static Player createPlayer(ShopWhaleType type, GameEngine engine)
	{
		switch(type)
		{
			case WHALE0:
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
