// Stand-in for NeoForge: a setup event, keeping the work queued for the game to run.
package net.neoforged.fml.event.lifecycle;

import java.util.*;

public abstract class ParallelDispatchEvent extends net.neoforged.bus.api.Event {
	public final List<Runnable> work = new ArrayList<>();

	/**
	 * Returns nothing here, while NeoForge returns a future.
	 */
	public void enqueueWork(Runnable runnable) { work.add(runnable); }
}
