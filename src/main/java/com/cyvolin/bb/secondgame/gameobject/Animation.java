/*
 * Plays a frame animation loaded from an AnimationDrawable resource by advancing its own clock
 * instead of letting Android run it. The constructor adds up all frame durations and shows frame
 * 0. Each onUpdate call adds the elapsed time, wraps looping animations, and picks the frame whose
 * time span holds the current time. The current frame is exposed through currentBitmap.
 */
package com.cyvolin.bb.secondgame.gameobject;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import com.cyvolin.bb.secondgame.engine.GameEngine;

public class Animation {
	private final AnimationDrawable m_animationDrawable;
	
	private boolean m_isRunning = false;
	
	/**
	 * Sum of every frame's duration, which is one full cycle.
	 */
	private int m_totalTime;
	
	private long m_currentTime;
	private long m_currentFrameTime;
	/**
	 * Time spent in the shown frame; a new frame is looked up only once this goes past
	 * m_currentFrameTime.
	 */
	private long m_currentFrameElapsedTime;
	
	public Bitmap currentBitmap;
	
	public Animation(GameEngine gameEngine, int reference) {
		m_animationDrawable = (AnimationDrawable)gameEngine.getContext().getResources().getDrawable(reference);
		
		m_totalTime = 0;
		m_currentFrameElapsedTime = 0;
		for(int i = 0; i < m_animationDrawable.getNumberOfFrames(); ++i) {
			m_totalTime += m_animationDrawable.getDuration(i);
		}
		
		currentBitmap = ((BitmapDrawable)m_animationDrawable.getFrame(0)).getBitmap();
		m_currentFrameTime = m_animationDrawable.getDuration(0);
	}
	
	public void resumeAnimation() {
		m_isRunning = true;
	}
	
	public void stopAnimation() {
		m_isRunning = false;
	}
	
	public void onUpdate(GameEngine gameEngine, long elapsedTime) {
		m_currentTime += elapsedTime;
		m_currentFrameElapsedTime += elapsedTime;
		
		// A one-shot animation returns here once it passes its end, so it stays on whatever frame
		// it last showed.
		if(m_currentTime > m_totalTime) {
			if(m_animationDrawable.isOneShot()) {
				return;
			}
			
			// A looping animation wraps its clock; for example, with frames of 100, 100 and 100
			// and a time of 320, the time becomes 20 and frame 0 is shown.
			m_currentTime %= m_totalTime;
			m_currentFrameElapsedTime = m_currentTime;
			
			currentBitmap = ((BitmapDrawable)m_animationDrawable.getFrame(0)).getBitmap();
			m_currentFrameTime = m_animationDrawable.getDuration(0);
		}
		
		// A stopped animation keeps its clock at zero, so the lookup below falls back to frame 0.
		if(!m_isRunning) {
			m_currentTime = 0;
		}
		
		if(m_currentFrameElapsedTime > m_currentFrameTime) {
			long nextTimeMilestone = 0;
			
			for(int i = 0; i < m_animationDrawable.getNumberOfFrames(); ++i) {
				nextTimeMilestone += m_animationDrawable.getDuration(i);
				
				if(nextTimeMilestone > m_currentTime) {
					currentBitmap = ((BitmapDrawable)m_animationDrawable.getFrame(i)).getBitmap();
					m_currentFrameTime = m_animationDrawable.getDuration(i);
					// Time already spent in the found frame; for example, at time 250 with frames
					// of 100 each, frame 2 starts at 200, so this is 50.
					m_currentFrameElapsedTime = m_currentTime - (nextTimeMilestone - m_currentFrameTime);
					break;
				}
			}
		}
	}
}
