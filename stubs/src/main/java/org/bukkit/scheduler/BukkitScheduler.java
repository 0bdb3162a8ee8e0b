// Stand-in for the server's API (see README): tasks run by the server's ticks, 20 a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private record Task(long due, Runnable task) {
	}

	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.add(new Task(currentTick + delay, task));
		return tasks.size();
	}

	/** Runs n ticks, each running the tasks that fall due in it. */
	public void tick(int n) {
		for (int i = 0; i < n; i++) {
			currentTick++;
			List<Task> due = new ArrayList<>();
			tasks.removeIf(task -> task.due <= currentTick && due.add(task));
			due.forEach(task -> task.task.run());
		}
	}
}
