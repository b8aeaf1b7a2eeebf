/*
 * Launches MainActivity under Robolectric and saves what its screen would show as PNG files. The
 * test runs the main looper so the deferred setup can happen. It then gives the game view a
 * surface holder backed by a bitmap and lets the engine draw into it. After that it builds one
 * image in layers: first the engine's frame at the game view's place, then the window's views over
 * it, then every dialog still showing, each dimmed and placed the way the window manager would. It
 * writes both the combined image and the engine-only frame.
 */
package com.cyvolin.bb.secondgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.cyvolin.bb.secondgame.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the program as a user would, with Robolectric as its host (README: mvn -B test
 * -Dtest=ProgramLauncher), and writes what the screen shows to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramLauncher {

    @Test
    public void start() throws Exception {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist before the looper is idled.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The deferred setup of onCreate
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        View gameView = activity.getViewBinding().gameView;
        // The holder gets the game view's size, so its bitmap lines up pixel for pixel with the
        // view's place in the window.
        BitmapSurfaceHolder holder = new BitmapSurfaceHolder(gameView.getWidth(), gameView.getHeight());
        // Handing the holder to the game view as its surface makes the engine render into
        // holder.bitmap rather than onto a real display.
        activity.getViewBinding().gameView.surfaceCreated(holder);
        long end = System.currentTimeMillis() + 3000;
        // The real sleep lets the engine's own threads draw, and the looper idle runs what they
        // post to the main thread. The loop ends after ten posted frames or three seconds of wall
        // time, whichever comes first, so a slow engine still yields an image.
        while (holder.framesPosted < 10 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        View screen = activity.getWindow().getDecorView();
        // The target bitmap has the decor view's size and spans the whole window; the game frame
        // and the dialogs are painted into it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int[] location = new int[2];
        gameView.getLocationInWindow(location);
        // The frame goes in first, at the game view's offset in the window, because the views
        // drawn next must appear above it.
        canvas.drawBitmap(holder.bitmap, location[0], location[1], null);
        // The window's background lies under the surface on a device, so the views go over it
        screen.setBackground(null);
        // Drawing the decor view after the game frame puts the menus and buttons on top, and the
        // cleared background lets the frame show through.
        screen.draw(canvas);
        // The showing dialogs' windows over it, where the window manager places them
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View window = dialog.getWindow().getDecorView();
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                // A dialog that dims what lies behind it gets a black wash first; for example, a
                // dimAmount of 0.6 gives Math.round(153.0), so alpha is 153.
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
                }
                Rect place = new Rect();
                // Gravity.apply places a box the size of the dialog's window inside the full
                // bitmap, using its gravity and x/y offsets; for example, a centered 400 x 300
                // dialog on 1280 x 720 lands at left 440, top 210.
                Gravity.apply(params.gravity, window.getWidth(), window.getHeight(),
                        new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), params.x, params.y, place);
                // Saving and restoring the canvas keeps each dialog's translation from carrying
                // over to the next one.
                canvas.save();
                canvas.translate(place.left, place.top);
                window.draw(canvas);
                canvas.restore();
            }
        }

        File dir = new File("target/screens");
        dir.mkdirs();
        write(bitmap, new File(dir, "start-menu.png"));
        // The engine-only frame is saved too, so the game's drawing can be checked apart from the
        // views over it.
        write(holder.bitmap, new File(dir, "start-menu-game.png"));
        System.out.println("Start menu written to " + new File(dir, "start-menu.png").getAbsolutePath()
                + " (" + holder.framesPosted + " frames drawn by the engine)");
    }

    /**
     * Encodes the bitmap as PNG, which is lossless, into the file. The try-with-resources block
     * closes the stream even when compressing or writing throws.
     */
    private static void write(Bitmap bitmap, File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
