package com.cyvolin.bb.secondgame.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyvolin.bb.secondgame.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows a reward amount that closes on tap or by itself after a delay.
 */
public class RewardDialog extends AlertDialog {
    private int m_reward;
    private Timer m_closeTimer;

    public RewardDialog(Context _context, int _reward) {
        super(_context, R.style.AppTheme_Dialog);
        m_reward = _reward;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set content view, and find all ui elements
        setContentView(R.layout.dialog_reward);

        TextView txtReward = findViewById(R.id.txt_reward);
        ConstraintLayout colMain = findViewById(R.id.colMain);

        // Always prefixed with "+": 50 shows "+50", and -5 shows "+-5".
        txtReward.setText("+" + Integer.toString(m_reward));

        m_closeTimer = new Timer();
        // The first run comes 3000 ms after creation, and it then repeats every 3000 ms until the
        // dialog is dismissed and onStop cancels the timer.
        m_closeTimer.schedule(new TimerCloseTask(), 3000, 3000);

        // click listeners
        colMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        m_closeTimer.cancel();
    }

    /**
     * Runs on the timer's background thread, not the UI thread.
     */
    class TimerCloseTask extends TimerTask {
        public void run() {
            dismiss();
        }
    }

}
