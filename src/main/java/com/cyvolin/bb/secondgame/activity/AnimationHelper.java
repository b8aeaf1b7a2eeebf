/*
 * Drives two UI animation sequences for a MainActivity: a short shake of the ad button, and a
 * level-end tally that counts up coins and then score in text views. The level-end tally is a
 * chain of steps. Each step writes a "label + amount" line into a helper text view and starts an
 * animator. That animator's end listener hides the helper and calls the step method again, which
 * writes the running total and moves a state counter on. Steps with nothing to report fall through
 * to the next case without animating, and the coin chain hands over to the score chain, which ends
 * with an optional best-score animation.
 */
package com.cyvolin.bb.secondgame.activity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.gameobject.Score;
import com.cyvolin.bb.secondgame.gameobject.achievement.Achievement;
import com.cyvolin.bb.secondgame.gameobject.reward.Reward;

import java.util.ArrayList;

/**
 * The three level-end animators are reused across calls, so their targets, timings and listeners
 * are set again each time a level-end sequence begins.
 */
public class AnimationHelper {
    private final MainActivity m_mainActivity;

    /**
     * Runs at the last score step; its end listener does not call back into the step method, so it
     * closes the sequence.
     */
    private Animator m_animationBestScore;
    /**
     * Coin-tally animator, inflated from the same resource as the score animator but as a separate
     * instance, so each chain has its own listeners.
     */
    private Animator m_animationCoins;
    /**
     * Restarted for every score step that has something to show.
     */
    private Animator m_animationScore;

    /**
     * Fetched at each level-end start; the first coin step searches it for completed achievements.
     */
    private ArrayList<Achievement> m_currentAchievements;

    /**
     * Next score step, 0 through 8; 9 means the score chain has finished or was stopped.
     */
    private int m_stateLevelEndScore = 0;
    /**
     * Next coin step, 0 through 4; 4 hands over to the score chain, and 5, set only by
     * stopAnimation, ends everything.
     */
    private int m_stateLevelEndCoins = 0;
    /**
     * Running score total, written to the score text at the start of every score step.
     */
    private int m_score = 0;
    /**
     * Running coin total, written to the coin text at the start of every coin step.
     */
    private int m_coins = 0;
    /**
     * Where the next search for a completed achievement starts, so each completed achievement is
     * shown only once.
     */
    private int m_achievementIndex = 0;

    public AnimationHelper(MainActivity mainActivity) {
        m_mainActivity = mainActivity;

        // score
        m_animationScore = AnimatorInflater.loadAnimator(mainActivity, R.animator.anim_level_end_score);
        m_animationBestScore = AnimatorInflater.loadAnimator(mainActivity, R.animator.anim_level_end_new_best_score);
        // coins
        m_animationCoins = AnimatorInflater.loadAnimator(mainActivity, R.animator.anim_level_end_score);

    }

    /**
     * The level-end case only starts the first coin step; every later step is triggered from an
     * animator's end listener.
     */
    public void startAnimation(AnimationType animationType) {
        switch (animationType) {
            case ANIMATION_ADREWARD_BUTTON: {
                // A new animator is inflated on every call, so repeated calls do not share an
                // instance or its listeners.
                Animator animator = AnimatorInflater.loadAnimator(m_mainActivity, R.animator.anim_shake);
                animator.removeAllListeners();
                animator.setTarget(m_mainActivity.getViewBinding().btnShowad);
                animator.setDuration(100);
                animator.setStartDelay(10);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Sets the button's rotation back to zero after the shake, whatever angle
                        // the last frame left.
                        m_mainActivity.getViewBinding().btnShowad.setRotation(0.0f);
                    }
                });
                animator.start();
            }
            break;
            case ANIMATION_LEVEL_END: {
                // coins
                m_currentAchievements = m_mainActivity.getCurrentAchievements();

                // All counters are reset so that a repeated level end starts from the first step
                // with zero totals.
                m_coins = 0;
                m_achievementIndex = 0;
                m_stateLevelEndCoins = 0;
                m_mainActivity.getViewBinding().txtLevelfinishedCoins.setText("0");
                // The animator is reused, so old listeners must be removed first; otherwise each
                // level end adds another listener and one animation end would advance the chain
                // several times.
                m_animationCoins.removeAllListeners();
                m_animationCoins.setTarget(m_mainActivity.getViewBinding().txtLevelfinishedCoinsHelper);
                m_animationCoins.setDuration(1500);
                m_animationCoins.setStartDelay(10);
                m_animationCoins.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        m_mainActivity.getViewBinding().txtLevelfinishedCoinsHelper.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Hiding the helper and re-entering the step method is what advances the
                        // coin chain to its next step.
                        m_mainActivity.getViewBinding().txtLevelfinishedCoinsHelper.setVisibility(View.GONE);
                        animationLevelEndCoins();
                    }
                });

                // score
                m_score = 0;
                m_stateLevelEndScore = 0;
                m_animationScore.removeAllListeners();
                m_mainActivity.getViewBinding().txtLevelfinishedScore.setText("0");
                m_animationScore.setTarget(m_mainActivity.getViewBinding().txtLevelfinishedScoreHelper);
                m_animationScore.setDuration(1500);
                m_animationScore.setStartDelay(10);
                // score - bestscore
                m_animationBestScore.removeAllListeners();
                m_animationBestScore.setTarget(m_mainActivity.getViewBinding().txtLevelfinishedScoreHelper);
                m_animationBestScore.setDuration(1500);
                m_animationBestScore.setStartDelay(10);
                m_animationScore.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        m_mainActivity.getViewBinding().txtLevelfinishedScoreHelper.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The score chain advances the same way as the coin chain.
                        m_mainActivity.getViewBinding().txtLevelfinishedScoreHelper.setVisibility(View.GONE);
                        animationLevelEndScore();
                    }
                });
                // This listener does not call the step method, so the best-score animation is
                // always the final step.
                m_animationBestScore.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        m_mainActivity.getViewBinding().txtLevelfinishedScoreHelper.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        m_mainActivity.getViewBinding().txtLevelfinishedScoreHelper.setVisibility(View.GONE);
                    }
                });

                // start first step
                animationLevelEndCoins();
            }
            break;
        }
    }

    /**
     * Running animators are not cancelled. Pushing both counters past their last case makes the
     * next end callback stop instead of starting another step. Coin state 5 hits the default
     * return, so the score chain is never entered from there.
     */
    public void stopAnimation(AnimationType animationType) {
        switch (animationType) {
            case ANIMATION_LEVEL_END: {
                m_stateLevelEndScore=9;
                m_stateLevelEndCoins=5;
                break;
            }
        }
    }

    // Each step without anything to show falls through to the next one
    private void animationLevelEndScore() {
        // Shows the total including the step whose animation just ended: after the distance step
        // with distance 120, the next call writes 120 before adding any reward.
        m_mainActivity.getViewBinding().txtLevelfinishedScore.setText(Integer.toString(m_score));

        switch (m_stateLevelEndScore) {
            case 0: {
                // distance
                m_stateLevelEndScore++;

                // update score
                int score = m_mainActivity.getGameEngine().getPlayer().levelData.distance;
                // Distance replaces the total rather than adding to it, because it is always the
                // first score step.
                m_score = score;
                String text = m_mainActivity.getString(R.string.levelfinished_distance) + " + " + score;
                // update ui
                m_mainActivity.getViewBinding().txtLevelfinishedScoreHelper.setText(text);

                // start animation
                m_animationScore.start();
            }
            break;
            case 1: {
                // reward
                m_stateLevelEndScore++;

                // update score
                int reward = m_mainActivity.getCurrentLevelStats().getGameEventCount(GameEvent.HIT_REWARD_DIVER);
                // Added even when the count is 0, which adds nothing; the if below only decides
                // whether to animate or fall through to the next case.
                int score = reward * Score.CAGEDIVER_RELEASE;
                m_score += score;
                // update ui
                if (reward > 0) {
                    String text = m_mainActivity.getString(R.string.levelfinished_reward_cagediver) + " + " + score;
                    m_mainActivity.getViewBinding().txtLevelfinishedScoreHelper.setText(text);
                    // start animation
                    m_animationScore.start();
                    // This break runs only when an animation was started; otherwise control falls
                    // into case 2.
                    break;
                }
            }
            case 2: {
                // scared off boat
                m_stateLevelEndScore++;

                // update score
                int scaredOffBoat = m_mainActivity.getCurrentLevelStats().getGameEventCount(GameEvent.SCARE_OFF_BOAT);
                int score = scaredOffBoat * Score.BOAT_SCARE_AWAY;
                m_score += score;
                // update ui
                if (scaredOffBoat > 0) {
                    String text = m_mainActivity.getString(R.string.levelfinished_greenpeace) + " + " + score;
                    m_mainActivity.getViewBinding().txtLevelfinishedScoreHelper.setText(text);
                    // start animation
                    m_animationScore.start();
                    break;
                }
            }
            case 3: {
                // reward
                m_stateLevelEndScore++;
                // update score
                int reward = m_mainActivity.getCurrentLevelStats().getGameEventCount(GameEvent.HIT_REWARD_FISH);
                int score = reward * Score.FISH_RELEASE;
                m_score += score;
                // update ui
                if (reward > 0) {
                    String text = m_mainActivity.getString(R.string.levelfinished_reward_fish) + " + " + score;
                    m_mainActivity.getViewBinding().txtLevelfinishedScoreHelper.setText(text);
                    // start animation
                    m_animationScore.start();
                    break;
                }
            }
            case 4: {
                // ocean cleanup
                m_stateLevelEndScore++;
                // update score
                int garbage = m_mainActivity.getCurrentLevelStats().getGameEventCount(GameEvent.CLEANUP_GARBAGE);
                int score = garbage * Score.GARBAGE_CLEANUP;
                m_score += score;
                // update ui
                if (garbage > 0) {
                    String text = m_mainActivity.getString(R.string.levelfinished_oceancleanup) + " + " + score;
                    m_mainActivity.getViewBinding().txtLevelfinishedScoreHelper.setText(text);
                    // start animation
                    m_animationScore.start();
                    break;
                }
            }
            case 5: {
                // reward
                m_stateLevelEndScore++;
                // update score
                int reward = m_mainActivity.getCurrentLevelStats().getGameEventCount(GameEvent.HIT_REWARD_ZODIAC);
                int score = reward * Score.TOURIST_SHOW;
                m_score += score;
                // update ui
                if (reward > 0) {
                    String text = m_mainActivity.getString(R.string.levelfinished_reward_zodiac) + " + " + score;
                    m_mainActivity.getViewBinding().txtLevelfinishedScoreHelper.setText(text);
                    // start animation
                    m_animationScore.start();
                    break;
                }
            }
            case 6: {
                // knife
                m_stateLevelEndScore++;
                // update score
                int nets = m_mainActivity.getCurrentLevelStats().getGameEventCount(GameEvent.BREAK_NET);
                int score = nets * Score.FISHNET_BREAK;
                m_score += score;
                // update ui
                if (nets > 0) {
                    String text = m_mainActivity.getString(R.string.levelfinished_knife) + " + " + score;
                    m_mainActivity.getViewBinding().txtLevelfinishedScoreHelper.setText(text);
                    // start animation
                    m_animationScore.start();
                    break;
                }
            }
            case 7: {
                // food
                m_stateLevelEndScore++;
                // update score
                int food = m_mainActivity.getCurrentLevelStats().getGameEventCount(GameEvent.HIT_FOOD);
                // Food is the last counted step; with none, control falls into the best-score
                // check.
                int score = food * Score.EAT;
                m_score += score;
                // update ui
                if (food > 0) {
                    String text = m_mainActivity.getString(R.string.levelfinished_food) + " + " + score;
                    m_mainActivity.getViewBinding().txtLevelfinishedScoreHelper.setText(text);
                    // start animation
                    m_animationScore.start();
                    break;
                }
            }
            case 8: {
                // animate best score
                m_stateLevelEndScore++;
                // new best score
                Log.d("anim", "score: " + m_mainActivity.getGameEngine().getPlayer().levelData.score + " best score: " + m_mainActivity.getGameStats().getHighScore(m_mainActivity.getFinishedLevel()));

                // Compares the player's level score, not the tallied m_score, with the stored high
                // score for the finished level, and a tie also counts. If the score is lower,
                // nothing animates and the chain stops here with the state at 9.
                if (m_mainActivity.getGameEngine().getPlayer().levelData.score >= m_mainActivity.getGameStats().getHighScore(m_mainActivity.getFinishedLevel())) {
                    String text = m_mainActivity.getString(R.string.levelfinished_new_best_score);
                    m_mainActivity.getViewBinding().txtLevelfinishedScoreHelper.setText(text);
                    m_mainActivity.getViewBinding().txtLevelfinishedScoreHelper.setAlpha(1.0f);
                    // start animation
                    m_animationBestScore.start();
                }
            }
            break;
            // States 9 and above, reached by finishing or by stopAnimation, only refresh the score
            // text.
            default:
                break;
        }
    }

    // Each step without anything to show falls through to the next one
    private void animationLevelEndCoins() {
        // Shows the coin total including the step just animated.
        m_mainActivity.getViewBinding().txtLevelfinishedCoins.setText(Integer.toString(m_coins));

        switch (m_stateLevelEndCoins) {
            case 0: {
                // achievements
                for (int i = m_achievementIndex; i < m_currentAchievements.size(); i++) {
                    if (m_currentAchievements.get(i).isCompleted()) {
                        m_achievementIndex = i + 1;

                        // update
                        m_coins += m_currentAchievements.get(i).getReward();
                        String text = "ACHIEVEMENT " + m_currentAchievements.get(i).getName() + " + " + m_currentAchievements.get(i).getReward();
                        // update ui
                        m_mainActivity.getViewBinding().txtLevelfinishedCoinsHelper.setText(text);
                        // start animation
                        m_animationCoins.start();
                        return;
                    }
                }
                // No completed achievements remain, so the state moves on and control falls
                // through to the diver step.
                m_stateLevelEndCoins++;
            }
            case 1: {
                // reward
                m_stateLevelEndCoins++;
                // update
                int divers = m_mainActivity.getCurrentLevelStats().getGameEventCount(GameEvent.HIT_REWARD_DIVER);
                // With a multiplier of 2 and 3 divers, this is six times REWARD_CAGEDIVER.
                int reward = Reward.REWARD_CAGEDIVER * m_mainActivity.getGameEngine().getGameController().getCoinMultiplier() * divers;
                m_coins += reward;
                String text = m_mainActivity.getString(R.string.levelfinished_reward_cagediver) + " + " + reward;
                // update ui
                if (divers > 0) {
                    m_mainActivity.getViewBinding().txtLevelfinishedCoinsHelper.setText(text);
                    // start animation
                    m_animationCoins.start();
                    return;
                }
            }
            case 2: {
                // reward
                m_stateLevelEndCoins++;
                // update
                int zodiacs = m_mainActivity.getCurrentLevelStats().getGameEventCount(GameEvent.HIT_REWARD_ZODIAC);
                int reward = Reward.REWARD_ZODIAC * m_mainActivity.getGameEngine().getGameController().getCoinMultiplier() * zodiacs;
                m_coins += reward;
                String text = m_mainActivity.getString(R.string.levelfinished_reward_zodiac) + " + " + reward;
                // update ui
                if (zodiacs > 0) {
                    m_mainActivity.getViewBinding().txtLevelfinishedCoinsHelper.setText(text);
                    // start animation
                    m_animationCoins.start();
                    return;
                }
            }
            case 3: {
                // fishes
                m_stateLevelEndCoins++;
                // update
                int coins = m_mainActivity.getGameEngine().getPlayer().levelData.coins;
                // The fish step takes whatever remains of the player's level coins, so the final
                // total always equals levelData.coins. For example, 50 level coins after 10 from
                // achievements and 20 from divers gives 20. If the remainder is 0 or negative, the
                // total is still set but nothing is animated.
                int reward = coins - m_coins;
                m_coins += reward;
                String text = m_mainActivity.getString(R.string.levelfinished_reward_fish) + " + " + reward;
                // update ui
                if (reward > 0) {
                    m_mainActivity.getViewBinding().txtLevelfinishedCoinsHelper.setText(text);
                    // start animation
                    m_animationCoins.start();
                    return;
                }
            }
            // Reached when the fish step has nothing to show; leaving the switch starts the score
            // chain.
            break;
            // State 4 comes from the end callback of the fish animation and also hands over to the
            // score chain.
            case 4:
                break;
            default:
                // State 5 is set only by stopAnimation and ends the sequence without running the
                // score steps.
                return;
        }

        // call second animation
        animationLevelEndScore();
    }

}
