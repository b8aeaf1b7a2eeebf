package com.cyvolin.bb.secondgame.achievement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvolin.bb.secondgame.R;

/**
 * Adapter for achievement data lister view
 *
 */
public class AchievementAdapter extends ArrayAdapter<AchievementItem>
{
    // private data
    private final Context m_context;
    /**
     * Must be the same array handed to super, because getView indexes it directly by position and
     * the two must stay in step.
     */
    private final AchievementItem[] m_achievementItems;

    /**
     * Constructor
     *
     * @param context Application context
     * @param achievementItems Array with all achievement items
     */
    public AchievementAdapter(Context context, AchievementItem[] achievementItems)
    {
        super(context, R.layout.achievement_item, achievementItems);

        m_context = context;
        m_achievementItems = achievementItems;
    }

    /**
     * Fill the views with data
     *
     * @param position Current item
     * @param convertView Current view of item
     * @param parent View of container
     * @return Converted view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // get achievement item for filling views
        AchievementItem achievementItem = m_achievementItems[position];

        // A recycled row keeps the checkbox and visibility state of the item it showed before, so
        // every branch below sets each of them again.
        View rowView = convertView;
        if(null == rowView)
        {
            LayoutInflater inflater = LayoutInflater.from(m_context);
            // attachToRoot is false because the list view adds the returned row to parent itself.
            rowView = inflater.inflate(R.layout.achievement_item, parent, false);
        }

        // find views for filling data
        TextView txtReward = rowView.findViewById(R.id.txt_reward);
        TextView txtItemName = rowView.findViewById(R.id.txt_item_name);
        TextView txtItemHelp = rowView.findViewById(R.id.txt_item_help);
        TextView txtItemComplete = rowView.findViewById(R.id.txt_item_complete);
        ProgressBar prgProgress = rowView.findViewById(R.id.prg_progress);
        CheckBox chkComplete = rowView.findViewById(R.id.chk_complete);

        // set content for views
        txtReward.setText(Integer.toString(achievementItem.getReward()));
        // Upper-casing uses the device's default locale.
        txtItemName.setText(getContext().getString(achievementItem.getNameTextID()).toUpperCase());
        txtItemHelp.setText(getContext().getString(achievementItem.getHelpTextID()));
        if(true == achievementItem.getIsComplete())
        {
            // achievement is complete
            chkComplete.setChecked(true);
            prgProgress.setVisibility(View.GONE);
            txtItemComplete.setVisibility(View.VISIBLE);
        }
        else
        {
            // not complete
            chkComplete.setChecked(false);
            txtItemComplete.setVisibility(View.GONE);

            // set counter if needed
            if(true == achievementItem.getShowCounter())
            {
                // Set the max before the progress, because ProgressBar clamps progress to the
                // current max and could cut it against a stale max from a recycled row.
                prgProgress.setMax(achievementItem.getMaxCounter());
                prgProgress.setProgress(achievementItem.getCurrentCounter());
                prgProgress.setVisibility(View.VISIBLE);
            }
            else
                prgProgress.setVisibility(View.GONE);
        }

        // animate view
        TranslateAnimation translate = new TranslateAnimation(300.0f, 0.0f, 0.0f, 0.0f);
        // Slides in from 300 px to the right over 300 ms while fading in over 500 ms.
        // AnimationSet(true) makes both parts share one interpolator.
        Animation alpha = new AlphaAnimation(0.0f, 1.0f);

        translate.setDuration(300);
        alpha.setDuration(500);
        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(translate);
        animSet.addAnimation(alpha);
        // Runs on every getView call, so rows also animate again when they are recycled during
        // scrolling.
        rowView.setAnimation(animSet);

        return rowView;
    }
}

// ****************************************** end of file ******************************************
