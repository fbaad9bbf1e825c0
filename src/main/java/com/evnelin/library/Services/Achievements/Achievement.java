/*
 * Defines achievements whose progress is read from a SaveData under the given key when constructed
 * and written back through it on every change. There are three kinds: a one-shot flag, a running
 * total that counts up to a target, and a best result compared against a target in either
 * direction. The value-based kinds share the ValueBasedAchievement interface. Their markResult
 * returns true only on the call that first moves the achievement from incomplete to complete, so
 * callers can react exactly once.
 */
package com.evnelin.library.Services.Achievements;

import com.evnelin.library.Save.SaveData;

/**
 *  A base class for achievement types, and inbuilt types - one-time,
 *  target-reacher and incremental.
 */

public abstract class Achievement {
    /**
     * A one-shot achievement stored as a Boolean that defaults to false.
     */
    public static class BinaryAchievement extends Achievement {
        protected SaveData<Boolean> save;
        protected boolean isCompleted;

        public BinaryAchievement(String name, String key, String description) {
            super(name, description);
            save = new SaveData<Boolean>(key, false);
            isCompleted = save.getValue();
        }

        @Override
        public boolean isCompleted() {
            return this.isCompleted;
        }

        /**
         * Returns true only when this call completes it; later calls change nothing and return
         * false.
         */
        public boolean markAsDone(boolean verbose) {
            if(!this.isCompleted) {
                this.isCompleted = true;
                save.setValue(true);
                return true;
            }

            return false;
        }
    }

    /**
     * Accumulates positive results into a running total that is stored under the key, starting
     * from 0.
     */
    public static class IncrementalAchievement extends Achievement implements ValueBasedAchievement {
        protected SaveData<Float> save;
        protected float current;
        protected float target;

        public IncrementalAchievement(String name, String key, String description, float target) {
            super(name, description);

            this.save = new SaveData<Float>(key, 0f);
            this.current = save.getValue();

            this.target = target;
        }

        @Override
        public float getCurrentOrDefault() {
            return this.current;
        }

        /**
         * Floors the ratio, so current 7 and target 20 give 35; the result keeps rising past 100
         * because current is never capped.
         */
        public int getIntegerPercentDone() { return (int) Math.floor(100f * this.current / this.target); }

        /**
         * Gives a fraction rather than a percentage, so 7 of 20 gives 0.35.
         */
        public float getPercentDone()  {return current / target;}

        @Override
        public float getTarget() { return this.target; }

        @Override
        public boolean hasRecordedData()  {return getCurrentOrDefault() > 0;}

        @Override
        public boolean isCompleted() {
            return this.target <= this.current;
        }

        @Override
        public boolean lowerIsBetter() {
            return false;
        }

        @Override
        public boolean isImprovement(float val) {
            // Every positive amount adds to the total, so it counts as an improvement.
            return val > 0f;
        }

        @Override
        public boolean markResult(float val) {
            // Zero or negative amounts are ignored and return false. For example, with current 8,
            // target 10 and val 3, current becomes 11 and the call returns true; the next positive
            // call returns false.
            if(val > 0f) {
                boolean wasCompleted = isCompleted();

                this.current += val;
                this.save.setValue(this.current);

                if(!wasCompleted && isCompleted()) return true;
            }

            return false;
        }
    }

    /**
     * Keeps the single best result. The stored default of -1, or any negative best, means no
     * result has been recorded yet.
     */
    public static class TargetValueAchievement extends Achievement implements ValueBasedAchievement {
        protected SaveData<Float> save;
        protected float best;
        protected boolean lowerIsBetter;
        protected float target;

        public TargetValueAchievement(String name, String key, String description, float target) {
            this(name, key, description, target, false);
        }

        public TargetValueAchievement(String name, String key, String description, float target, boolean lowerIsBetter) {
            super(name, description);

            this.save = new SaveData<Float>(key, -1f);
            this.best = save.getValue();

            this.lowerIsBetter = lowerIsBetter;
            this.target = target;
        }

        /**
         * With no data, a lower-is-better achievement throws because there is no meaningful
         * default; a higher-is-better one reports 0.
         */
        @Override
        public float getCurrentOrDefault() {
            if(this.best < 0) {
                if(this.lowerIsBetter) throw new RuntimeException(getName() + " has no recorded data!");
                else return 0f;
            }

            return this.best;
        }

        @Override
        public float getTarget() { return this.target; }

        @Override
        public boolean hasRecordedData()  {return this.best >= 0f;}

        @Override
        public boolean isCompleted() {
            if(this.best < 0f) return false;

            // Both comparisons include the target itself, so a best equal to the target counts as
            // complete.
            return this.lowerIsBetter ? this.target >= this.best : this.target <= this.best;
        }

        @Override
        public boolean lowerIsBetter() {
            return this.lowerIsBetter;
        }

        @Override
        public boolean isImprovement(float val) {
            // Ties count as improvements, so markResult re-saves an equal value.
            return this.lowerIsBetter ? val <= this.best : this.best <= val;
        }

        @Override
        public boolean markResult(float val) {
            // The first recorded value is always accepted. For example, with lowerIsBetter, target
            // 60, best 75 and val 58, best becomes 58 and the call returns true.
            if(this.best < 0f || isImprovement(val)) {
                boolean wasCompleted = isCompleted();

                this.best = val;
                this.save.setValue(this.best);

                if(!wasCompleted && isCompleted()) return true;
            }

            return false;
        }
    }

    /**
     * Nothing here assigns it, so it stays false unless a subclass or same-package code sets it.
     */
    protected boolean secret;

    protected String name;
    protected String description;
    protected boolean partOfSequence;

    public Achievement(String name, String desc) {
        this.name = name;
        this.description = desc;
        this.partOfSequence = false;
    }

    public abstract boolean isCompleted();

    public String getDescription() { return this.description; }
    public String getName() { return this.name; }
    public boolean isPartOfSequence() { return this.partOfSequence; }
    public boolean isSecret() { return this.secret; }

    public void setPartOfSequence(boolean tf) { this.partOfSequence = tf; }

    /**
     * Shared contract for the kinds that track a numeric value against a target.
     */
    public interface ValueBasedAchievement {
        float getCurrentOrDefault();

        boolean hasRecordedData();
        float getTarget();

        boolean lowerIsBetter();
        boolean isImprovement(float val);
        boolean markResult(float val);
    }
}
