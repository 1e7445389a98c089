package android.util;

/**
 * Stand-in for android.util.FloatMath, which Android removed in API 23 and android-all no longer
 * holds. Each method does its maths with java.lang.Math in double and casts the result to float.
 */
public class FloatMath {

	private FloatMath() {
	}

	public static float sqrt(float value) {
		return (float) Math.sqrt(value);
	}

	public static float sin(float angle) {
		return (float) Math.sin(angle);
	}

	public static float cos(float angle) {
		return (float) Math.cos(angle);
	}
}
