/*
 * Flushes a queue once a reported size reaches a positive threshold; start and stop do nothing.
 */
package com.ls.athena.base.batch;

/**
 * 队列个数监听器
 * 
 *
 */
public class BatchCountListener implements BatchListener {

	/**
	 * 队列触发消息个数，小于等于0，总是不会触发
	 */
	private int count;
	
	/**
	 * 构造函数。
	 * @param count 触发个数，大于0则生效。
	 */
	public BatchCountListener(int count) {
		this.count = count;
	}

	@Override
	public void start() {}

	@Override
	public void stop() {}

	
	@Override
	public void wake(BasicBatchQueue queue, int size) throws Exception {
		
		// With count 100, sizes 100 and above each trigger a dispose, and size 99 does not.
		if(count > 0 && size >= count) {
			queue.dispose();
		}
	}
}
