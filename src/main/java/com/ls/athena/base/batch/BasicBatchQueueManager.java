package com.ls.athena.base.batch;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 动作管理器，释放其管理的各队列
 * 
 *
 */
public class BasicBatchQueueManager {

	/**
	 * 管理的队列
	 */
	private List<BasicBatchQueue> queues = new CopyOnWriteArrayList<BasicBatchQueue>();

	/**
	 * 加入管理的队列
	 * @param queue 队列
	 */
	public void add(BasicBatchQueue queue) {
		queues.add(queue);
	}

	/**
	 * 释放所管理的各队列
	 * @throws Exception 异常
	 */
	public void dispose() throws Exception {
		// An exception from one queue leaves the queues after it undisposed. Queues added during
		// this loop are not visited.
		for(BasicBatchQueue queue:queues) {
			queue.dispose();
		}
	}
}
