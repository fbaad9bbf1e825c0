package games.connect;

// Runs the scheduled flush of a BatchCounter.
final class DelayedReset implements Runnable{
	final BatchCounter counter;

	@Override
	public final void run() {
		// Clears flushScheduled and flushes while holding the counter's lock.
		BatchCounter.runFlush(counter);

	}
	DelayedReset(BatchCounter counter) {
		this.counter = counter;
	}

	

}
