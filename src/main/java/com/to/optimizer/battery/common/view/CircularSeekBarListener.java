package com.to.optimizer.battery.common.view;

/**
 * 圆形进度条的监听接口。
 * 
 */
public interface CircularSeekBarListener {
	/**
	 * Notification that the progress level has changed.
	 * 
	 * @param seekBar
	 *            The CircularSeekBar whose progress has changed
	 * @param progress
	 *            The current progress level.
	 * @param fromUser
	 *            True if the progress change was initiated by the user.
	 */
	void onProgressChanged(CircularSeekBar seekBar, int progress, boolean fromUser);

	/**
	 * Notification that the user has started a touch gesture.
	 */
	void onStartTracking(CircularSeekBar seekBar);

	/**
	 * Notification that the user has finished a touch gesture.
	 */
	void onStopTracking(CircularSeekBar seekBar);
}
