package com.ls.athena.base.batch;

/**
 * 批量队列监听器
 * 
 *
 */
public interface BatchListener {

	/**
	 * 启动监听
	 */
	void start();

	/**
	 * 停止监听
	 */
	void stop();

	/**
	 * 队列放入对象后唤醒
	 * @param queue 队列
	 * @param size 该类型队列的大小
	 * @throws Exception 异常
	 */
	void wake(BasicBatchQueue queue, int size) throws Exception;
}
