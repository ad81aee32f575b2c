/*
 * Reads "type object" lines from standard input into a list queue and prints each type's batch,
 * released either by the count listener at 3 objects or every 1000 ms by the interval listener
 * through the manager.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

import com.ls.athena.base.batch.*;

/**
 * 示例：从标准输入读“类型 对象”行放入队列，满 3 个或每秒释放并打印
 *
 */
public class BatchExample {

	/**
	 * 入口
	 * @param args 不用
	 * @throws Exception 异常
	 */
	public static void main(String[] args) throws Exception {
		BasicBatchQueueManager manager = new BasicBatchQueueManager();
		BasicBatchListQueue queue = new BasicBatchListQueue(new BatchListener[] {
				new BatchCountListener(3), new BatchIntervalListener(manager, 1000)}) {
			@Override
			protected void doDispose(String inlineKey, List<Object> objs) {
				System.out.println(inlineKey + " " + objs);
			}
		};
		manager.add(queue);
		queue.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while((line = in.readLine()) != null) {
			// The limit 2 keeps spaces inside the object: "a x y" gives type "a" and object "x y".
			String[] kv = line.trim().split("\\s+", 2);
			if(kv.length < 2) {
				System.out.println("请输入：类型 对象");
				continue;
			}
			queue.put(kv[0], null, kv[1]);
		}
		queue.stop();
		manager.dispose();
	}
}
