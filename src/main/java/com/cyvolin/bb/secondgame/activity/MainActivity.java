/*
 * Runs the whole game from one activity: it wires the menu buttons, loads settings, and one second
 * later sets up saved data, sound, ads, reviews and network watching. It moves between three kinds
 * of scene (the menu scene, the shop demo scene and a playable level) by stopping the current
 * GameEngine and building a new one each time. Every new engine gets a centered viewport, a
 * background and a whale; startGame also adds input, the bars on screen, the equipment bought in
 * the shop and achievements. A level reports its end through the GameControllerCallback methods,
 * which switch to the UI thread, save the run through gameStopped and show the finished or dead
 * menu. After that, menuBack decides where to go from the active MenuType. Shop, ad and review
 * callbacks change the shared coin count in GameData and redraw it through updateScreenData. The
 * fields set in the delayed setup are null until it has run, and the click handlers depend on
 * them.
 */
package com.cyvolin.bb.secondgame.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.cyvolin.bb.secondgame.Background.Background;
import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.achievement.AchievementAdapter;
import com.cyvolin.bb.secondgame.achievement.AchievementHelper;
import com.cyvolin.bb.secondgame.achievement.AchievementItem;
import com.cyvolin.bb.secondgame.ad.AdEventListener;
import com.cyvolin.bb.secondgame.ad.AdManager;
import com.cyvolin.bb.secondgame.ad.AdRewardType;
import com.cyvolin.bb.secondgame.data.AchievementData;
import com.cyvolin.bb.secondgame.data.GameData;
import com.cyvolin.bb.secondgame.data.GameStats;
import com.cyvolin.bb.secondgame.data.LevelStats;
import com.cyvolin.bb.secondgame.data.ShopData;
import com.cyvolin.bb.secondgame.databinding.ActivityMainBinding;
import com.cyvolin.bb.secondgame.dialog.GameHelpDialog;
import com.cyvolin.bb.secondgame.dialog.ReviewDialog;
import com.cyvolin.bb.secondgame.dialog.RewardDialog;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gamecontroller.GameControllerAtlantic;
import com.cyvolin.bb.secondgame.gamecontroller.GameControllerAtlanticTutorial;
import com.cyvolin.bb.secondgame.gamecontroller.GameControllerCallback;
import com.cyvolin.bb.secondgame.gamecontroller.GameControllerCaribbean;
import com.cyvolin.bb.secondgame.gamecontroller.GameControllerIndian;
import com.cyvolin.bb.secondgame.gamecontroller.GameControllerPacific;
import com.cyvolin.bb.secondgame.gamecontroller.scene.DemoScene;
import com.cyvolin.bb.secondgame.gamecontroller.scene.MenuScene;
import com.cyvolin.bb.secondgame.gameobject.Equipment.EquipmentController;
import com.cyvolin.bb.secondgame.gameobject.Fish.Player;
import com.cyvolin.bb.secondgame.gameobject.achievement.Achievement;
import com.cyvolin.bb.secondgame.hint.HintManager;
import com.cyvolin.bb.secondgame.input.AdvancedTouchInputController;
import com.cyvolin.bb.secondgame.input.InputControllerBase;
import com.cyvolin.bb.secondgame.input.InputType;
import com.cyvolin.bb.secondgame.input.JoystickInputController;
import com.cyvolin.bb.secondgame.input.MotionInputController;
import com.cyvolin.bb.secondgame.review.ReviewListener;
import com.cyvolin.bb.secondgame.review.ReviewManager;
import com.cyvolin.bb.secondgame.settings.Settings;
import com.cyvolin.bb.secondgame.shop.ShopAdapterEquipment;
import com.cyvolin.bb.secondgame.shop.ShopAdapterWhale;
import com.cyvolin.bb.secondgame.shop.ShopEquipmentType;
import com.cyvolin.bb.secondgame.shop.ShopHelper;
import com.cyvolin.bb.secondgame.shop.ShopItem;
import com.cyvolin.bb.secondgame.shop.ShopItemEquipment;
import com.cyvolin.bb.secondgame.shop.ShopItemWhale;
import com.cyvolin.bb.secondgame.shop.ShopListener;
import com.cyvolin.bb.secondgame.sound.SoundManager;
import com.cyvolin.bb.secondgame.ui.CoinsBar;
import com.cyvolin.bb.secondgame.ui.EquipmentBar;
import com.cyvolin.bb.secondgame.ui.HealthBar;
import com.cyvolin.bb.secondgame.ui.ProgressBar;
import com.cyvolin.bb.secondgame.ui.ScoreBar;
import com.cyvolin.bb.secondgame.view.CenterWindowViewPort;
import com.cyvolin.bb.secondgame.view.SurfaceGameView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the shop, ad, network, dialog, touch and review listener interfaces itself, so this
 * one instance is what gets registered with the shop adapters, AdManager, NetworkChangeReceiver,
 * ReviewManager and the dialogs.
 */
public class MainActivity extends AppCompatActivity implements GameControllerCallback, ShopListener, AdEventListener,
        NetworkStateListener, DialogInterface.OnDismissListener, View.OnTouchListener, ReviewListener
{
    /**
     * onBuy rejects an equipment purchase once m_numberShopEquipmentsBought equals this value;
     * with 3, any fourth unit is refused no matter which item it is.
     */
    private final int SHOP_BUY_MAX_ITEMS = 3;    // Maximal number of shop equipments that can be bought

    /**
     * handleLevelEndAd counts ends up to this value; at 1, every return to the start menu from the
     * dead screen shows an interstitial.
     */
    private final int MAX_GAME_END_AD = 1;   // Amount game has to end until ad is shown

    private SurfaceGameView m_gameView;     // the game view
    private GameEngine m_gameEngine;        // game engine to manage and execute the game
    private ActivityMainBinding m_viewBinding;   // view binder
    private Settings m_settings;            // the game settings
    /**
     * Filled by display.getSize in the delayed setup; every engine, viewport, window size and belt
     * scale is derived from it.
     */
    private final Point m_resolution = new Point();                   // current screen resolution
    /**
     * Set true at the very end of startGame and false in gameStopped; onResume and closeSettings
     * choose their path from it, and it stays true while the game is paused.
     */
    private boolean m_isGameActive = false;                           // is the game active (not menu)

    /**
     * Holds the active MenuType that menuBack, pauseGame, onResume and onTouch switch on; it is
     * null until the delayed setup creates it.
     */
    private MenuHelper m_menuHelper;
    private AchievementAdapter m_achievementAdapter;

    private EquipmentBar m_equipmentBar;            // equipment bar
    /**
     * Rebuilt together with each new engine and added at layer 0.
     */
    private CenterWindowViewPort m_viewPort;
    /**
     * Replaced by createInputController, which only runs for a level or when settings close during
     * a level, so it is null until the first level starts.
     */
    private InputControllerBase m_inputController;
    /**
     * Written only by gameStopped; after gameFinished has moved the selection on, this still names
     * the level that was just played.
     */
    private LevelType m_finishedLevel;

    private GameData m_gameData;
    /**
     * A new instance per startGame, registered as an event listener on that engine, and merged
     * into m_gameStats by gameStopped.
     */
    private LevelStats m_currentLevelStats;             // level stats of current level
    private GameStats m_gameStats;                      // stats since begin of game
    private ShopData m_shopData;                        // data for shop
    private AchievementData m_achievementData;          // achievements of this game

    private ShopAdapterEquipment m_shopEquipmentAdapter; // handle UI updates to custom shop equipment list
    private ShopAdapterWhale     m_shopWhaleAdapter;     // handle UI updates to custom shop whale list

    private NetworkChangeReceiver m_networkReceiver;  // receiver to get notified about network connection changes

    /**
     * The looping in-game track; it is stopped whenever SoundManager.MENU starts, and the other
     * way round.
     */
    private final int m_gameSound = SoundManager.GAME_1;
    private AnimationHelper m_animationHelper;        // helper to exec animations

    /**
     * A quarter of the screen size: on a 1920x1080 screen the window is 480x270.
     */
    private int m_windowWidth;      // the game window width
    private int m_windowHeight;     // the game window height

    /**
     * Twice the screen height (2160 on a 1080 screen); menu and shop engines use it, while
     * startGame overrides it per level with setSeaDepth.
     */
    private int m_seaDepth;         // depth of game / sea

    /**
     * Replaced by createShopList; onBuy and onCancelBuy change each item's number, startGame turns
     * those numbers into equipment slots, and gameStopped recounts them.
     */
    private List<ShopItemEquipment> m_shopItemEquipments = new ArrayList<ShopItemEquipment>();  // list of all shop equipments
    /**
     * Total units, not distinct items; it starts from the counts saved in ShopData and is compared
     * against SHOP_BUY_MAX_ITEMS.
     */
    private int m_numberShopEquipmentsBought = 0;    // number of bought equipments in shop

    /**
     * Level ends counted since the last interstitial; it goes back to 0 each time an ad is
     * requested.
     */
    private int m_numberOfLevelEnds = 0;     // number of level ends until the ad is shown

    /**
     * The achievements registered with the current level's engine; gameStopped writes their
     * counters back into AchievementData.
     */
    private ArrayList<Achievement> m_achievementsAdded = new ArrayList<Achievement>();

    /**
     * True when an accelerometer or a magnetic field sensor exists; it is only exposed through
     * hasMotionSensors.
     */
    private boolean m_hasMotionSensors = false; // does the device contain motion sensors?

    private final boolean m_blnHollywoodMode = false; // is hollywood mode active?

    /**
     * Asked to show a hint each time startBeginScene builds a menu scene.
     */
    private final HintManager hintManager = new HintManager();  // helper for hints

    /**
     * Enables Android strict mode to detect illegal access
     */
    public static void enableStrictMode() {
        // Watches the calling thread for disk and network access and, on a violation, logs and
        // kills the process; the trailing permitDiskReads turns read detection back off, so only
        // disk writes and network access trigger it.
        StrictMode.ThreadPolicy.Builder threadPolicyBuilder =
                new StrictMode.ThreadPolicy.Builder()
                        .detectDiskReads()
                        .detectDiskWrites()
                        .detectNetwork()
                        .penaltyLog()
                        .penaltyDeath()
                        .permitDiskReads();

        // Process-wide checks for leaked SQLite objects, closeables and registrations such as
        // receivers; a leak is logged, sent to DropBox and then kills the process.
        StrictMode.VmPolicy.Builder vmPolicyBuilder =
                new StrictMode.VmPolicy.Builder()
                        .detectLeakedSqlLiteObjects()
                        .detectLeakedClosableObjects()
                        .detectLeakedRegistrationObjects()
                        .penaltyLog()
                        .penaltyDropBox()
                        .penaltyDeath();
        // A thread policy covers only the thread that calls this, while the VM policy covers the
        // whole process.
        StrictMode.setThreadPolicy(threadPolicyBuilder.build());
        StrictMode.setVmPolicy(vmPolicyBuilder.build());
    }

    /**
     * Allow disk reading for given runnable
     * @param runnable  given runnable to execute
     */
    public static void allowDiskReads(Runnable runnable) {
        // Builds on a copy of the current policy, so the caller's other detections stay active
        // while reads are allowed.
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads().build());

        runnable.run();

        // Puts the saved policy back so that disk reads are allowed only while the runnable runs.
        if (threadPolicy != null) {
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Log.d("activity","onCreate()");

        // Reference to this activity for use inside the runnable
        final MainActivity currentActivity = this;

        // Set content view
        m_viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // Settings are loaded and pushed into the widgets before any listener below is attached,
        // so setting the progress and checked state at startup does not write back into Settings.
        m_settings = new Settings(this);
        updateSettingsWidgets();

        // A Handler created without a looper binds to the current (main) thread, so this block
        // runs on the UI thread one second later; until then m_menuHelper, m_gameData, m_shopData
        // and the helpers are null, and the button handlers below rely on it having run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Create menu helper to show menu
                m_menuHelper = new MenuHelper();

                // Create animation helper to start animations
                m_animationHelper = new AnimationHelper(currentActivity);

                // Prevent window sleep
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                // The default display size gives the resolution used for all scaling below.
                Display display = getWindowManager().getDefaultDisplay();
                display.getSize(m_resolution);

                // Integer division by 4; a 1080 x 1920 point gives a 270 x 480 window.
                m_windowHeight = m_resolution.y / 4;
                m_windowWidth = m_resolution.x / 4;

                m_seaDepth = m_resolution.y * 2;

                // Detect available sensors
                SensorManager sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);

                // Either sensor alone is enough to count as motion support.
                m_hasMotionSensors = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null ||
                        sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null;

                m_gameData = new GameData(currentActivity);
                m_shopData = new ShopData(currentActivity);
                m_achievementData = new AchievementData(currentActivity);

                m_gameStats = new GameStats(currentActivity);
                Log.d("GameStats", m_gameStats.toString());

                // Update number bought shop equipments
                for (ShopEquipmentType equipmentType : ShopEquipmentType.values()) {
                    // Adds up the saved unit counts of every equipment type; saved counts of 2 and
                    // 1 give 3, which already reaches SHOP_BUY_MAX_ITEMS.
                    m_numberShopEquipmentsBought += m_shopData.getEquipmentBoughtNumber(equipmentType);
                }

                // Create shop list
                createShopList();
                // Shows the saved coin total and builds the achievement list from the data loaded
                // just above.
                updateScreenData();

                // Sounds are loaded before the saved volume is applied.
                SoundManager.getInstance().load(currentActivity);
                SoundManager.getInstance().setVolume(m_settings.getSoundVolume());

                AdManager.getInstance().load(currentActivity);
                // Registers this activity so that reward and interstitial events arrive through
                // RewardAdClosed and the other ad callbacks below.
                AdManager.getInstance().AddAdEventListener(currentActivity);

                // Initialize review manager
                ReviewManager.getInstance().loadLibrary(currentActivity);
                // Registering makes reviewDone reach this activity, and it stores the reviewed
                // flag there.
                ReviewManager.getInstance().addReviewListener(currentActivity);

                // Check for internet connection
                m_networkReceiver = new NetworkChangeReceiver();
                // The listener is added before the broadcast is registered, so connected(), which
                // loads all three ad types, can reach this activity.
                m_networkReceiver.AddNetworkStateListener(currentActivity);
                m_networkReceiver.registerNetworkBroadcast(currentActivity);

                // Reposition the garbage belts
                positionGarbageBelts();

                // The engine is still null here, so the flag has no effect and a menu scene is
                // always built.
                showStartMenu(false);
                m_menuHelper.showMenuStart(currentActivity);
            }
        }, 1000);

        // The same SurfaceGameView is handed to every engine created later.
        m_gameView = m_viewBinding.gameView;

        m_viewBinding.btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pauseGame pauses any engine but only shows the pause menu when the game menu is
                // active.
                pauseGame();
            }
        });

        m_viewBinding.btnWorld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_menuHelper.showMenu(MainActivity.this, MenuType.MENU_WORLD);
            }
        });

        m_viewBinding.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_menuHelper.showMenu(MainActivity.this, MenuType.MENU_GAME);
                // The game menu is shown before the engine is built, so the level starts behind
                // the game controls.
                MainActivity.this.startGame();
            }
        });

        m_viewBinding.btnResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resumeGame();
            }
        });

        m_viewBinding.btnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_menuHelper.showMenu(MainActivity.this, MenuType.MENU_SETTINGS);
            }
        });

        m_viewBinding.btnSettingsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every back button goes through menuBack, which picks the target from the active
                // menu rather than from the button.
                MainActivity.this.menuBack();
            }
        });

        m_viewBinding.btnWorldBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.menuBack();
            }
        });

        m_viewBinding.btnShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_menuHelper.showMenu(MainActivity.this, MenuType.MENU_SHOP);
            }
        });

        m_viewBinding.btnShopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.menuBack();
            }
        });

        m_viewBinding.btnScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_menuHelper.showMenu(MainActivity.this, MenuType.MENU_ACHIEVEMENT);
            }
        });

        m_viewBinding.btnAchievementBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.menuBack();
            }
        });

        m_viewBinding.btnShowad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coins from the ad are added later, in RewardAdClosed with type ADD.
                MainActivity.this.showAd();
            }
        });

        m_viewBinding.btnShowadcoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.showDoubleCoinAd();
                // Button and text are hidden right after the call, including when showDoubleCoinAd
                // only shows the connection tooltip.
                m_viewBinding.btnShowadcoins.setVisibility(View.GONE);
                m_viewBinding.txtLevelfinishedDoubleCoins.setVisibility(View.GONE);
            }
        });

        m_viewBinding.fraLevelFinished.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the level-finished overlay acts like back: stop the end animation, leave
                // the engine and possibly offer the review.
                MainActivity.this.menuBack();
            }
        });

        m_viewBinding.btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.menuBack();
            }
        });

        m_viewBinding.btnReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the current run's coins, stats and achievements under the selected level
                // before startGame stops this engine and makes a new one.
                gameStopped(m_gameData.getSelectedLevel());
                m_menuHelper.showMenu(MainActivity.this, MenuType.MENU_GAME);
                MainActivity.this.startGame();
            }
        });

        m_viewBinding.barSoundVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Progress runs 0..100 and is stored as 0.0..1.0; progress 75 becomes 0.75 and
                    // takes effect on the SoundManager straight away.
                    m_settings.setSoundVolume((float) progress / 100.0f);
                    SoundManager.getInstance().setVolume(m_settings.getSoundVolume());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_viewBinding.barInputJoystickSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Progress p is stored as (p + 1) / 10, so 0 gives 0.1 and 9 gives 1.0;
                    // updateSettingsWidgets applies the inverse.
                    m_settings.setJoystickSize(((float)progress + 1.0f) / 10.0f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_viewBinding.radioInputTouch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    m_settings.setInputType(InputType.TOUCH);
                    // The joystick size and floating options are visible only while the joystick
                    // input is chosen.
                    m_viewBinding.fraSettingsInputJoystick.setVisibility(View.GONE);
                }
            }
        });

        m_viewBinding.radioInputJoystick.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    m_settings.setInputType(InputType.JOYSTICK);
                    m_viewBinding.fraSettingsInputJoystick.setVisibility(View.VISIBLE);
                }
            }
        });

        m_viewBinding.radioInputTilt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    m_settings.setInputType(InputType.TILT);
                    m_viewBinding.fraSettingsInputJoystick.setVisibility(View.GONE);
                }
            }
        });

        m_viewBinding.checkboxJoystickFloating.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only stored here; a controller picks it up the next time createInputController
                // runs, in startGame or closeSettings.
                m_settings.setJoystickFloating(isChecked);
            }
        });

        m_viewBinding.imgGarbagebeltatlantic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on a locked belt are ignored; an unlocked one becomes the selected level
                // and the world menu is redrawn with the new selection.
                if (!m_gameData.getLevelLock(LevelType.ATLANTIC)) {
                    m_gameData.selectLevel(LevelType.ATLANTIC);
                    m_menuHelper.showMenuWorld(MainActivity.this, true);
                }
            }
        });

        m_viewBinding.imgGarbagebeltpacific.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!m_gameData.getLevelLock(LevelType.PACIFIC)) {
                    m_gameData.selectLevel(LevelType.PACIFIC);
                    m_menuHelper.showMenuWorld(MainActivity.this, true);
                }
            }
        });

        m_viewBinding.imgGarbagebeltindian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!m_gameData.getLevelLock(LevelType.INDIAN)) {
                    m_gameData.selectLevel(LevelType.INDIAN);
                    m_menuHelper.showMenuWorld(MainActivity.this, true);
                }
            }
        });

        m_viewBinding.imgGarbagebeltcaribbian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!m_gameData.getLevelLock(LevelType.CARIBBEAN)) {
                    m_gameData.selectLevel(LevelType.CARIBBEAN);
                    m_menuHelper.showMenuWorld(MainActivity.this, true);
                }
            }
        });

        // Hide caribbian garbage belt
        m_viewBinding.imgGarbagebeltcaribbian.setVisibility(View.GONE);
        m_viewBinding.imgGarbagebeltcaribbianLocked.setVisibility(View.GONE);
        m_viewBinding.imgGarbagebeltcaribbianSelected.setVisibility(View.GONE);
        m_viewBinding.labelGarbagebeltcaribbianNew.setVisibility(View.GONE);
    }

    private void menuBack() {
        // The active menu decides what back means, from leaving the app to ending a level.
        switch (m_menuHelper.getActiveMenu()) {
            case MENU_START:
                if (m_gameEngine != null) {
                    m_gameEngine.stopGame();
                }

                // finish alone would leave the process alive; System.exit(0) ends it right after.
                finish();
                System.exit(0);
                break;
            case MENU_PAUSE:
                // Back from the pause menu counts the level as lost: gameStopped records the run
                // and the dead menu is shown.
                dead(m_gameData.getSelectedLevel());
                break;
            case MENU_GAME:
                pauseGame();
                break;
            case MENU_LEVELDEAD:
                m_animationHelper.stopAnimation(AnimationType.ANIMATION_LEVEL_END);
                // The engine was already stopped by gameStopped; dropping it makes
                // showStartMenu(true) build a fresh menu scene instead of stopping it again.
                m_gameEngine = null;
                // Only the dead path counts towards the interstitial.
                handleLevelEndAd();
                showStartMenu(true);
                break;
            case MENU_LEVELFINISHED:
                m_animationHelper.stopAnimation(AnimationType.ANIMATION_LEVEL_END);
                m_gameEngine = null;

                // Every finished level but the tutorial offers the review. The finished level is
                // asked, since gameFinished may already have selected the next one.
                if (m_finishedLevel != LevelType.TUTORIAL) {
                    showReviewDialog();
                }

                // A finished level leads to the world map; no new scene is built here and
                // m_gameEngine stays null.
                m_menuHelper.showMenu(this, MenuType.MENU_WORLD);
                break;
            case MENU_SHOP:
                showStartMenu(true);
                break;
            case MENU_WORLD:
                showStartMenu(true);
                break;
            case MENU_ACHIEVEMENT:
                // false keeps the menu engine that is running, so the scene behind the achievement
                // list goes on without a restart.
                showStartMenu(false);
                break;
            case MENU_SETTINGS:
                // Saving and, during a level, rebuilding input both happen in closeSettings.
                closeSettings();
                break;
            default:
                if (m_gameEngine != null) {
                    m_gameEngine.stopGame();
                }

                finish();
                System.exit(0);
        }
    }

    /**
     * true replaces any running engine with a new menu scene; false leaves an existing engine
     * alone and only builds a scene when there is none.
     */
    private void showStartMenu(boolean blnStartNewGame) {
        // Start begin scene
        startBeginScene(blnStartNewGame);

        // Show start menu
        m_menuHelper.showMenu(this, MenuType.MENU_START);
    }

    private void closeSettings() {
        // Saved on every close, so settings changed during a level survive even if the activity is
        // later destroyed.
        m_settings.saveSettings();

        // Settings can be opened from the pause menu (game active) or from the start menu; the
        // active flag chooses which one to return to.
        if (m_isGameActive) {
            // Game is started -> go back to pause menu
            m_menuHelper.showMenu(this, MenuType.MENU_PAUSE);

            // Remove current input controller from game engine
            m_inputController.removeFromGameEngine(m_gameEngine);

            // Reset input controller (because settings had changed)
            createInputController();

            // Add equipment handler
            m_inputController.addTouchHandler(m_equipmentBar);
        } else {
            showStartMenu(false);
        }
    }

    private void positionGarbageBelts() {
        // Belt positions are authored for 1920x1080; on 1280x720 both factors are about 0.667, so
        // a 300 px margin becomes 200 px.
        double scale_y = (double) m_resolution.y / 1080.0;
        double scale_x = (double) m_resolution.x / 1920.0;

        positionGarbageBeltImage(m_viewBinding.imgGarbagebeltatlantic, scale_y, scale_x);
        positionGarbageBeltImage(m_viewBinding.imgGarbagebeltatlanticSelected, scale_y, scale_x);
        positionGarbageBeltImage(m_viewBinding.imgGarbagebeltatlanticLocked, scale_y, scale_x);
        positionGarbageBeltText(m_viewBinding.labelGarbagebeltatlanticNew, scale_y, scale_x);

        positionGarbageBeltImage(m_viewBinding.imgGarbagebeltpacific, scale_y, scale_x);
        positionGarbageBeltImage(m_viewBinding.imgGarbagebeltpacificSelected, scale_y, scale_x);
        positionGarbageBeltImage(m_viewBinding.imgGarbagebeltpacificLocked, scale_y, scale_x);
        positionGarbageBeltText(m_viewBinding.labelGarbagebeltpacificNew, scale_y, scale_x);

        positionGarbageBeltImage(m_viewBinding.imgGarbagebeltindian, scale_y, scale_x);
        positionGarbageBeltImage(m_viewBinding.imgGarbagebeltindianSelected, scale_y, scale_x);
        positionGarbageBeltImage(m_viewBinding.imgGarbagebeltindianLocked, scale_y, scale_x);
        positionGarbageBeltText(m_viewBinding.labelGarbagebeltindianNew, scale_y, scale_x);

        positionGarbageBeltImage(m_viewBinding.imgGarbagebeltcaribbian, scale_y, scale_x);
        positionGarbageBeltImage(m_viewBinding.imgGarbagebeltcaribbianSelected, scale_y, scale_x);
        positionGarbageBeltImage(m_viewBinding.imgGarbagebeltcaribbianLocked, scale_y, scale_x);
        positionGarbageBeltText(m_viewBinding.labelGarbagebeltcaribbianNew, scale_y, scale_x);
    }

    /**
     * The image is scaled and its left and top margins are multiplied in place, so each view may
     * go through this only once.
     */
    private void positionGarbageBeltImage(ImageView belt, double scale_y, double scale_x) {
        belt.setScaleX((float) scale_x);
        belt.setScaleY((float) scale_y);

        FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams)belt.getLayoutParams();
        frameLayoutParams.leftMargin = (int) ((double) frameLayoutParams.leftMargin * scale_x);
        frameLayoutParams.topMargin = (int) ((double) frameLayoutParams.topMargin * scale_y);

        // Setting the params again is what makes the changed margins take effect.
        belt.setLayoutParams(frameLayoutParams);
    }

    /**
     * Labels only move; their size is not scaled.
     */
    private void positionGarbageBeltText(TextView label, double scale_y, double scale_x) {
        FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams)label.getLayoutParams();
        frameLayoutParams.leftMargin = (int) ((double) frameLayoutParams.leftMargin * scale_x);
        frameLayoutParams.topMargin = (int) ((double) frameLayoutParams.topMargin * scale_y);

        label.setLayoutParams(frameLayoutParams);
    }

    public ActivityMainBinding getViewBinding() { return m_viewBinding; }

    public LevelType getSelectedLevel() {
        return m_gameData.getSelectedLevel();
    }

    /**
     * After gameFinished this can differ from getSelectedLevel, because the selection may already
     * point at the newly unlocked level.
     */
    public LevelType getFinishedLevel() {
        return m_finishedLevel;
    }

    public GameData getGameData() {
        return m_gameData;
    }

    public GameStats getGameStats() {
        return m_gameStats;
    }

    public LevelStats getCurrentLevelStats() {
        return m_currentLevelStats;
    }

    /**
     * Can return null after back from a finished or dead screen until a new scene is built.
     */
    public GameEngine getGameEngine() {
        return m_gameEngine;
    }

    public AnimationHelper getAnimationHelper() { return m_animationHelper; }

    public Settings getSettings() {
        return m_settings;
    }

    public boolean hasMotionSensors() {
        return m_hasMotionSensors;
    }

    public AchievementData getAchievementData() {
        return m_achievementData;
    }

    /**
     * Holds only the achievements registered for the last level that was not the tutorial.
     */
    public ArrayList<Achievement> getCurrentAchievements() { return m_achievementsAdded; }

    /**
     * Needs m_gameEngine already assigned; the background is built for whichever level is selected
     * at that moment.
     */
    private void createBackground()
    {
        // Create background for level
        Background background = new Background(m_gameEngine,getSelectedLevel());

        m_gameEngine.setBackground(background);
    }

    private void updateSettingsWidgets() {
        // The 0.0..1.0 volume is shown as 0..100; 0.756 rounds to 76.
        m_viewBinding.barSoundVolume.setProgress(Math.round(m_settings.getSoundVolume() * 100.0f));

        switch (m_settings.getInputType()) {
            case TOUCH:
                m_viewBinding.radioInputTouch.setChecked(true);
                break;
            case JOYSTICK:
                m_viewBinding.radioInputJoystick.setChecked(true);
                break;
            case TILT:
                m_viewBinding.radioInputTilt.setChecked(true);
                break;
            default:
                m_viewBinding.radioInputTouch.setChecked(true);
        }

        // Inverse of the seek bar listener: a size of 0.5 gives (int)5.0 - 1 = 4.
        m_viewBinding.barInputJoystickSize.setProgress((int)(m_settings.getJoystickSize() * 10.0f) - 1);
        m_viewBinding.checkboxJoystickFloating.setChecked(m_settings.isJoystickFloating());
    }

    /**
     * Needs a running engine to stop; inside the shop that is the menu scene's engine.
     */
    private void changeSceneShop(ShopItem item) {
        // Stop the current engine
        m_gameEngine.stopGame();

        // Create game window
        m_viewPort = new CenterWindowViewPort(m_resolution.x,m_resolution.y,m_windowWidth,m_windowHeight);
        // The fourth argument is (screen height - window height) / 2, e.g. (1080 - 270) / 2 = 405.
        m_gameEngine = new GameEngine(this,m_gameView, m_resolution.x, m_resolution.y, (m_resolution.y - m_windowHeight) / 2,m_seaDepth);
        m_gameEngine.setViewPort(m_viewPort);

        // The viewport goes on layer 0, before the background and the player are added.
        m_viewPort.addToGameEngine(m_gameEngine,0);

        // Create background for sea
        createBackground();

        // Create player/whale - color/type depends on selected player
        Player player = WhaleHelper.createPlayer(m_gameData.getSelectedWhale(), m_gameEngine);

        m_gameEngine.setPlayer(player);

        // Only equipment gets a demo scene; onSelect calls this method for equipment items only.
        if (item instanceof ShopItemEquipment) {
            DemoScene shopScene = ShopHelper.createShopEquipmentScene((ShopItemEquipment)item, m_gameEngine);

            m_gameEngine.setGameController(shopScene);
       }

        // Start the game
        m_gameEngine.startGame();
    }

    private void startBeginScene(boolean blnStartNewGame)
    {
        // With false, a running engine is kept and the method returns early; with true it is
        // stopped and replaced, and with no engine a scene is always built.
        if (m_gameEngine != null) {
            if (blnStartNewGame) {
                m_gameEngine.stopGame();
            } else {
                return;
            }
        }

        // Create game window
        m_viewPort = new CenterWindowViewPort(m_resolution.x,m_resolution.y,m_windowWidth,m_windowHeight);
        m_gameEngine = new GameEngine(this,m_gameView, m_resolution.x, m_resolution.y, (m_resolution.y - m_windowHeight) / 2,m_seaDepth);
        m_gameEngine.setViewPort(m_viewPort);

        m_viewPort.addToGameEngine(m_gameEngine,0);

        // Create background for sea
        createBackground();

        // Create player/whale - color/type depends on selected player
        Player player = WhaleHelper.createPlayer(m_gameData.getSelectedWhale(), m_gameEngine);

        m_gameEngine.setPlayer(player);

        // Player must be positioned outside the sea when game starts
        player.setPosition(0.0, 500.0);

        MenuScene menuScene = new MenuScene(m_gameEngine); // Show logo with animation text

        m_gameEngine.setGameController(menuScene);

        // Stop game sound (if needed) and start sound for menu
        SoundManager.getInstance().stop(m_gameSound);
        // The game track is stopped first so that only the menu loop plays.
        SoundManager.getInstance().playLoop(SoundManager.MENU);

        // Start the game
        m_gameEngine.startGame();

        // Show hint message if needed
        hintManager.showHintMessage(this, m_gameData);
    }

    private void createInputController() {
        // The previous controller gets onStop before it is replaced.
        if (m_inputController != null) {
            m_inputController.onStop();
        }

        switch (m_settings.getInputType()) {
            case TOUCH:
                // Touch input also receives the joystick size setting.
                m_inputController = new AdvancedTouchInputController(m_gameEngine,m_gameView, m_resolution.x, m_resolution.y, m_settings.getJoystickSize());
                break;
            case JOYSTICK:
                m_inputController = new JoystickInputController(m_gameEngine, m_gameView, m_resolution.x, m_resolution.y, m_settings.getJoystickSize(), m_settings.isJoystickFloating());
                break;
            case TILT:
                SensorManager sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
                // Tilt input reads the SensorManager and is not given the engine.
                m_inputController = new MotionInputController(m_gameView, sensorManager);
                break;
            default:
                m_inputController = new AdvancedTouchInputController(m_gameEngine,m_gameView, m_resolution.x, m_resolution.y, m_settings.getJoystickSize());
        }

        // The engine is handed the new controller, so m_gameEngine must already be the engine it
        // belongs to.
        m_gameEngine.setInputController(m_inputController);
    }

    private void startGame() {
        // Check if there is another engine that must be stopped
        if (m_gameEngine != null) {
            // Any earlier engine (menu, shop demo or a previous level) is stopped before its
            // replacement is created.
            m_gameEngine.stopGame();
        }

        // Create the game window
        m_viewPort = new CenterWindowViewPort(m_resolution.x,m_resolution.y,m_windowWidth,m_windowHeight);
        m_gameEngine = new GameEngine(this,m_gameView, m_resolution.x, m_resolution.y, (m_resolution.y - m_windowHeight) / 2,m_seaDepth);
        m_gameEngine.setViewPort(m_viewPort);

        m_viewPort.addToGameEngine(m_gameEngine,0);

        // Create input controller (depends on settings)
        createInputController();

        // Create player/whale - color/type depends on selected player
        Player player = WhaleHelper.createPlayer(m_gameData.getSelectedWhale(), m_gameEngine);

        m_gameEngine.setPlayer(player);

        // Update sea depth
        switch (m_gameData.getSelectedLevel()) {
            case TUTORIAL:
                m_gameEngine.setSeaDepth((int)(m_gameEngine.pixelFactorScreenHeight * 1500.0));
                m_gameEngine.setGameController(new GameControllerAtlanticTutorial(m_gameEngine,this));
                break;
            case ATLANTIC:
                m_gameEngine.setSeaDepth((int)(m_gameEngine.pixelFactorScreenHeight * 2400.0));
                m_gameEngine.setGameController(new GameControllerAtlantic(m_gameEngine,this));
                break;
            case INDIAN:
                m_gameEngine.setSeaDepth((int)(m_gameEngine.pixelFactorScreenHeight * 2200.0));
                m_gameEngine.setGameController(new GameControllerIndian(m_gameEngine,this));
                break;
            case PACIFIC:
                m_gameEngine.setSeaDepth((int)(m_gameEngine.pixelFactorScreenHeight * 1900.0));
                m_gameEngine.setGameController(new GameControllerPacific(m_gameEngine,this));
                break;
            case CARIBBEAN:
                m_gameEngine.setSeaDepth((int)(m_gameEngine.pixelFactorScreenHeight * 1900.0));
                m_gameEngine.setGameController(new GameControllerCaribbean(m_gameEngine,this));
                break;
        }

        // Create background for sea
        createBackground();

        // Register SoundManager as GameEventListener
        // If a sound should be played when a GameEvent occurs, it will be processed by notifyGameEvent() method
        m_gameEngine.registerEventListener(SoundManager.getInstance());

        // Stop menu sound (if needed) and start sound game
        SoundManager.getInstance().stop(SoundManager.MENU);
        SoundManager.getInstance().playLoop(m_gameSound);

        // Create new level stats
        m_currentLevelStats = new LevelStats();

        // Register LevelStats as GameEventListener
        m_gameEngine.registerEventListener(m_currentLevelStats);

        // Create health bar
        HealthBar lifeBar = new HealthBar(m_gameEngine,player);
        lifeBar.addToGameEngine(m_gameEngine,HealthBar.LAYER);

        // Create coins bar
        CoinsBar coinsBar = new CoinsBar(m_gameEngine,player.levelData);
        coinsBar.addToGameEngine(m_gameEngine,CoinsBar.LAYER);

        // Create score bar
        ScoreBar scoreBar = new ScoreBar(m_gameEngine,player.levelData);
        scoreBar.addToGameEngine(m_gameEngine,ScoreBar.LAYER);

        // Create progress bar
        ProgressBar progressBar = new ProgressBar(m_gameEngine, player);
        progressBar.addToGameEngine(m_gameEngine,ProgressBar.LAYER);

        // Create equipment bar
        m_equipmentBar = new EquipmentBar(m_gameEngine);

        // Add equipments (selected during shopping) to equipment bar
        if (m_gameData.getSelectedLevel() != LevelType.TUTORIAL) {
            for (ShopItemEquipment shopItemEquipment : m_shopItemEquipments) {
                // One controller per bought unit: an item with number 2 fills two slots on the
                // bar.
                for (int unit = 0; unit < shopItemEquipment.getNumber(); unit++)
                {
                    EquipmentController equipment = ShopHelper.createEquipmentController(shopItemEquipment);

                    m_equipmentBar.addEquipment(equipment);
                }
            }

            m_equipmentBar.addToGameEngine(m_gameEngine, EquipmentBar.LAYER);

            // Add equipment handler
            m_inputController.addTouchHandler(m_equipmentBar);

            // Add achivements for UI
            m_achievementsAdded = AchievementHelper.addAchievementsToGameEngine(m_gameEngine, m_achievementData);
        }

        // Start the game
        m_gameEngine.startGame();

        // Set only after the engine has started; onResume and closeSettings read it.
        m_isGameActive = true;
    }

    private void pauseGame() {
        // Both null checks matter because onPause can run before the delayed setup has made the
        // engine and the menus.
        if (m_gameEngine != null) {
            // Stop the game
            m_gameEngine.pauseGame();
        }

        if (m_menuHelper != null) {
            // Only the in-game menu changes to pause; in other menus the engine is just paused.
            if (m_menuHelper.getActiveMenu() == MenuType.MENU_GAME) {
                m_menuHelper.showMenu(this, MenuType.MENU_PAUSE);
            }
        }
    }

    private void resumeGame() {
        // Reached from the resume button on the pause menu, where a level engine exists.
        m_gameEngine.resumeGame();

        // Show menu game
        m_menuHelper.showMenu(this, MenuType.MENU_GAME);
    }

    private void finishReached(LevelType finishedLevel) {
        // Game has ended -> update data
        gameStopped(finishedLevel);

        // Show finished menu
        m_menuHelper.showMenu(this, MenuType.MENU_LEVELFINISHED);
    }

    private void dead(LevelType finishedLevel) {
        // Game has ended (aborted) -> update data
        gameStopped(finishedLevel);

        // Show dead menu
        m_menuHelper.showMenu(this, MenuType.MENU_LEVELDEAD);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("activity","onPause()");

        // Be sure settings are stored (if activity is destroyed, touch input is save)
        if (m_settings != null) {
            m_settings.saveSettings();
        }

        // Stop sounds
        SoundManager.getInstance().stop(SoundManager.MENU);
        // Both tracks are stopped, since either one may be playing.
        SoundManager.getInstance().stop(m_gameSound);

        // Pause game
        pauseGame();

        // Stop input control, otherwise it keeps working in case of JOYSTICK and TILT
        if (m_inputController != null) {
            m_inputController.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("activity","onResume()");

        // With no level active, start, shop and world rebuild the menu scene, while finished and
        // dead redraw the stopped engine's last frame. Any other menu, such as settings or
        // achievements, goes back to the start menu.
        if (!m_isGameActive) {
            if (m_menuHelper != null) {
                switch (m_menuHelper.getActiveMenu()) {
                    case MENU_START:
                        showStartMenu(true);
                        break;
                    case MENU_SHOP:
                        startBeginScene(true);
                        break;
                    case MENU_WORLD:
                        startBeginScene(true);
                        break;
                    case MENU_LEVELDEAD:
                        if (m_gameEngine != null) {
                            m_gameEngine.onDraw();
                        }
                        break;
                    case MENU_LEVELFINISHED:
                        if (m_gameEngine != null) {
                            m_gameEngine.onDraw();
                        }
                        break;
                    default:
                        showStartMenu(true);
                }
            }
        } else {
            // During a level the engine was paused in onPause; it is redrawn and the game loop
            // restarts, but play resumes only through the resume button.
            m_gameEngine.onDraw();
            SoundManager.getInstance().playLoop(m_gameSound);
        }

        if (m_inputController != null) {
            // Pairs with onPause on the controller.
            m_inputController.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("activity","onDestroy()");

        if (m_gameEngine != null) {
            // Runs first so the game no longer runs while the listeners are removed.
            m_gameEngine.stopGame();   // Stop the game
        }

        // This pairs with the registrations and listeners added in the deferred setup.
        if (m_networkReceiver != null) {
            m_networkReceiver.RemoveNetworkStateListener(this);
            m_networkReceiver.unregisterNetworkChanges(this);
            AdManager.getInstance().RemoveAdEventListener(this);
            ReviewManager.getInstance().removeReviewListener(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does nothing until the deferred setup has made the menus
        if (m_menuHelper != null) {
            menuBack();
        }
    }

    private void gameStopped(LevelType finishedLevel) {
        // The level-end screen compares the run with this level, also after the selection moved on
        m_finishedLevel = finishedLevel;

        // Update data about game
        m_gameData.update(m_gameEngine.getPlayer().levelData);

        // Append data of current level to general game stats
        m_gameStats.update(finishedLevel, m_currentLevelStats,m_gameEngine.getPlayer().levelData);

        // Append data to saved achievemenst
        for (Achievement achievement : m_achievementsAdded) {
            // Every counter is written back; the completed flag is only set, never cleared here.
            m_achievementData.setAchievementCounter(achievement.getType(),achievement.getCurrentCount());

            if (achievement.isCompleted()) {
                m_achievementData.setAchievementCompleted(achievement.getType());
            }
        }

        // Update number of bought shop equipments
        m_numberShopEquipmentsBought = 0;

        // This counts units, as the setup in onCreate does: two of one item plus one of another
        // give 3.
        for (ShopItemEquipment shopItemEquipment : m_shopItemEquipments) {
            if (shopItemEquipment.getNumber() > 0) {
                m_numberShopEquipmentsBought += shopItemEquipment.getNumber();
            }
        }

        // Both adapters are notified so that counts changed during the run are redrawn in the shop
        // lists.
        m_shopEquipmentAdapter.notifyDataSetChanged(); // update shop list

        m_shopWhaleAdapter.notifyDataSetChanged(); // update shop list

        // The coin label and achievement list are rebuilt from the data updated above.
        updateScreenData();

        // Stop game engine
        m_isGameActive = false;
        // Stopping comes last because the steps above still read the engine's player.
        m_gameEngine.stopGame();
    }

    // Player has reached level goal
    @Override
    public void gameFinished() {
        // Save level name in separated variable, because the switch below may change the selected level
        // before the runnable is started
        final LevelType finishedLevel = m_gameData.getSelectedLevel();

        // Unlocks along the chain tutorial, Atlantic, Indian, Pacific, Caribbean. The tutorial
        // always unlocks and selects the Atlantic; the other levels act only while the next one is
        // still locked, so replaying an earlier level keeps the selection. Finishing the Pacific
        // unlocks the Caribbean without selecting it.
        switch (m_gameData.getSelectedLevel()) {
            case TUTORIAL:
                m_gameData.setLevelLock(LevelType.ATLANTIC,false);
                m_gameData.selectLevel(LevelType.ATLANTIC);

                Log.d("Activity", "Level atlantic unlocked");
                break;
            case ATLANTIC:
                if (m_gameData.getLevelLock(LevelType.INDIAN)) {
                    m_gameData.setLevelLock(LevelType.INDIAN,false);
                    m_gameData.selectLevel(LevelType.INDIAN);

                    Log.d("Activity", "Level indian unlocked");
                }
                break;
            case INDIAN:
                if (m_gameData.getLevelLock(LevelType.PACIFIC)) {
                    m_gameData.setLevelLock(LevelType.PACIFIC,false);
                    m_gameData.selectLevel(LevelType.PACIFIC);

                    Log.d("Activity", "Level pacific unlocked");
                }
                break;
            case PACIFIC:
                if (m_gameData.getLevelLock(LevelType.CARIBBEAN)) {
                    m_gameData.setLevelLock(LevelType.CARIBBEAN,false);

                    Log.d("Activity", "Level caribbean unlocked");
                }
                break;
        }

        Log.d("Activity", "Player has reached finish of level");

        // Continue on main thread
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finishReached(finishedLevel);
            }
        });
    }

    // Player is dead or has not reached finish in given time
    @Override
    public void gameDead() {
        Log.d("Activity", "Player is dead");

        // Continue on main thread
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The selected level is read when the runnable runs; the dead path never changes
                // the selection, so it names the level that was played.
                MainActivity.this.dead(m_gameData.getSelectedLevel());
            }
        });
    }

    // Game shows an help message
    @Override
    public void gameShowHelpMessage(final int resId) {
        // If no tutorial and message was shown before -> do not show the help message again
        if (m_gameData.getSelectedLevel() != LevelType.TUTORIAL) {
            if (m_gameData.isGameHelpTextShown(resId)) {
                return;
            }
        }

        // The engine is paused until the dialog is dismissed, when onDismiss resumes it.
        m_gameEngine.pauseGame();

        Log.d("Activity", "Show help dialog");

        // The dialog is built and shown on the main looper, so this callback can be raised from
        // any thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GameHelpDialog dialog = new GameHelpDialog(MainActivity.this, resId);
                dialog.setOnDismissListener(MainActivity.this);

                dialog.show();
            }
        });

        // Save that message was already shown
        m_gameData.setGameHelpTextShown(resId);
    }

    private void handleLevelEndAd() {
        // With MAX_GAME_END_AD at 1 the counter goes 0 to 1, matches, resets to 0 and shows the
        // ad; a limit of 3 would show one every third end.
        m_numberOfLevelEnds++;

        if (m_numberOfLevelEnds == MAX_GAME_END_AD) {
            m_numberOfLevelEnds = 0;

            AdManager.getInstance().ShowInterstitialAd();
        }
    }

    private void updateScreenData() {
        // Shows the coin total from GameData.
        m_viewBinding.txtCoins.setText(Integer.toString(m_gameData.getCoins()));

        // Create new achievement list
        createAchievementList();
    }

    @Override
    public boolean onBuy(ShopItem item) {
        // Coins are checked first, so a player short of coins sees that message even when the
        // equipment cap is reached.
        if (m_gameData.getCoins() >= item.getPrice()) {
            if (item instanceof ShopItemEquipment) {
                // Exact comparison with the cap; the count rises by one per accepted unit.
                if (m_numberShopEquipmentsBought == SHOP_BUY_MAX_ITEMS) {
                    m_viewBinding.txtShopItemHelp.setText(getBaseContext().getString(R.string.shop_maxallowedequipments).toUpperCase());
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_text_help_shop_item);

                    animation.reset();

                    m_viewBinding.txtShopItemHelp.clearAnimation();
                    m_viewBinding.txtShopItemHelp.startAnimation(animation);

                    // Nothing is charged and the item number is unchanged.
                    return false;
                }

                // Price deducted and unit added before the count rises, so the next call sees the
                // new total.
                m_gameData.decreaseCoins(item.getPrice());
                item.increaseNumber();

                m_numberShopEquipmentsBought++;
            } else {
                // A whale is bought
                m_gameData.decreaseCoins(item.getPrice());
                item.increaseNumber();

                // Whale purchases are saved in ShopData right away.
                m_shopData.setWhaleBought(((ShopItemWhale) item).getType());
            }

            // Redraws the lowered coin total.
            updateScreenData();

            return true; // Buy was successful
        } else {
            m_viewBinding.txtShopItemHelp.setText(getBaseContext().getString(R.string.shop_notenoughcoins).toUpperCase());
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_text_help_shop_item);

            animation.reset();

            m_viewBinding.txtShopItemHelp.clearAnimation();
            m_viewBinding.txtShopItemHelp.startAnimation(animation);

            // Also animates the ad reward button, which offers a way to earn the missing coins.
            m_animationHelper.startAnimation(AnimationType.ANIMATION_ADREWARD_BUTTON);

            return false; // Buy was not successful
        }
    }

    @Override
    public void onCancelBuy(ShopItem item) {
        // Refunds the full price and removes one unit; the equipment count drops by one as well.
        m_gameData.increaseCoins(item.getPrice());
        item.decreaseNumber();

        m_numberShopEquipmentsBought--;

        // Redraws the refunded total.
        updateScreenData();
    }

    @Override
    public void onSelect(ShopItem item) {
        if (item instanceof ShopItemEquipment) {
            // changeSceneShop stops the current engine and shows a demo of the equipment with the
            // selected whale.
            changeSceneShop(item);

            // Update shop item help text and restart its animation
            m_viewBinding.txtShopItemHelp.setText(getBaseContext().getString(item.getHelpTextID()).toUpperCase());
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_text_help_shop_item);

            animation.reset();

            m_viewBinding.txtShopItemHelp.clearAnimation();
            m_viewBinding.txtShopItemHelp.startAnimation(animation);

            // Hide shop items
            m_viewBinding.listviewShopitemsEquipments.setVisibility(View.GONE);
            m_viewBinding.listviewShopitemsWhales.setVisibility(View.GONE);
        } else {
            // Select whale
            m_gameData.selectWhale(((ShopItemWhale) item).getType());
        }
    }

    private void createShopList() {
        // Create shop list of equipments
        m_shopItemEquipments = ShopHelper.createShopListEquipments(m_shopData);
        // The selected whale is passed so that its list entry can reflect the current choice.
        ArrayList<ShopItemWhale> shopItemWhales = ShopHelper.createShopListWhales(m_shopData,m_gameData.getSelectedWhale());

        // Create shop equipment list adapter
        m_shopEquipmentAdapter =
                new ShopAdapterEquipment(this, m_shopItemEquipments.toArray(new ShopItemEquipment[m_shopItemEquipments.size()]), this);

        m_viewBinding.listviewShopitemsEquipments.setAdapter(m_shopEquipmentAdapter);

        // Create shop whale list adapter
        m_shopWhaleAdapter =
                new ShopAdapterWhale(this, shopItemWhales.toArray(new ShopItemWhale[shopItemWhales.size()]), this);

        m_viewBinding.listviewShopitemsWhales.setAdapter(m_shopWhaleAdapter);
    }

    private void createAchievementList() {
        // Create achievement list
        ArrayList<AchievementItem> achievementList = AchievementHelper.createAchievementList(m_achievementData);

        // Create achievement list adapter
        m_achievementAdapter =
                new AchievementAdapter(this, achievementList.toArray(new AchievementItem[achievementList.size()]));

        m_viewBinding.listviewAchievement.setAdapter(m_achievementAdapter);
    }

    public void showAd() {
        Log.d("showAd","Reward Ad show");

        // Without a loaded reward ad only the connection tooltip appears; the coins arrive later
        // through RewardAdClosed.
        if (AdManager.getInstance().IsRewardAdLoaded()) {
            AdManager.getInstance().ShowRewardAd(this);
        } else {
            // Show info about problems with ad loading (e.g. bad connection)
            showTooltip(R.string.levelfinished_connect);
        }
    }

    public void showDoubleCoinAd() {
        Log.d("showDoubleCoinAd","Double Coin Ad show");

        // Same pattern as showAd; the doubled coins arrive through RewardAdClosed with MULTIPLIER.
        if (AdManager.getInstance().IsDoubleCoinAdLoaded()) {
            AdManager.getInstance().ShowDoubleCoinAd(this);
        } else {
            // Show info about problems with ad loading (e.g. bad connection)
            showTooltip(R.string.levelfinished_connect);
        }
    }

    public void showReviewDialog() {
        // Skipped once reviewDone has stored the flag; otherwise the dialog is posted to the main
        // looper, and its dismissal goes to onDismiss.
        if (!m_gameData.hasReviewed()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ReviewDialog dialog = new ReviewDialog(MainActivity.this);
                    dialog.setOnDismissListener(MainActivity.this);

                    dialog.show();
                }
            });
        }
    }

    @Override
    public void RewardAdShown(AdRewardType rewardType, int rewardAmount) {
        Log.d("RewardAdShown","Reward from Ad("+rewardAmount+")");
    }

    @Override
    public void RewardAdClosed(AdRewardType rewardType, boolean blnFinished, int rewardAmount) {
        Log.d("RewardAdClosed","Reward Ad closed");

        // Increase coins
        switch (rewardType) {
            // ADD credits the amount reported by the ad manager and redraws the coin label.
            case ADD:
                // Increase coins from reward
                m_gameData.increaseCoins(rewardAmount);
                updateScreenData();
                break;
            case MULTIPLIER:
                // An ad closed before its reward was earned pays nothing (rewardAmount is 0 then)
                if (!blnFinished) {
                    break;
                }
                // Reward is the amount of coins collected in the level
                rewardAmount = m_gameEngine.getPlayer().levelData.coins;

                m_gameData.increaseCoins(rewardAmount);
                // Once it has paid out, the offer is hidden so it cannot be used twice for the
                // same run.
                m_viewBinding.btnShowadcoins.setVisibility(View.GONE);
                m_viewBinding.txtLevelfinishedDoubleCoins.setVisibility(View.GONE);
                updateScreenData();
                break;
            default:
                // An unknown type is logged and reported as a reward of 0.
                Log.e("RewardAdClosed",String.format("Invalid rewardType (%s)!",rewardType.toString()));
                rewardAmount = 0;
        }

        // Show dialog to inform about reward ad
        final int finalRewardAmount = rewardAmount;

        // The reward dialog is shown on the main looper; dismissing it resumes any engine through
        // onDismiss.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                RewardDialog dialog = new RewardDialog(MainActivity.this, finalRewardAmount);
                dialog.setOnDismissListener(MainActivity.this);
                dialog.show();
            }
        });
    }

    @Override
    public void RewardAdLoaded(AdRewardType rewardType) {
        Log.d("RewardAdLoaded","Reward Ad loaded");
    }

    @Override
    public void InterstitialAdShown() {
        Log.d("InterstitialAdShown","Ad show");
        // Load next Ad
        AdManager.getInstance().LoadInterstitialAd();
    }

    @Override
    public void InterstitialAdClosed() {
        Log.d("InterstitialAdClosed","Ad closed");
        // Requested again on close as well.
        AdManager.getInstance().LoadInterstitialAd();
    }

    @Override
    public void InterstitialAdLoaded() {
        Log.d("InterstitialAdLoaded","Ad loaded");
    }

    @Override
    public void connected() {
        // Load the Ads
        AdManager.getInstance().LoadRewardAd();
        AdManager.getInstance().LoadDoubleCoinAd();
        AdManager.getInstance().LoadInterstitialAd();
    }

    @Override
    public void disconnected() {
        Log.d("disconnected","No internet");
    }

    private void showTooltip(int resID) {
        // Init layout inflater
        LayoutInflater inflater = LayoutInflater.from(getBaseContext());

        // Inflate the custom layout/view
        View customView = inflater.inflate(R.layout.tooltip_layout,
                findViewById(R.id.custom_toast_container), false);

        TextView msg = customView.findViewById(R.id.text);
        msg.setText(getBaseContext().getString(resID));

        // Init custom toast
        Toast customToast = new Toast(getBaseContext());

        // Set toast duration
        customToast.setDuration(Toast.LENGTH_LONG);

        // Set custom view in toast
        customToast.setView(customView);

        // Show toast
        customToast.show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Shared by the help, review and reward dialogs; any engine that exists is resumed,
        // whether it runs a level or a menu scene.
        if (m_gameEngine != null)
            m_gameEngine.resumeGame();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Hands the event to the activity's own touch handling before the shop check.
        super.onTouchEvent(event);

        // In the shop, any touch down brings back the lists that onSelect hid for the demo.
        if ((event.getAction() == MotionEvent.ACTION_DOWN) &&
                (m_menuHelper.getActiveMenu() == MenuType.MENU_SHOP)) {
            // Show the listview's to scroll down/up
            m_viewBinding.listviewShopitemsWhales.setVisibility(View.VISIBLE);
            m_viewBinding.listviewShopitemsEquipments.setVisibility(View.VISIBLE);
        }

        // Always reports the touch as consumed.
        return true;
    }

    @Override
    public void reviewDone() {
        // Stored in GameData so that showReviewDialog no longer offers the dialog.
        m_gameData.setHasReviewed();
    }
}
