package com.ls.athena.base.batch;

/**
 * 批量操作队列
 * 
 *
 */
public abstract class BasicBatchQueue {

	/**
	 * 监听器
	 */
	private BatchListener[] listeners;

	/**
	 * 构造函数
	 * @param listeners 监听器，可以监听时间、消息个数到等。
	 */
	public BasicBatchQueue(BatchListener[] listeners) {
		// The array is stored as given, so a null array makes start, stop and wake throw.
		this.listeners = listeners;
	}

	/**
	 * 放入对象
	 * @param inlineKey 类型主键
	 * @param objectKey 对象主键
	 * @param obj 对象
	 * @return 该类型队列的大小
	 * @throws Exception 异常
	 */
	public abstract int put(String inlineKey, String objectKey, Object obj) throws Exception;

	/**
	 * 释放队列中的对象
	 * @throws Exception 异常
	 */
	public abstract void dispose() throws Exception;

	/**
	 * 唤醒各监听器
	 * @param size 该类型队列的大小
	 * @throws Exception 异常
	 */
	protected void wake(int size) throws Exception {
		for(BatchListener listener:listeners) {
			// If one listener throws, the listeners after it are not woken for this put.
			listener.wake(this, size);
		}
	}

	/**
	 * 启动各监听器
	 */
	public void start() {
		for(BatchListener listener:listeners) {
			listener.start();
		}
	}

	/**
	 * 停止各监听器
	 */
	public void stop() {
		for(BatchListener listener:listeners) {
			listener.stop();
		}
	}
}
