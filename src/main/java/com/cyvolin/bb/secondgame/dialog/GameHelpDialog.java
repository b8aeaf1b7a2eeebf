/*
 * Shows a help text, chosen by string resource id when the dialog is built, in a themed dialog
 * whose OK button closes it.
 */
package com.cyvolin.bb.secondgame.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvolin.bb.secondgame.R;

public class GameHelpDialog extends AlertDialog {
    /**
     * Holds only the resource id; the string is looked up in onCreate.
     */
    private int m_helpTextResId;

    public GameHelpDialog(Context _context, int _helpTextResId) {
        super(_context, R.style.AppTheme_Dialog);
        m_helpTextResId = _helpTextResId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set content view, and find all ui elements
        setContentView(R.layout.dialog_gamehelp);

        // Both views must exist in dialog_gamehelp, or the calls below fail on null.
        TextView txtHelp = findViewById(R.id.txtHelp);
        Button btnOk = findViewById(R.id.btnOk);

        // getString throws Resources.NotFoundException if the id given to the constructor is not a
        // string resource.
        txtHelp.setText(getContext().getString(m_helpTextResId));

        // button click listeners
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button is the only close action set here.
                dismiss();
            }
        });
    }
}
