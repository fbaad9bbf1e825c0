package com.evnelin.library.GUI;

public class SizeConstraints {
	/**
	 * Null means that this bound is not set.
	 */
	public Float minSize;
	public Float maxSize;
	public Float prefSize;
	public boolean absolute = true; // if false, the value is a ratio of the parent value
	public boolean inverse = false; // if true, the value is subtracted from the parent value

	public SizeConstraints (Float minSize, Float maxSize, Float prefSize, boolean absolute, boolean inverse) {
		this.minSize = minSize;
		this.maxSize = maxSize;
		this.prefSize = prefSize;
		this.absolute = absolute;
		this.inverse = inverse;
	}

	public SizeConstraints () {
	}

	/**
	 * The ratio is applied before the inversion. With absolute false, inverse true, value 0.25 and
	 * parent 200, the result is 200 - 50 = 150.
	 */
	public float getAbsoluteValue (float value, float parentValue) {
		if (!absolute) {
			value *= parentValue;
		}
		if (inverse) {
			value = parentValue - value;
		}
		return value;
	}
}
