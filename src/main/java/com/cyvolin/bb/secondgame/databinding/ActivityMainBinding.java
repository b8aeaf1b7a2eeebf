/*
 * Holds typed references to the views of the activity_main layout, so callers reach each view as a
 * field instead of looking it up by id. The static inflate methods build the layout and the
 * binding in one step. The bind methods wrap a view tree that already exists. Both routes hand off
 * to ViewDataBinding helpers keyed by R.layout.activity_main. Overloads without a component
 * argument pass DataBindingUtil's default component on to the deprecated overloads that take one,
 * and the constructor stores each view once in a final field.
 */
package com.cyvolin.bb.secondgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.view.SurfaceGameView;

/**
 * The class is abstract and its constructor is protected, so outside code gets an instance only
 * through the static inflate and bind methods at the end of the class. Each of them returns the
 * object the ViewDataBinding helpers create for R.layout.activity_main.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar barInputJoystickSize;

  @NonNull
  public final SeekBar barSoundVolume;

  @NonNull
  public final Button btnAchievementBack;

  @NonNull
  public final Button btnHome;

  @NonNull
  public final Button btnMenu;

  @NonNull
  public final Button btnReplay;

  @NonNull
  public final Button btnResume;

  @NonNull
  public final Button btnScore;

  @NonNull
  public final Button btnSettings;

  @NonNull
  public final Button btnSettingsBack;

  @NonNull
  public final Button btnShop;

  @NonNull
  public final Button btnShopBack;

  @NonNull
  public final Button btnShowad;

  @NonNull
  public final Button btnShowadcoins;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final Button btnWorld;

  @NonNull
  public final Button btnWorldBack;

  @NonNull
  public final CheckBox checkboxJoystickFloating;

  /**
   * The FrameLayout fields are held like every other view. Showing or hiding any of them is done
   * by code that uses this binding, not by this class.
   */
  @NonNull
  public final FrameLayout fraAchievement;

  @NonNull
  public final FrameLayout fraCoins;

  @NonNull
  public final FrameLayout fraLevelFinished;

  @NonNull
  public final FrameLayout fraMenu;

  @NonNull
  public final FrameLayout fraRoot;

  @NonNull
  public final FrameLayout fraSettings;

  @NonNull
  public final FrameLayout fraSettingsInputJoystick;

  @NonNull
  public final FrameLayout fraShop;

  @NonNull
  public final FrameLayout fraStartup;

  @NonNull
  public final FrameLayout fraWorld;

  /**
   * This is the only field whose type is an app class, SurfaceGameView from the view package;
   * every other field uses a platform or AndroidX widget type. Changing that class's constructor
   * or package affects how the layout and this field line up.
   */
  @NonNull
  public final SurfaceGameView gameView;

  /**
   * Guideline comes from ConstraintLayout and marks a position that other views are constrained
   * to. It is exposed here like any other view, so code can move one at runtime through its layout
   * params.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guidelineWorld1;

  @NonNull
  public final Guideline guidelineWorld2;

  @NonNull
  public final ImageView imgCoins;

  /**
   * Each of the four garbagebelt entries (atlantic, caribbian, indian, pacific) has a plain
   * ImageView, a Locked one and a Selected one, plus a New label further down. Adding or removing
   * an entry means keeping its fields, constructor parameters and assignments in step.
   */
  @NonNull
  public final ImageView imgGarbagebeltatlantic;

  @NonNull
  public final ImageView imgGarbagebeltatlanticLocked;

  @NonNull
  public final ImageView imgGarbagebeltatlanticSelected;

  @NonNull
  public final ImageView imgGarbagebeltcaribbian;

  @NonNull
  public final ImageView imgGarbagebeltcaribbianLocked;

  @NonNull
  public final ImageView imgGarbagebeltcaribbianSelected;

  @NonNull
  public final ImageView imgGarbagebeltindian;

  @NonNull
  public final ImageView imgGarbagebeltindianLocked;

  @NonNull
  public final ImageView imgGarbagebeltindianSelected;

  @NonNull
  public final ImageView imgGarbagebeltpacific;

  @NonNull
  public final ImageView imgGarbagebeltpacificLocked;

  @NonNull
  public final ImageView imgGarbagebeltpacificSelected;

  @NonNull
  public final ImageView imgLevelDead;

  @NonNull
  public final ImageView imgLevelFinished;

  /**
   * The levelfinished views come in img, label and txt groups for coins, distance and score. Their
   * names differ only in prefix and suffix, so it is easy to pick the wrong field when editing.
   */
  @NonNull
  public final ImageView imgLevelfinishedCoins;

  @NonNull
  public final ImageView imgLevelfinishedDistanceBestscore;

  @NonNull
  public final ImageView imgLevelfinishedScore;

  @NonNull
  public final ImageView imgLevelfinishedScoreBestscore;

  @NonNull
  public final ImageView imgWorld;

  @NonNull
  public final ImageView imgWorldBestScoreStar;

  @NonNull
  public final TextView labelGarbagebeltatlanticNew;

  @NonNull
  public final TextView labelGarbagebeltcaribbianNew;

  @NonNull
  public final TextView labelGarbagebeltindianNew;

  @NonNull
  public final TextView labelGarbagebeltpacificNew;

  @NonNull
  public final TextView labelLevelfinishedCoins;

  @NonNull
  public final TextView labelLevelfinishedCongratulations;

  @NonNull
  public final TextView labelLevelfinishedDistance;

  @NonNull
  public final TextView labelLevelfinishedRetry;

  @NonNull
  public final TextView labelLevelfinishedScore;

  @NonNull
  public final LinearLayout layoutSettingsInput;

  @NonNull
  public final ListView listviewAchievement;

  @NonNull
  public final ListView listviewShopitemsEquipments;

  @NonNull
  public final ListView listviewShopitemsWhales;

  /**
   * The three input RadioButtons are separate fields. This class does not enforce that only one is
   * checked; any such rule comes from the layout or from code that uses the binding.
   */
  @NonNull
  public final RadioButton radioInputJoystick;

  @NonNull
  public final RadioButton radioInputTilt;

  @NonNull
  public final RadioButton radioInputTouch;

  @NonNull
  public final TextView txtAchievementsInfo;

  @NonNull
  public final TextView txtCoins;

  @NonNull
  public final TextView txtLevelDead;

  @NonNull
  public final TextView txtLevelFinished;

  @NonNull
  public final TextView txtLevelfinishedCoins;

  @NonNull
  public final TextView txtLevelfinishedCoinsHelper;

  @NonNull
  public final TextView txtLevelfinishedDistance;

  @NonNull
  public final TextView txtLevelfinishedDoubleCoins;

  @NonNull
  public final TextView txtLevelfinishedScore;

  @NonNull
  public final TextView txtLevelfinishedScoreHelper;

  @NonNull
  public final TextView txtMenuPause;

  @NonNull
  public final TextView txtShopItemHelp;

  @NonNull
  public final TextView txtWorldBestScore;

  @NonNull
  public final TextView txtWorldBestScoreLabel;

  @NonNull
  public final TextView txtWorldHelp;

  @NonNull
  public final TextView txtWorldSelectedLevel;

  /**
   * Views arrive as positional arguments, and long runs of them share a type: fifteen Buttons,
   * twenty-one ImageViews, twenty-two TextViews. If two arguments of the same type are swapped,
   * the code still compiles but the fields point at the wrong views. The parameter order must
   * match the order the creating code passes them.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar barInputJoystickSize, SeekBar barSoundVolume, Button btnAchievementBack,
      Button btnHome, Button btnMenu, Button btnReplay, Button btnResume, Button btnScore,
      Button btnSettings, Button btnSettingsBack, Button btnShop, Button btnShopBack,
      Button btnShowad, Button btnShowadcoins, Button btnStart, Button btnWorld,
      Button btnWorldBack, CheckBox checkboxJoystickFloating, FrameLayout fraAchievement,
      FrameLayout fraCoins, FrameLayout fraLevelFinished, FrameLayout fraMenu, FrameLayout fraRoot,
      FrameLayout fraSettings, FrameLayout fraSettingsInputJoystick, FrameLayout fraShop,
      FrameLayout fraStartup, FrameLayout fraWorld, SurfaceGameView gameView, Guideline guideline1,
      Guideline guideline2, Guideline guideline3, Guideline guidelineWorld1,
      Guideline guidelineWorld2, ImageView imgCoins, ImageView imgGarbagebeltatlantic,
      ImageView imgGarbagebeltatlanticLocked, ImageView imgGarbagebeltatlanticSelected,
      ImageView imgGarbagebeltcaribbian, ImageView imgGarbagebeltcaribbianLocked,
      ImageView imgGarbagebeltcaribbianSelected, ImageView imgGarbagebeltindian,
      ImageView imgGarbagebeltindianLocked, ImageView imgGarbagebeltindianSelected,
      ImageView imgGarbagebeltpacific, ImageView imgGarbagebeltpacificLocked,
      ImageView imgGarbagebeltpacificSelected, ImageView imgLevelDead, ImageView imgLevelFinished,
      ImageView imgLevelfinishedCoins, ImageView imgLevelfinishedDistanceBestscore,
      ImageView imgLevelfinishedScore, ImageView imgLevelfinishedScoreBestscore, ImageView imgWorld,
      ImageView imgWorldBestScoreStar, TextView labelGarbagebeltatlanticNew,
      TextView labelGarbagebeltcaribbianNew, TextView labelGarbagebeltindianNew,
      TextView labelGarbagebeltpacificNew, TextView labelLevelfinishedCoins,
      TextView labelLevelfinishedCongratulations, TextView labelLevelfinishedDistance,
      TextView labelLevelfinishedRetry, TextView labelLevelfinishedScore,
      LinearLayout layoutSettingsInput, ListView listviewAchievement,
      ListView listviewShopitemsEquipments, ListView listviewShopitemsWhales,
      RadioButton radioInputJoystick, RadioButton radioInputTilt, RadioButton radioInputTouch,
      TextView txtAchievementsInfo, TextView txtCoins, TextView txtLevelDead,
      TextView txtLevelFinished, TextView txtLevelfinishedCoins,
      TextView txtLevelfinishedCoinsHelper, TextView txtLevelfinishedDistance,
      TextView txtLevelfinishedDoubleCoins, TextView txtLevelfinishedScore,
      TextView txtLevelfinishedScoreHelper, TextView txtMenuPause, TextView txtShopItemHelp,
      TextView txtWorldBestScore, TextView txtWorldBestScoreLabel, TextView txtWorldHelp,
      TextView txtWorldSelectedLevel) {
    // The super call has to come first, as Java requires. It hands ViewDataBinding the binding
    // component, the root view and _localFieldCount, which is the number of observable local
    // fields the base class sets aside tracking slots for.
    super(_bindingComponent, _root, _localFieldCount);
    // Each parameter is copied into the field of the same name, and the order of the assignments
    // does not matter. The constructor does not check for null, so a missing view would only show
    // up when the field is used.
    this.barInputJoystickSize = barInputJoystickSize;
    this.barSoundVolume = barSoundVolume;
    this.btnAchievementBack = btnAchievementBack;
    this.btnHome = btnHome;
    this.btnMenu = btnMenu;
    this.btnReplay = btnReplay;
    this.btnResume = btnResume;
    this.btnScore = btnScore;
    this.btnSettings = btnSettings;
    this.btnSettingsBack = btnSettingsBack;
    this.btnShop = btnShop;
    this.btnShopBack = btnShopBack;
    this.btnShowad = btnShowad;
    this.btnShowadcoins = btnShowadcoins;
    this.btnStart = btnStart;
    this.btnWorld = btnWorld;
    this.btnWorldBack = btnWorldBack;
    this.checkboxJoystickFloating = checkboxJoystickFloating;
    this.fraAchievement = fraAchievement;
    this.fraCoins = fraCoins;
    this.fraLevelFinished = fraLevelFinished;
    this.fraMenu = fraMenu;
    this.fraRoot = fraRoot;
    this.fraSettings = fraSettings;
    this.fraSettingsInputJoystick = fraSettingsInputJoystick;
    this.fraShop = fraShop;
    this.fraStartup = fraStartup;
    this.fraWorld = fraWorld;
    this.gameView = gameView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guidelineWorld1 = guidelineWorld1;
    this.guidelineWorld2 = guidelineWorld2;
    this.imgCoins = imgCoins;
    this.imgGarbagebeltatlantic = imgGarbagebeltatlantic;
    this.imgGarbagebeltatlanticLocked = imgGarbagebeltatlanticLocked;
    this.imgGarbagebeltatlanticSelected = imgGarbagebeltatlanticSelected;
    this.imgGarbagebeltcaribbian = imgGarbagebeltcaribbian;
    this.imgGarbagebeltcaribbianLocked = imgGarbagebeltcaribbianLocked;
    this.imgGarbagebeltcaribbianSelected = imgGarbagebeltcaribbianSelected;
    this.imgGarbagebeltindian = imgGarbagebeltindian;
    this.imgGarbagebeltindianLocked = imgGarbagebeltindianLocked;
    this.imgGarbagebeltindianSelected = imgGarbagebeltindianSelected;
    this.imgGarbagebeltpacific = imgGarbagebeltpacific;
    this.imgGarbagebeltpacificLocked = imgGarbagebeltpacificLocked;
    this.imgGarbagebeltpacificSelected = imgGarbagebeltpacificSelected;
    this.imgLevelDead = imgLevelDead;
    this.imgLevelFinished = imgLevelFinished;
    this.imgLevelfinishedCoins = imgLevelfinishedCoins;
    this.imgLevelfinishedDistanceBestscore = imgLevelfinishedDistanceBestscore;
    this.imgLevelfinishedScore = imgLevelfinishedScore;
    this.imgLevelfinishedScoreBestscore = imgLevelfinishedScoreBestscore;
    this.imgWorld = imgWorld;
    this.imgWorldBestScoreStar = imgWorldBestScoreStar;
    this.labelGarbagebeltatlanticNew = labelGarbagebeltatlanticNew;
    this.labelGarbagebeltcaribbianNew = labelGarbagebeltcaribbianNew;
    this.labelGarbagebeltindianNew = labelGarbagebeltindianNew;
    this.labelGarbagebeltpacificNew = labelGarbagebeltpacificNew;
    this.labelLevelfinishedCoins = labelLevelfinishedCoins;
    this.labelLevelfinishedCongratulations = labelLevelfinishedCongratulations;
    this.labelLevelfinishedDistance = labelLevelfinishedDistance;
    this.labelLevelfinishedRetry = labelLevelfinishedRetry;
    this.labelLevelfinishedScore = labelLevelfinishedScore;
    this.layoutSettingsInput = layoutSettingsInput;
    this.listviewAchievement = listviewAchievement;
    this.listviewShopitemsEquipments = listviewShopitemsEquipments;
    this.listviewShopitemsWhales = listviewShopitemsWhales;
    this.radioInputJoystick = radioInputJoystick;
    this.radioInputTilt = radioInputTilt;
    this.radioInputTouch = radioInputTouch;
    this.txtAchievementsInfo = txtAchievementsInfo;
    this.txtCoins = txtCoins;
    this.txtLevelDead = txtLevelDead;
    this.txtLevelFinished = txtLevelFinished;
    this.txtLevelfinishedCoins = txtLevelfinishedCoins;
    this.txtLevelfinishedCoinsHelper = txtLevelfinishedCoinsHelper;
    this.txtLevelfinishedDistance = txtLevelfinishedDistance;
    this.txtLevelfinishedDoubleCoins = txtLevelfinishedDoubleCoins;
    this.txtLevelfinishedScore = txtLevelfinishedScore;
    this.txtLevelfinishedScoreHelper = txtLevelfinishedScoreHelper;
    this.txtMenuPause = txtMenuPause;
    this.txtShopItemHelp = txtShopItemHelp;
    this.txtWorldBestScore = txtWorldBestScore;
    this.txtWorldBestScoreLabel = txtWorldBestScoreLabel;
    this.txtWorldHelp = txtWorldHelp;
    this.txtWorldSelectedLevel = txtWorldSelectedLevel;
  }

  /**
   * This overload is the usual entry point when a parent is known. If root is non-null and
   * attachToRoot is true, LayoutInflater adds the inflated layout to root. If root is non-null and
   * attachToRoot is false, root is used only to build layout params for the top view.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This passes DataBindingUtil's default component, so callers never handle the component
    // object themselves. The actual work happens in the four-argument overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload accepts an explicit binding component, which may be null. It is marked
   * deprecated, and the overload above routes to it internally.
   */
  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_main through data binding and returns the binding
    // for that layout. The explicit type argument lets it return ActivityMainBinding directly
    // without a cast.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * This is for inflating with no parent at all, for example before passing the binding's root to
   * an activity's setContentView.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root set to null and attachToRoot set to false, the inflated tree is left unattached.
    // LayoutInflater also has no parent from which to build layout params for the top view, so
    // those layout attributes are not turned into params until the view is added somewhere.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * This wraps a view that was already inflated from activity_main, instead of inflating a new
   * tree. It uses the default component, as the no-component inflate overloads do.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind method returns a plain ViewDataBinding, so the result is cast. The cast holds
    // because the layout id passed alongside it is R.layout.activity_main, the same layout this
    // class describes.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
