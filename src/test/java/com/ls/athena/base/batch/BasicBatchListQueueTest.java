/*
 * Checks when the list queue releases objects, using a subclass that records each released batch
 * as "type list" in a thread-safe list, throws for type bad, and puts a new type during release.
 */
package com.ls.athena.base.batch;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

/**
 * 批量列表队列测试
 *
 */
public class BasicBatchListQueueTest {

	/**
	 * 释放出的各行：类型 对象列表
	 */
	private List<String> out = new CopyOnWriteArrayList<String>();

	/**
	 * 新建队列，类型 bad 释放时抛出异常，对象 late 释放时再放入新类型 late
	 * @param listeners 监听器
	 * @return 队列
	 */
	private BasicBatchListQueue queue(BatchListener... listeners) {
		return new BasicBatchListQueue(listeners) {
			@Override
			protected void doDispose(String inlineKey, List<Object> objs) throws Exception {
				if("bad".equals(inlineKey)) {
					throw new Exception("bad");
				}
				out.add(inlineKey + " " + objs);
				if(objs.contains("late")) {
					// Putting from inside a release lets the first test check that objects added
					// mid-dispose are still released.
					put("late", null, 0);
				}
			}
		};
	}

	@Test
	public void countFlushesEveryTypeAsOneList() throws Exception {
		BasicBatchListQueue queue = queue(new BatchCountListener(2));
		queue.put("a", null, 1);
		queue.put("b", null, 2);
		assertTrue(out.isEmpty());
		queue.put("b", null, 3);
		// Only b reached size 2, yet a's single object is released too.
		assertEquals(Arrays.asList("a [1]", "b [2, 3]"), out);
		queue.put("a", null, "late");
		queue.put("b", null, 4);
		queue.put("b", null, 5);
		// The test expects late [0] last: it is put during a's release and is released before put
		// returns.
		assertEquals(Arrays.asList("a [1]", "b [2, 3]", "a [late]", "b [4, 5]", "late [0]"), out);
	}

	@Test
	public void zeroCountNeverFlushesAndFailedDisposeCanRetry() throws Exception {
		BasicBatchListQueue queue = queue(new BatchCountListener(0));
		queue.put("bad", null, 1);
		queue.put("bad", null, 2);
		try {
			queue.dispose();
			fail();
		} catch(Exception e) {
			assertEquals("bad", e.getMessage());
		}
		queue.put("a", null, 3);
		queue.dispose();
		// Only a [3] appears, so the test expects bad's objects to have left the queue even though
		// their release threw.
		assertEquals(Arrays.asList("a [3]"), out);
	}

	@Test
	public void intervalFlushesThroughManager() throws Exception {
		BasicBatchQueueManager manager = new BasicBatchQueueManager();
		BasicBatchListQueue queue = queue(new BatchIntervalListener(manager, 20));
		manager.add(queue);
		queue.start();
		queue.put("a", null, 1);
		// Polls at most 100 times 20 ms, about 2 s, for the timer's release.
		for(int i = 0; i < 100 && out.isEmpty(); i++) {
			Thread.sleep(20);
		}
		queue.stop();
		assertEquals(Arrays.asList("a [1]"), out);
	}
}
