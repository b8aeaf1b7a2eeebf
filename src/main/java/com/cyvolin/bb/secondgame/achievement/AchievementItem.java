package com.cyvolin.bb.secondgame.achievement;

/**
 * Class holding the current state of one achievement
 *
 */
public class AchievementItem
{
    // private data
    private int m_helpTextID = 0;
    /**
     * Immutable snapshot with no setters. To show new progress, the list must be rebuilt through
     * createAchievementList.
     */
    private int m_nameTextID = 0;
    /**
     * The max and current counter are only read by the adapter when showCounter is true and the
     * achievement is not complete.
     */
    private int m_maxCounter = 0;
    private int m_currentCounter = 0;
    private boolean m_showCounter = false;
    private boolean m_isComplete = false;
    /**
     * Shown as text in the list and used as the sort key in createAchievementList.
     */
    private int m_reward = 0;

    /**
     * Constructor, sets all attributes
     *
     * @param helpTextID Text ID of the help text
     * @param nameTextID Text ID of the name text
     * @param maxCounter Maximum value counter for achievement must have
     * @param currentCounter Current value of achievement counter
     * @param showCounter Show counter as progressbar in list view
     * @param isComplete Achievement completed or not
     * @param reward Reward for completing this achievement
     */
    public AchievementItem(int helpTextID, int nameTextID, int maxCounter, int currentCounter, boolean showCounter, boolean isComplete, int reward)
    {
        // No validation is done. A current counter above the max is only limited by the
        // ProgressBar when it is displayed.
        m_helpTextID = helpTextID;
        m_nameTextID = nameTextID;
        m_maxCounter = maxCounter;
        m_currentCounter = currentCounter;
        m_showCounter = showCounter;
        m_isComplete = isComplete;
        m_reward = reward;
    }

    /**
     * Get the help text id to get text via resources
     *
     * @return String id of help text
     */
    public int getHelpTextID()
    {
        return m_helpTextID;
    }

    /**
     * Get the name text id to get text via resources
     *
     * @return String id of name text
     */
    public int getNameTextID()
    {
        return m_nameTextID;
    }

    /**
     * Get max achievement counter
     *
     * @return Max counter
     */
    public int getMaxCounter()
    {
        return m_maxCounter;
    }

    /**
     * Get current achievement counter
     *
     * @return Current counter
     */
    public int getCurrentCounter()
    {
        return m_currentCounter;
    }

    /**
     * Exam if the counter shall be shown
     *
     * @return Show counter or not
     */
    public boolean getShowCounter()
    {
        return m_showCounter;
    }

    /**
     * Exam of this achievement is complete
     *
     * @return Complete or not
     */
    public boolean getIsComplete()
    {
        return m_isComplete;
    }

    /**
     * Get reward for this achievement
     *
     * @return Reward
     */
    public int getReward()
    {
        return m_reward;
    }
}

// ****************************************** end of file ******************************************
