/*
 * Switches the game's UI between screens by changing the visibility of views in the activity's
 * view binding. showMenu is the entry point: it hides the screen named by m_currentActiveMenu,
 * shows the requested one, then records it. That field must match what is on screen, or the hide
 * step undoes the wrong views. Several screens share views such as fraMenu, fraCoins, btnSettings
 * and fraLevelFinished, so the hide-then-show order decides how those views end up. showMenuStart,
 * hideMenuStart and showMenuWorld are public and can be called directly, but doing so leaves
 * m_currentActiveMenu unchanged.
 */
package com.cyvolin.bb.secondgame.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.input.InputType;

public class MenuHelper
{
	/**
	 * Starts as MENU_START, so the first showMenu call hides the start-menu views before showing
	 * the new screen, and a showMenu(MENU_START) call at that point does nothing.
	 */
	private MenuType m_currentActiveMenu = MenuType.MENU_START;
	
	public MenuType getActiveMenu()
	{
		return m_currentActiveMenu;
	}
	
	public void showMenu(final MainActivity activity, MenuType type)
	{
		// Asking for the screen that is already active returns at once, so its show method does
		// not run again; for example, the world screen's help animation does not restart and the
		// level-end values are not rewritten.
		if(type == m_currentActiveMenu)
		{
			return;
		}
		
		Log.d("MenuHelper", "show menu: " + type.name());
		
		// hide current active menu
		switch(m_currentActiveMenu)
		{
			case MENU_START:
				hideMenuStart(activity);
				break;
			case MENU_SHOP:
				hideMenuShop(activity);
				break;
			case MENU_PAUSE:
				hideMenuPause(activity);
				break;
			case MENU_GAME:
				hideMenuGame(activity);
				break;
			case MENU_SETTINGS:
				hideMenuSettings(activity);
				break;
			case MENU_WORLD:
				hideMenuWorld(activity);
				break;
			case MENU_ACHIEVEMENT:
				hideMenuAchievement(activity);
				break;
			case MENU_LEVELFINISHED:
				hideMenuLevelFinished(activity);
				break;
			case MENU_LEVELDEAD:
				hideMenuLevelDead(activity);
				break;	
			// Reached only when a MenuType constant has no case here. Each new constant needs a
			// case in both switches, or showMenu throws before m_currentActiveMenu is updated.
			default:
				throw new AssertionError("Unknown menu type!");
		}
		
		//show new menu
		switch(type)
		{
			// Runs after the hide step so that shared views end in this screen's state. Going from
			// MENU_SHOP to MENU_ACHIEVEMENT, hideMenuShop sets fraCoins GONE and
			// showMenuAchievement then sets it VISIBLE; in the reverse order the coins would stay
			// hidden.
			case MENU_START:
				showMenuStart(activity);
				break;
			case MENU_SHOP:
				showMenuShop(activity);
				break;
			case MENU_PAUSE:
				showMenuPause(activity);
				break;
			case MENU_GAME:
				showMenuGame(activity);
				break;
			case MENU_SETTINGS:
				showMenuSettings(activity);
				break;
			case MENU_WORLD:
				// Passing false means the help text is set and its fade animation started each
				// time the world screen is entered through showMenu.
				showMenuWorld(activity, false);
				break;
			case MENU_ACHIEVEMENT:
				showMenuAchievement(activity);
				break;
			case MENU_LEVELFINISHED:
				showMenuLevelFinished(activity);
				break;
			case MENU_LEVELDEAD:
				showMenuLevelDead(activity);
				break;	
			default:
				throw new AssertionError("Unknown menu type!");
		}
		
		// Recorded last, so if either switch throws, the field still names the previous screen.
		m_currentActiveMenu = type;
	}
	
	public void showMenuStart(final MainActivity activity)
	{
		// The startup frame fades out instead of disappearing at once; viewGoneAnimator sets it
		// GONE only when the fade ends.
		viewGoneAnimator(activity.getViewBinding().fraStartup);
		
		// hideMenuStart sets each of these seven views GONE again; it does not touch fraStartup.
		activity.getViewBinding().fraMenu.setVisibility(View.VISIBLE);
		activity.getViewBinding().btnStart.setVisibility(View.VISIBLE);
		activity.getViewBinding().btnWorld.setVisibility(View.VISIBLE);
		activity.getViewBinding().btnSettings.setVisibility(View.VISIBLE);
		activity.getViewBinding().btnShop.setVisibility(View.VISIBLE);
		activity.getViewBinding().btnScore.setVisibility(View.VISIBLE);
		activity.getViewBinding().fraCoins.setVisibility(View.VISIBLE);
	}
	
	public void hideMenuStart(final MainActivity activity)
	{
		activity.getViewBinding().fraMenu.setVisibility(View.GONE);
		activity.getViewBinding().btnStart.setVisibility(View.GONE);
		activity.getViewBinding().btnWorld.setVisibility(View.GONE);
		activity.getViewBinding().btnSettings.setVisibility(View.GONE);
		activity.getViewBinding().btnShop.setVisibility(View.GONE);
		activity.getViewBinding().btnScore.setVisibility(View.GONE);		
		activity.getViewBinding().fraCoins.setVisibility(View.GONE);
	}
	
	private void showMenuShop(final MainActivity activity)
	{
		activity.getViewBinding().fraShop.setVisibility(View.VISIBLE);
		
		activity.getViewBinding().fraCoins.setVisibility(View.VISIBLE);
		
		activity.getViewBinding().listviewShopitemsWhales.setVisibility(View.VISIBLE);
		
		activity.getViewBinding().listviewShopitemsEquipments.setVisibility(View.VISIBLE);
		
		// The activity itself handles touches on the shop frame, so MainActivity must implement
		// View.OnTouchListener. Setting the listener again on each entry replaces the previous
		// one.
		activity.getViewBinding().fraShop.setOnTouchListener(activity);
	}
	
	private void hideMenuShop(final MainActivity activity)
	{
		activity.getViewBinding().fraShop.setVisibility(View.GONE);
		
		activity.getViewBinding().fraCoins.setVisibility(View.GONE);
	}
	
	private void showMenuPause(final MainActivity activity)
	{
		activity.getViewBinding().fraMenu.setVisibility(View.VISIBLE);
		activity.getViewBinding().btnResume.setVisibility(View.VISIBLE);
		activity.getViewBinding().btnReplay.setVisibility(View.VISIBLE);
		activity.getViewBinding().btnHome.setVisibility(View.VISIBLE);
		// The start menu also uses fraMenu and btnSettings, and btnWorld is set GONE here so it
		// does not appear on the pause screen even if it was visible before.
		activity.getViewBinding().btnWorld.setVisibility(View.GONE);
		activity.getViewBinding().btnSettings.setVisibility(View.VISIBLE);
		activity.getViewBinding().txtMenuPause.setVisibility(View.VISIBLE);
	}
	
	private void hideMenuPause(final MainActivity activity)
	{
		activity.getViewBinding().fraMenu.setVisibility(View.GONE);
		activity.getViewBinding().btnResume.setVisibility(View.GONE);
		activity.getViewBinding().btnReplay.setVisibility(View.GONE);
		activity.getViewBinding().btnHome.setVisibility(View.GONE);
		activity.getViewBinding().btnSettings.setVisibility(View.GONE);
		activity.getViewBinding().txtMenuPause.setVisibility(View.GONE);
	}
	
	private void showMenuGame(final MainActivity activity)
	{
		activity.getViewBinding().btnMenu.setVisibility(View.VISIBLE);
	}
	
	private void hideMenuGame(final MainActivity activity)
	{
		activity.getViewBinding().btnMenu.setVisibility(View.GONE);
	}
	
	private void showMenuSettings(final MainActivity activity)
	{
		activity.getViewBinding().fraSettings.setVisibility(View.VISIBLE);
		activity.getViewBinding().fraCoins.setVisibility(View.GONE);
		
		// Without motion sensors, the whole input-choice layout is hidden along with the joystick
		// sub-frame. With sensors, the joystick sub-frame shows only while the stored input type
		// is JOYSTICK.
		if(activity.hasMotionSensors())
		{
			if(activity.getSettings().getInputType() == InputType.JOYSTICK)
			{			
				activity.getViewBinding().fraSettingsInputJoystick.setVisibility(View.VISIBLE);
			}
			else
			{
				activity.getViewBinding().fraSettingsInputJoystick.setVisibility(View.GONE);
			}
		}
		else
		{
			activity.getViewBinding().layoutSettingsInput.setVisibility(View.GONE);
			activity.getViewBinding().fraSettingsInputJoystick.setVisibility(View.GONE);
		}
	}
	
	private void hideMenuSettings(final MainActivity activity)
	{
		activity.getViewBinding().fraSettings.setVisibility(View.GONE);
		activity.getViewBinding().fraCoins.setVisibility(View.GONE);
	}
	
	/**
	 * Shows the level-select screen for the activity's selected level: it marks that level on the
	 * map, shows its best score, the lock icons and the "new" labels, and, unless bHideHelpText is
	 * true, sets and animates the help text. Called while the world screen is already up, it
	 * redraws these values; passing true leaves the help text and its animation as they were.
	 */
	public void showMenuWorld(final MainActivity activity, boolean bHideHelpText)
	{
		activity.getViewBinding().fraWorld.setVisibility(View.VISIBLE);
		
		// TUTORIAL has no marker, so all four are hidden; any value not listed, including
		// ATLANTIC, falls to default and marks the Atlantic belt.
		switch(activity.getSelectedLevel())
		{
			case TUTORIAL:
				activity.getViewBinding().imgGarbagebeltatlanticSelected.setVisibility(View.GONE);
				activity.getViewBinding().imgGarbagebeltpacificSelected.setVisibility(View.GONE);
				activity.getViewBinding().imgGarbagebeltindianSelected.setVisibility(View.GONE);
				activity.getViewBinding().imgGarbagebeltcaribbianSelected.setVisibility(View.GONE);
				activity.getViewBinding().txtWorldSelectedLevel.setText(R.string.level_tutorial);
				break;
			case PACIFIC:
				activity.getViewBinding().imgGarbagebeltatlanticSelected.setVisibility(View.GONE);
				activity.getViewBinding().imgGarbagebeltpacificSelected.setVisibility(View.VISIBLE);
				activity.getViewBinding().imgGarbagebeltindianSelected.setVisibility(View.GONE);
				activity.getViewBinding().imgGarbagebeltcaribbianSelected.setVisibility(View.GONE);
				activity.getViewBinding().txtWorldSelectedLevel.setText(R.string.level_2_pacific);
				break;
			case INDIAN:
				activity.getViewBinding().imgGarbagebeltatlanticSelected.setVisibility(View.GONE);
				activity.getViewBinding().imgGarbagebeltpacificSelected.setVisibility(View.GONE);
				activity.getViewBinding().imgGarbagebeltindianSelected.setVisibility(View.VISIBLE);
				activity.getViewBinding().imgGarbagebeltcaribbianSelected.setVisibility(View.GONE);
				activity.getViewBinding().txtWorldSelectedLevel.setText(R.string.level_1_indian);
				break;
			case CARIBBEAN:
				activity.getViewBinding().imgGarbagebeltatlanticSelected.setVisibility(View.GONE);
				activity.getViewBinding().imgGarbagebeltpacificSelected.setVisibility(View.GONE);
				activity.getViewBinding().imgGarbagebeltindianSelected.setVisibility(View.GONE);
				activity.getViewBinding().imgGarbagebeltcaribbianSelected.setVisibility(View.VISIBLE);
				activity.getViewBinding().txtWorldSelectedLevel.setText(R.string.level_3_caribbean);
				break;
			default:
				activity.getViewBinding().imgGarbagebeltatlanticSelected.setVisibility(View.VISIBLE);
				activity.getViewBinding().imgGarbagebeltpacificSelected.setVisibility(View.GONE);
				activity.getViewBinding().imgGarbagebeltindianSelected.setVisibility(View.GONE);
				activity.getViewBinding().imgGarbagebeltcaribbianSelected.setVisibility(View.GONE);
				activity.getViewBinding().txtWorldSelectedLevel.setText(R.string.level_0_atlantic);
				break;
		}
		
		// The best score is looked up for the selected level again and shown as a plain decimal,
		// for example 1250 as "1250".
		int hScore = activity.getGameStats().getHighScore(activity.getSelectedLevel());	
		activity.getViewBinding().txtWorldBestScore.setText(Integer.toString(hScore));
		
		// Lock icons are shown only for the Atlantic, Pacific and Indian belts, and only when
		// getLevelLock returns true.
		if(activity.getGameData().getLevelLock(LevelType.ATLANTIC))
		{
			activity.getViewBinding().imgGarbagebeltatlanticLocked.setVisibility(View.VISIBLE);
		}
		else
		{
			activity.getViewBinding().imgGarbagebeltatlanticLocked.setVisibility(View.GONE);
		}
		
		if(activity.getGameData().getLevelLock(LevelType.PACIFIC))
		{
			activity.getViewBinding().imgGarbagebeltpacificLocked.setVisibility(View.VISIBLE);
		}
		else
		{
			activity.getViewBinding().imgGarbagebeltpacificLocked.setVisibility(View.GONE);
		}
		
		if(activity.getGameData().getLevelLock(LevelType.INDIAN))
		{
			activity.getViewBinding().imgGarbagebeltindianLocked.setVisibility(View.VISIBLE);
		}
		else
		{
			activity.getViewBinding().imgGarbagebeltindianLocked.setVisibility(View.GONE);
		}
		
		// "new" label: level unlocked but never played
		if(!activity.getGameData().getLevelLock(LevelType.ATLANTIC))
		{
			// A level counts as new only when it is unlocked and its high score is exactly 0. For
			// example, Pacific unlocked with a high score of 0 shows the label; once a run scoring
			// 120 is stored, the label is hidden. A locked level never shows the label, so a lock
			// icon and a "new" label never appear on the same belt.
			if(activity.getGameStats().getHighScore(LevelType.ATLANTIC) == 0)
			{
				activity.getViewBinding().labelGarbagebeltatlanticNew.setVisibility(View.VISIBLE);
			}
			else
			{
				activity.getViewBinding().labelGarbagebeltatlanticNew.setVisibility(View.GONE);
			}
		}
		else
		{
			activity.getViewBinding().labelGarbagebeltatlanticNew.setVisibility(View.GONE);
		}
		
		if(!activity.getGameData().getLevelLock(LevelType.PACIFIC))
		{
			if(activity.getGameStats().getHighScore(LevelType.PACIFIC) == 0)
			{
				activity.getViewBinding().labelGarbagebeltpacificNew.setVisibility(View.VISIBLE);
			}
			else
			{
				activity.getViewBinding().labelGarbagebeltpacificNew.setVisibility(View.GONE);
			}
		}
		else
		{
			activity.getViewBinding().labelGarbagebeltpacificNew.setVisibility(View.GONE);
		}
		
		if(!activity.getGameData().getLevelLock(LevelType.INDIAN))
		{
			if(activity.getGameStats().getHighScore(LevelType.INDIAN) == 0)
			{
				activity.getViewBinding().labelGarbagebeltindianNew.setVisibility(View.VISIBLE);
			}
			else
			{			
				activity.getViewBinding().labelGarbagebeltindianNew.setVisibility(View.GONE);
			}
		}	
		else
		{		
			activity.getViewBinding().labelGarbagebeltindianNew.setVisibility(View.GONE);
		}
		
		if(!bHideHelpText)
		{
			if(activity.getSelectedLevel() == LevelType.TUTORIAL)
			{
				// TUTORIAL gets its own help string, and every other level shares one; the chosen
				// string is upper-cased with the default locale before it is shown.
				activity.getViewBinding().txtWorldHelp.setText(activity.getBaseContext().getString(R.string.help_world_tutorial).toUpperCase());
			}
			else
			{			
				activity.getViewBinding().txtWorldHelp.setText(activity.getBaseContext().getString(R.string.help_world).toUpperCase());
			}
			
			// reset and clearAnimation before startAnimation make the fade restart from its first
			// frame, even if an earlier run is still playing on the text.
			Animation anim_fade_in_out = AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.anim_text_help_world);
			anim_fade_in_out.reset();
			activity.getViewBinding().txtWorldHelp.clearAnimation();
			activity.getViewBinding().txtWorldHelp.startAnimation(anim_fade_in_out);
		}
	}
	
	private void hideMenuWorld(final MainActivity activity)
	{	
		activity.getViewBinding().fraWorld.setVisibility(View.GONE);
	}
	
	private void showMenuAchievement(MainActivity activity)
	{
		activity.getViewBinding().fraAchievement.setVisibility(View.VISIBLE);
		
		activity.getViewBinding().fraCoins.setVisibility(View.VISIBLE);
	}
	
	private void hideMenuAchievement(final MainActivity activity)
	{
		activity.getViewBinding().fraAchievement.setVisibility(View.GONE);
		
		activity.getViewBinding().fraCoins.setVisibility(View.GONE);
	}
	
	private void showMenuLevelFinished(final MainActivity activity)
	{
		// The dead screen uses the same fraLevelFinished and sets these five views and the two
		// labels the opposite way. hideMenuLevelFinished hides only the frame, so each child must
		// be set explicitly on every show.
		activity.getViewBinding().fraLevelFinished.setVisibility(View.VISIBLE);
		activity.getViewBinding().txtLevelFinished.setVisibility(View.VISIBLE);
		activity.getViewBinding().txtLevelDead.setVisibility(View.GONE);
		activity.getViewBinding().imgLevelFinished.setVisibility(View.VISIBLE);
		activity.getViewBinding().imgLevelDead.setVisibility(View.GONE);
		
		activity.getViewBinding().labelLevelfinishedCongratulations.setVisibility(View.VISIBLE);
		activity.getViewBinding().labelLevelfinishedRetry.setVisibility(View.GONE);
		
		activity.getViewBinding().txtLevelfinishedCoins.setText(Integer.toString(activity.getGameEngine().getPlayer().levelData.coins));
		activity.getViewBinding().txtLevelfinishedDistance.setText(Integer.toString(activity.getGameEngine().getPlayer().levelData.distance));
		
		// The comparison is >=, so a run that equals the stored best still counts: a distance of
		// 350 against a stored maximum of 350 shows the marker. This screen compares against
		// getFinishedLevel(), while the dead screen compares against the selected level.
		if(activity.getGameEngine().getPlayer().levelData.distance >= activity.getGameStats().getMaxDistance(activity.getFinishedLevel()))
		{
			activity.getViewBinding().imgLevelfinishedDistanceBestscore.setVisibility(View.VISIBLE);
		}
		else
		{
			activity.getViewBinding().imgLevelfinishedDistanceBestscore.setVisibility(View.GONE);
		}
		
		if(activity.getGameEngine().getPlayer().levelData.score >= activity.getGameStats().getHighScore(activity.getFinishedLevel()))
		{
			activity.getViewBinding().imgLevelfinishedScoreBestscore.setVisibility(View.VISIBLE);
		}
		else
		{
			activity.getViewBinding().imgLevelfinishedScoreBestscore.setVisibility(View.GONE);
		}
		
		// The ad-coins button and the double-coins text appear only when the run earned at least
		// one coin.
		if(activity.getGameEngine().getPlayer().levelData.coins > 0)
		{
			activity.getViewBinding().btnShowadcoins.setVisibility(View.VISIBLE);
			activity.getViewBinding().txtLevelfinishedDoubleCoins.setVisibility(View.VISIBLE);
		}
		else
		{
			activity.getViewBinding().btnShowadcoins.setVisibility(View.GONE);
			activity.getViewBinding().txtLevelfinishedDoubleCoins.setVisibility(View.GONE);
		}
		
		activity.getViewBinding().txtAchievementsInfo.setText(activity.getBaseContext().getString(R.string.levelfinished_achievements));
		
		// Both level-end screens start the same ANIMATION_LEVEL_END animation after their views
		// are filled in.
		activity.getAnimationHelper().startAnimation(AnimationType.ANIMATION_LEVEL_END);
	}
	
	private void hideMenuLevelFinished(MainActivity activity)
	{
		activity.getViewBinding().fraLevelFinished.setVisibility(View.GONE);
	}
	
	private void showMenuLevelDead(final MainActivity activity)
	{
		activity.getViewBinding().fraLevelFinished.setVisibility(View.VISIBLE);
		activity.getViewBinding().txtLevelFinished.setVisibility(View.GONE);
		activity.getViewBinding().txtLevelDead.setVisibility(View.VISIBLE);
		activity.getViewBinding().imgLevelFinished.setVisibility(View.GONE);
		activity.getViewBinding().imgLevelDead.setVisibility(View.VISIBLE);
		
		activity.getViewBinding().labelLevelfinishedCongratulations.setVisibility(View.GONE);
		activity.getViewBinding().labelLevelfinishedRetry.setVisibility(View.VISIBLE);
		
		activity.getViewBinding().txtLevelfinishedCoins.setText(Integer.toString(activity.getGameEngine().getPlayer().levelData.coins));
		activity.getViewBinding().txtLevelfinishedDistance.setText(Integer.toString(activity.getGameEngine().getPlayer().levelData.distance));
		
		// The best-score checks here use the selected level from game data as the level the run
		// was played on.
		if(activity.getGameEngine().getPlayer().levelData.distance >= activity.getGameStats().getMaxDistance(activity.getGameData().getSelectedLevel()))
		{
			activity.getViewBinding().imgLevelfinishedDistanceBestscore.setVisibility(View.VISIBLE);
		}
		else
		{
			activity.getViewBinding().imgLevelfinishedDistanceBestscore.setVisibility(View.GONE);
		}
		
		if(activity.getGameEngine().getPlayer().levelData.score >= activity.getGameStats().getHighScore(activity.getGameData().getSelectedLevel()))
		{
			activity.getViewBinding().imgLevelfinishedScoreBestscore.setVisibility(View.VISIBLE);
		}
		else
		{
			activity.getViewBinding().imgLevelfinishedScoreBestscore.setVisibility(View.GONE);
		}
		
		if(activity.getGameEngine().getPlayer().levelData.coins > 0)
		{
			activity.getViewBinding().btnShowadcoins.setVisibility(View.VISIBLE);
			activity.getViewBinding().txtLevelfinishedDoubleCoins.setVisibility(View.VISIBLE);
		}
		else
		{
			activity.getViewBinding().btnShowadcoins.setVisibility(View.GONE);
			activity.getViewBinding().txtLevelfinishedDoubleCoins.setVisibility(View.GONE);
		}
		
		// With a known death cause, the info text shows that cause's hint string; without one, it
		// falls back to the achievements text the finished screen uses.
		if(activity.getGameEngine().getPlayer().levelData.deathCause != null)
		{
			activity.getViewBinding().txtAchievementsInfo.setText(activity.getBaseContext().getString(activity.getGameEngine().getPlayer().levelData.deathCause.getHintID()));
		}
		else
		{
			activity.getViewBinding().txtAchievementsInfo.setText(activity.getBaseContext().getString(R.string.levelfinished_achievements));
		}
		
		activity.getAnimationHelper().startAnimation(AnimationType.ANIMATION_LEVEL_END);
	}
	
	private void hideMenuLevelDead(final MainActivity activity)
	{
		activity.getViewBinding().fraLevelFinished.setVisibility(View.GONE);
	}
	
	/**
	 * Fades the view to fully transparent over 500 ms and sets it GONE in onAnimationEnd, which
	 * Animator also calls on cancel; until then the view still takes up layout space. Alpha is
	 * left at 0, so before the view is shown again its alpha has to be set back.
	 */
	private void viewGoneAnimator(final View view)
	{
		view.animate()
        	.alpha(0f)
        	.setDuration(500)
        	.setListener(new AnimatorListenerAdapter()
        	{
        		@Override
        		public void onAnimationEnd(Animator animation)
        		{
        			view.setVisibility(View.GONE);                   
        		}
        	});
	}
}
