/* Stand-in for Bukkit's scheduler: tasks, async ones too, run on the server's ticks. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private static class Task {
        Runnable runnable;
        long next, period;
    }

    private final List<Task> tasks = new ArrayList<Task>();
    private long tick;

    public int scheduleAsyncDelayedTask(Plugin plugin, Runnable runnable, long delay) {
        return scheduleAsyncRepeatingTask(plugin, runnable, delay, 0);
    }

    /** A period of 0 runs the task once */
    public int scheduleAsyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task();
        task.runnable = runnable;
        task.next = tick + Math.max(delay, 1);
        task.period = period;
        tasks.add(task);
        return tasks.size();
    }

    /** One tick passes: the tasks that are due run */
    public void tick() {
        tick++;
        for (Task task : new ArrayList<Task>(tasks)) {
            if (task.next <= tick) {
                if (task.period > 0) task.next += task.period;
                else tasks.remove(task);
                try {
                    task.runnable.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
