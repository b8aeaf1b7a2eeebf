package com.cyvolin.bb.secondgame.sound;

/**
 * Class for holding relevant information about a sound. Only
 * used internally by SoundManager class.
 */
/* package */class Sound {

	/** ID used to reference sound from outside. */
	private int m_id;

	/** Sound file filename under assets folder. */
	private String m_filename;

	/** Stream ID returned by SoundPool when sound is played. */
	private int m_streamId;

	/** Descriptor used internally by SoundPool. */
	private int m_descriptor;

	/** Flag set when this sound should be played forever. */
	private boolean m_playForever = false;

	/** Flag set once SoundPool has finished loading this sound. */
	private boolean m_isReady = false;

	/**
	 * Constructor
	 * 
	 * @param id Sound ID.
	 * @param filename Filename of sound.
	 */
	public Sound(int id, String filename) {
		// Descriptor, stream ID and the ready flag stay at their defaults until SoundManager loads
		// and plays this sound.
		m_id = id;
		m_filename = filename;
	}

	public int getId() { return m_id; }
	public void setId(int id) { m_id = id; }

	public int getDescriptor() { return m_descriptor; }
	public void setDescriptor(int handle) { m_descriptor = handle; }

	public String getFilename() { return m_filename; }
	public void setFilename(String filename) { m_filename = filename; }

	/**
	 * Only the latest stream ID is kept, so stopping affects only the most recent playback.
	 */
	public int getStreamId() { return m_streamId; }
	public void setStreamId(int id) { m_streamId = id; }

	public boolean playForever() { return m_playForever; }
	public void setPlayForever(boolean play) { m_playForever = play; }
	/**
	 * Set from SoundPool's load-complete callback. Until then, play requests for this sound are
	 * ignored.
	 */
	public boolean isReady() { return m_isReady; }
	public void setReady(boolean ready) { m_isReady = ready; }
}
