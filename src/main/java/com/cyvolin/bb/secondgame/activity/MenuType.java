/*
 * Screens that MenuHelper switches between, with one active at a time.
 */
package com.cyvolin.bb.secondgame.activity;

public enum MenuType
{
	MENU_GAME,
	MENU_START,
	MENU_PAUSE,
	MENU_SETTINGS,
	MENU_SHOP,
	MENU_WORLD,
	MENU_ACHIEVEMENT,
	MENU_LEVELFINISHED,
	MENU_LEVELDEAD
}
