/*
 * Tests the shop: buying, refunding and refusing equipment, then using it in the game, and buying
 * and selecting whales that persist. openShop writes coins, the selected level and Atlantic's
 * unlock straight into the game's preferences before the activity starts, so the start reads them.
 * Rows are built fresh from the list adapters and clicked directly; the coin text shows each
 * purchase. startGame leaves the shop, starts a game, stops the engine's threads and drives its
 * frames from the test. From that point, taps on the game view reach the equipment bar.
 */
package com.cyvolin.bb.secondgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.cyvolin.bb.secondgame.activity.MainActivity;
import com.cyvolin.bb.secondgame.databinding.ActivityMainBinding;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gamecontroller.scene.HealthPackDemoScene;
import com.cyvolin.bb.secondgame.gameobject.Fish.Player;
import com.cyvolin.bb.secondgame.gameobject.Fish.PlayerProperties;
import com.cyvolin.bb.secondgame.shop.ShopItem;
import com.cyvolin.bb.secondgame.shop.ShopItemWhale;
import com.cyvolin.bb.secondgame.shop.ShopWhaleType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    // Equipment rows, sorted by price
    private static final int HEALTHPACK = 0, OCEANCLEANUP = 1, SPEEDROCKET = 2, GREENPEACE = 3, CAMOUFLAGE = 5, KNIFE = 6;
    // Whale row of WHALE2 (price 200), second after the free WHALE0
    private static final int WHALE2 = 1;

    /**
     * Set by openShop, which every test calls first.
     */
    private MainActivity m_activity;
    private ActivityMainBinding m_binding;

    /** Starts the program with the given coins and the Atlantic level selected, and opens the shop. */
    private void openShop(int coins) {
        Context c = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the values are already stored when the activity starts
        // reading them.
        c.getSharedPreferences(c.getString(R.string.data_file), Context.MODE_PRIVATE).edit()
                .putInt(c.getString(R.string.data_coins), coins)
                .putString(c.getString(R.string.data_selected_level), "ATLANTIC")
                .putBoolean(c.getString(R.string.data_level_lock) + "ATLANTIC", false).commit();
        m_activity = TestApp.start();
        m_binding = m_activity.getViewBinding();
        m_binding.btnShop.performClick();
    }

    private View row(ListView list, int position) {
        // A null convert view makes the adapter build a new row for the item. Clicks on that row
        // act on the shared item even though the row is not the one the list shows.
        return list.getAdapter().getView(position, null, list);
    }

    private View equipment(int position, int id) {
        return row(m_binding.listviewShopitemsEquipments, position).findViewById(id);
    }

    private String coins() {
        return m_binding.txtCoins.getText().toString();
    }

    private GameEngine startGame() {
        m_binding.btnShopBack.performClick();
        m_binding.btnStart.performClick();
        GameEngine engine = TestApp.takeOver(m_activity);
        // 40 ms of frames after the takeover lets the game settle before taps are sent.
        TestApp.run(engine, 40);
        return engine;
    }

    /** Taps a button of the equipment bar at the bottom right of the game view, counted from the right. */
    private void tapEquipment(GameEngine engine, int fromRight) {
        double f = engine.pixelFactorScreenWidth;
        // Each button centre sits 30 + 10 + 75 scaled pixels in from the right and bottom edges,
        // with 160 between buttons. For example, with factor 1 on a 1920 x 1080 screen, fromRight
        // 0 hits (1805, 965) and fromRight 1 hits (1645, 965).
        float x = (float) (engine.screenWidth - f * (30 + 10 + 75 + fromRight * 160));
        float y = (float) (engine.screenHeight - f * (30 + 10 + 75));
        long t = SystemClock.uptimeMillis();
        // The down and up events share the same time and position, so the view sees a single tap.
        // Each event is recycled once it has been dispatched.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(t, t, action, x, y, 0);
            m_binding.gameView.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void equipmentIsShownBoughtRefusedAndCancelled() {
        openShop(300);

        equipment(HEALTHPACK, R.id.img_equipment).performClick();
        // Tapping a row's picture plays a demo of that item in the game view and hides the
        // equipment list in favour of its help text.
        assertTrue(m_activity.getGameEngine().getGameController() instanceof HealthPackDemoScene);
        assertEquals(m_activity.getString(R.string.help_healthpack).toUpperCase(), m_binding.txtShopItemHelp.getText().toString());
        assertEquals(View.GONE, m_binding.listviewShopitemsEquipments.getVisibility());

        View healthPack = row(m_binding.listviewShopitemsEquipments, HEALTHPACK);
        healthPack.findViewById(R.id.btn_price).performClick();
        // The health pack costs 40: 300 - 40 = 260. Once bought, its price button gives way to a
        // cancel button.
        assertEquals("260", coins());
        assertEquals(View.GONE, healthPack.findViewById(R.id.btn_price).getVisibility());
        assertEquals(View.VISIBLE, healthPack.findViewById(R.id.btn_cancel).getVisibility());

        View oceanCleanup = row(m_binding.listviewShopitemsEquipments, OCEANCLEANUP);
        oceanCleanup.findViewById(R.id.btn_price).performClick();
        assertEquals("200", coins());
        oceanCleanup.findViewById(R.id.btn_cancel).performClick();
        // Cancel returns the full 60 for the ocean cleanup: 200 + 60 = 260.
        assertEquals("260", coins());
        assertEquals(View.VISIBLE, oceanCleanup.findViewById(R.id.btn_price).getVisibility());

        equipment(SPEEDROCKET, R.id.btn_price).performClick();
        // The speed rocket costs 80: 260 - 80 = 180. The knife costs more than 180, so the next
        // click leaves the coins as they are.
        assertEquals("180", coins());
        View knifePrice = equipment(KNIFE, R.id.btn_price);
        knifePrice.performClick();
        assertEquals("180", coins());
        assertEquals(View.VISIBLE, knifePrice.getVisibility());
        assertEquals(m_activity.getString(R.string.shop_notenoughcoins).toUpperCase(), m_binding.txtShopItemHelp.getText().toString());
        // Frame by frame, since a looper idle runs the help text's animation frames to their end
        float shake = 0;
        // This runs one task at a time until the uptime clock, moved forward by the tasks that
        // run, is 50 ms past the start. The largest rotation seen shows that the ad button shook.
        for (long end = SystemClock.uptimeMillis() + 50; SystemClock.uptimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            shake = Math.max(shake, Math.abs(m_binding.btnShowad.getRotation()));
        }
        assertTrue(shake > 0);

        // A fourth equipment is refused although the coins would do
        equipment(GREENPEACE, R.id.btn_price).performClick();
        // The green peace item costs 100: 180 - 100 = 80. It becomes the third owned item, after
        // the health pack and the speed rocket.
        assertEquals("80", coins());
        equipment(OCEANCLEANUP, R.id.btn_price).performClick();
        assertEquals("80", coins());
        // The 60 for the ocean cleanup would fit in 80, yet the shop refuses it because of the
        // item limit.
        assertEquals(m_activity.getString(R.string.shop_maxallowedequipments).toUpperCase(), m_binding.txtShopItemHelp.getText().toString());
        m_activity.getGameEngine().stopGame();
    }

    @Test
    public void boughtEquipmentIsUsedOnceWhenTappedInTheGame() {
        openShop(200);
        equipment(HEALTHPACK, R.id.btn_price).performClick();
        equipment(CAMOUFLAGE, R.id.btn_price).performClick();
        GameEngine engine = startGame();
        Player player = engine.getPlayer();
        ShopItem camouflage = (ShopItem) m_binding.listviewShopitemsEquipments.getAdapter().getItem(CAMOUFLAGE);

        // Dropping the health far down makes the effect of the health pack measurable.
        player.setHealth(10);
        // The bar is counted from the right: position 1 is the health pack and position 0 is the
        // camouflage, as the asserts below confirm.
        tapEquipment(engine, 1);
        // Past the bar's 500 ms lock; hunger may have taken a point meanwhile
        TestApp.run(engine, 600);
        assertTrue(player.getHealth() >= player.getMaxHealth() - 1);

        tapEquipment(engine, 0);
        TestApp.run(engine, 600);
        assertTrue(player.isCamouflaged());
        // Using the camouflage spends the one that was bought, so none are left.
        assertEquals(0, camouflage.getNumber());
        // A tap on the equipment while it is active uses none
        tapEquipment(engine, 0);
        TestApp.run(engine, 40);
        assertEquals(0, camouflage.getNumber());
        engine.stopGame();
    }

    @Test
    public void boughtWhaleIsKeptAndTheSelectedOnePlaysTheNextGame() {
        openShop(300);
        View whale = row(m_binding.listviewShopitemsWhales, WHALE2);
        whale.findViewById(R.id.btn_price).performClick();
        // WHALE2 costs 200: 300 - 200 = 100. Clicking its row afterwards selects it.
        assertEquals("100", coins());
        whale.performClick();

        PlayerProperties expected = ((ShopItemWhale) m_binding.listviewShopitemsWhales.getAdapter().getItem(WHALE2)).getWhaleProperties();
        Player player = startGame().getPlayer();
        // The player in the next game carries the selected whale's speed, health, hunger and size.
        assertEquals(expected.getSpeed(), player.properties.getSpeed());
        assertEquals(expected.getHealth(), player.properties.getHealth());
        assertEquals(expected.getHunger(), player.properties.getHunger());
        assertEquals(expected.getSize(), player.properties.getSize());
        m_activity.getGameEngine().stopGame();

        // A fresh start reads ownership and selection back from storage: one WHALE2 owned, and
        // WHALE2 still selected.
        MainActivity restarted = TestApp.start();
        ShopItem item = (ShopItem) restarted.getViewBinding().listviewShopitemsWhales.getAdapter().getItem(WHALE2);
        assertEquals(1, item.getNumber());
        assertEquals(ShopWhaleType.WHALE2, restarted.getGameData().getSelectedWhale());
        restarted.getGameEngine().stopGame();
    }
}
