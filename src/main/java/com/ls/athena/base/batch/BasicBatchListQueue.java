/*
 * Buffers objects in one unbounded FIFO queue per inline key, creating each queue lazily so
 * concurrent puts for a new key share the same queue. Each put passes the queue's new size to the
 * inherited wake. Dispose drains every queue and hands each non-empty batch to the subclass's
 * doDispose. While one dispose is running, other calls return at once without flushing.
 */
package com.ls.athena.base.batch;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 批量操作队列，存储为列表类型队列
 * 
 *
 */
public abstract class BasicBatchListQueue extends BasicBatchQueue {

	/**
	 * 构造函数
	 * @param listeners 监听器，可以监听时间、消息个数到等。
	 */
	public BasicBatchListQueue(BatchListener[] listeners) {
		super(listeners);
		
		map = new ConcurrentHashMap<String, BlockingQueue<Object>>();
	}
	/**
	 * 每种类型的队列
	 */
	private Map<String, BlockingQueue<Object>> map;
	
	@Override
	public final int put(String inlineKey, String objectKey, Object obj) throws Exception {

		BlockingQueue<Object> queue = map.get(inlineKey);
		if(queue == null) {
			synchronized(map) {
				// Re-read under the lock so that a queue another thread created after the first
				// check is reused, not replaced.
				queue = map.get(inlineKey);
				if(queue == null) {
					queue = new LinkedBlockingQueue<Object>();
					map.put(inlineKey, queue);
				}
			}
		}
        queue.add(obj);
		int size = queue.size();
		wake(size);
		
		return size;
	}
	
	private boolean isDisposing = false;//是否销毁中
	private Object disposeLock = new Object();//销毁锁
	
	@Override
	public final void dispose() throws Exception {
		
		if(isDisposing) {
			return;
		}
		synchronized(disposeLock) {
			if(isDisposing) {
				return;
			}
			isDisposing = true;
		}
		
		try {
			for(Map.Entry<String, BlockingQueue<Object>> e:map.entrySet()) {
				BlockingQueue<Object> queue = e.getValue();
				List<Object> list = new ArrayList<Object>(queue.size());
				// drainTo removes the items it moves, so objects added after this call wait for
				// the next dispose.
				int count = queue.drainTo(list);
				if(count > 0) {
					doDispose(e.getKey(), list);
				}
			}
		} catch (Exception e) {
			throw e;
		} finally {
			// Cleared even when doDispose throws, so later dispose calls are not blocked forever.
			isDisposing = false;
		}
	}
	
	/**
	 * 释放的实际操作
	 * @param inlineKey 类型主键
	 * @param objs 队列中的对象
	 * @throws Exception 异常
	 */
	protected abstract void doDispose(String inlineKey, List<Object> objs)  throws Exception;

}
