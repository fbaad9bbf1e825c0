package com.evnelin.library.Services.Leaderboards;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.NavigableSet;
import java.util.TreeSet;

/**
 * Entries are kept in a sorted set, best first, so last() is always the worst entry and iteration
 * order is the rank order.
 */
public class LocalLeaderboard<Type extends Comparable & Serializable> {
	public final String id;
	public final String displayName;
	public final boolean lowerIsBetter;
	public int maxPlayerEntries;
	public int maxTotalEntires;
	/**
	 * Ordered by LeaderboardEntry.compareTo: value first (direction set by lowerIsBetter), then
	 * the earlier timestamp wins a tie, then the name tells players apart.
	 */
	protected NavigableSet<LeaderboardEntry> entries;


	public LocalLeaderboard(String id, String displayName, boolean lowerIsBetter) {
		this.id = id;
		this.displayName = displayName;
		this.lowerIsBetter = lowerIsBetter;

		this.entries = new TreeSet<LeaderboardEntry>();
	}


	public void debugPrint() {
		System.out.println("LEADERBOARD: " + this.displayName);

		for (LeaderboardEntry e : this.entries) {
			System.out.println(e.name + "\t" + this.format(e.value));
		}
	}


	public String format(final Type value){
		return value.toString();
	}


	@SuppressWarnings("unchecked")
	protected List<LeaderboardEntry> getPlayerScores(String playerName) {
		List<LeaderboardEntry> scores = new ArrayList<>();

		for (LeaderboardEntry e : this.entries) {
			if (!e.name.equals(playerName)) {
				continue;
			}

			scores.add(e);

			if (this.maxPlayerEntries > 0 && scores.size() >= this.maxPlayerEntries) {
				break;
			}
		}

		return scores;
	}


	public boolean isFull() {
		// With maxTotalEntires left at zero, any non-empty board counts as full.
		return this.entries.size() >= this.maxTotalEntires;
	}


	/**
	 * Returns the zero-based rank of the new entry, or null when it was not kept.
	 */
	public Integer submitScore(final String playerName, Type value) {
		final LeaderboardEntry playerEntry = new LeaderboardEntry(playerName, value);

		// Empty board, add entry directly
		if (this.entries.isEmpty()) {
			this.entries.add(playerEntry);
			return 0;
		}

		// Check for potential shortcut
		if (this.isFull() && this.entries.last().isBetterThan(playerEntry)) {
			return null;
		}

		// Check if player has reached max allowed entries
		if ( this.maxPlayerEntries <= 0 ) {

			if ( this.isFull() ) {
				this.entries.remove(this.entries.last());
			}

			this.entries.add(playerEntry);

		} else {

			List<LeaderboardEntry> scores = this.getPlayerScores(playerName);

			// At the per-player limit the new score only replaces that player's own worst score,
			// so the total size is unchanged.
			if ( scores.size() >= this.maxPlayerEntries ) {

				// Check if new entry is better than worst previous score
				if (scores.get(scores.size() - 1).isBetterThan(playerEntry)) {
					return null;
				}

				// Remove worst previous score
				this.entries.remove(scores.get(scores.size() - 1));

				// Add new one
				this.entries.add(playerEntry);

			} else {

				if (this.isFull()) {
					this.entries.remove(this.entries.last());
				}
				this.entries.add(playerEntry);

			}

		}

		// Identity comparison finds this exact entry even when another entry holds an equal value.
		int position = 0;
		for (LeaderboardEntry e : this.entries) {
			if (e == playerEntry) {
				return position;
			}

			position++;
		}

		return null;
	}


	public class LeaderboardEntry implements Comparable<LeaderboardEntry>, Serializable {
		public String name;
		public Type value;
		public long timestamp;


		public LeaderboardEntry(String name, Type value) {
			this(name, value, System.currentTimeMillis());
		}


		public boolean isBetterThan(final LeaderboardEntry other) {
			return this.compareTo(other) < 0;
		}


		public LeaderboardEntry(String name, Type value, long timestamp) {
			this.name = name;
			this.value = value;
			this.timestamp = timestamp;
		}


		@Override
		public int compareTo(final LeaderboardEntry other) {
			// Entries with the same value and timestamp are told apart by name, so the set keeps
			// each player's.
			int valCompare = this.value.compareTo(other.value);

			if (valCompare == 0) {
				int timeCompare = Long.compare(this.timestamp, other.timestamp);
				return timeCompare != 0 ? timeCompare : this.name.compareTo(other.name);
			} else {
				return lowerIsBetter ? valCompare : (-valCompare);
			}
		}


	}

}
