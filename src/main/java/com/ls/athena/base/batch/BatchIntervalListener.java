/*
 * Flushes through a manager on a java.util.Timer: start schedules a single task that calls the
 * manager's dispose every period milliseconds, first after one period, and stop cancels the timer.
 * Size reports are ignored.
 */
package com.ls.athena.base.batch;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时监听器
 * 
 *
 */
public class BatchIntervalListener implements BatchListener {
	
	/**
	 * 定时任务
	 *
	 */
	class BatchTimeTask extends TimerTask {
		
		/**
		 * 动作管理器
		 */
		private BasicBatchQueueManager manager;
		
		/**
		 * 构造函数
		 * @param manager 动作管理器
		 */
		public BatchTimeTask(BasicBatchQueueManager manager) {
			this.manager = manager;
		}

		@Override
		public void run() {
			try {
				manager.dispose();
			} catch (Exception e) {
				// Catching here keeps an exception from ending the timer thread and cancelling
				// later runs.
				e.printStackTrace();
			}
			
		}
	}
	
	/**
	 * 定时任务对象
	 */
	private TimerTask task;
	/**
	 * 定时器
	 */
	private Timer timer;
	/**
	 * 定时间隔时长，单位毫秒
	 */
	private long period;
	
	/**
	 * 构造函数
	 * @param manager  动作管理器
	 * @param period 间隔时间，单位毫秒
	 */
	public BatchIntervalListener(BasicBatchQueueManager manager, long period) {
		timer = new Timer();
		task = new BatchTimeTask(manager);
		this.period = period;
	}

	@Override
	public void start() {
		// A cancelled timer or an already scheduled task cannot be scheduled again, so start after
		// stop, or start twice, throws IllegalStateException.
		timer.schedule(task, period, period);
	}

	@Override
	public void stop() {
		timer.cancel();
	}

	@Override
	public void wake(BasicBatchQueue queue, int size) throws Exception {
	}
}
