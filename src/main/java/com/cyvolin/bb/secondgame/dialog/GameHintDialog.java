/*
 * Shows a hint text from a string resource in a themed dialog that closes when the user taps its
 * main layout.
 */
package com.cyvolin.bb.secondgame.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyvolin.bb.secondgame.R;

public class GameHintDialog extends AlertDialog {
    /**
     * Final because it is set once in the constructor and read only when onCreate fills the text.
     */
    private final int m_hintTextResId;

    public GameHintDialog(Context _context, int hintTextResId) {
        super(_context, R.style.AppTheme_Dialog);
        m_hintTextResId = hintTextResId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set content view, and find all ui elements
        setContentView(R.layout.dialog_gamehint);

        TextView txtHint = findViewById(R.id.txtHint);
        // This layout serves as the tap target; it must exist in dialog_gamehint, or setting its
        // listener fails on null.
        ConstraintLayout colMain = findViewById(R.id.colMain);

        // The id is resolved at creation, so an id that is not a string resource throws here.
        txtHint.setText(getContext().getString(m_hintTextResId));

        // click listeners
        colMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on colMain closes the dialog.
                dismiss();
            }
        });
    }
}
