/*
 * Shows a random hint dialog once per HintManager instance, skipping the hint that GameData stored
 * last. The dialog is posted to the main looper, and the Context must also implement
 * DialogInterface.OnDismissListener or the cast throws.
 */
package com.cyvolin.bb.secondgame.hint;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.cyvolin.bb.secondgame.data.GameData;
import com.cyvolin.bb.secondgame.dialog.GameHintDialog;

public class HintManager {

    private boolean firstStart = true;

    public void showHintMessage(final Context context, GameData gameData) {
        if (!firstStart) {
            return;
        }
        firstStart = false;
        final int resId = getUnshownHint(gameData).getHintID();

        new Handler(Looper.getMainLooper()).post(new Runnable(){
            @Override
            public void run() {
                GameHintDialog dialog = new GameHintDialog(context, resId);
                dialog.setOnDismissListener((DialogInterface.OnDismissListener) context);
                dialog.show();
            }
        });
    }

    private Hint getUnshownHint(GameData gameData) {
        Hint hint;
        // Repeats the pick until it differs from gameData's latest hint, then records it there.
        do {
            hint = Hint.randomHint();
        } while (hint == gameData.getLatestHint());
        gameData.setLatestHint(hint);
        return hint;
    }

}
