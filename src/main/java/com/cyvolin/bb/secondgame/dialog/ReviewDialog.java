/*
 * Asks the user whether to leave a review in a themed dialog. Yes passes the hosting activity to
 * ReviewManager's shared instance through loadReview and then closes; No only closes.
 */
package com.cyvolin.bb.secondgame.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.review.ReviewManager;

public class ReviewDialog extends AlertDialog {
    /**
     * Kept as an Activity, not just a Context, because loadReview is called with it.
     */
    private final Activity m_activity;

    public ReviewDialog(Activity activity) {
        super(activity, R.style.AppTheme_Dialog);
        m_activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set content view, and find all ui elements
        setContentView(R.layout.dialog_review);

        Button btnYes = findViewById(R.id.btnYes);
        Button btnNo = findViewById(R.id.btnNo);

        // button click listeners
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before dismiss, so the activity is handed over while this dialog is still
                // showing.
                ReviewManager.getInstance().loadReview(m_activity);

                dismiss();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes with no further action, so declining leaves nothing else to handle.
                dismiss();
            }
        });
    }
}
