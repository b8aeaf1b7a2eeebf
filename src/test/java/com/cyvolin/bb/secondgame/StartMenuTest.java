/*
 * Checks that the app opens on the start menu once its deferred setup has run. A back press sent
 * before that setup is ignored, and the activity keeps going. The view binding's fields must be
 * the very views found by ID. The saved coin count is written to storage beforehand and must show
 * in the menu. The game engine must be running. The engine is stopped at the end because its
 * threads would otherwise outlive the test.
 */
package com.cyvolin.bb.secondgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.cyvolin.bb.secondgame.activity.MainActivity;
import com.cyvolin.bb.secondgame.databinding.ActivityMainBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartMenuTest {

    @Test
    public void startShowsTheStartMenuWithTheSavedCoins() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getString(R.string.data_file), Context.MODE_PRIVATE).edit()
                .putInt(context.getString(R.string.data_coins), 345).commit();

        // Back, pressed before the deferred setup has run, is passed over
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        // 1500 ms of looper time runs the deferred setup that the early back press came before.
        TestApp.idle(1500);
        assertFalse(activity.isFinishing());
        ActivityMainBinding binding = activity.getViewBinding();

        // assertSame, not assertEquals: the binding must hold the views of the layout in use, not
        // copies.
        assertSame(activity.findViewById(R.id.fra_menu), binding.fraMenu);
        assertSame(activity.findViewById(R.id.btn_start), binding.btnStart);
        assertSame(activity.findViewById(R.id.game_view), binding.gameView);
        assertSame(activity.findViewById(R.id.fra_root), binding.getRoot());
        assertEquals(View.VISIBLE, binding.fraMenu.getVisibility());
        assertTrue(binding.btnStart.isShown());
        // 345 was saved before start and appears unchanged as the coin text.
        assertEquals("345", binding.txtCoins.getText().toString());
        assertTrue(activity.getGameEngine().isRunning());
        activity.getGameEngine().stopGame();
    }
}
