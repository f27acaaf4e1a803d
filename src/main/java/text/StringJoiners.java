/*
 * Builds a new StringJoiner from the given delimiter, prefix and suffix on each call.
 */
package text;

import java.util.StringJoiner;

public abstract class StringJoiners {
    /**
     * With nothing added, the joiner's toString gives just the prefix followed by the suffix.
     */
    public static StringJoiner newJoiner(CharSequence delimiter, CharSequence prefix, CharSequence suffix) {
        return new StringJoiner(delimiter, prefix, suffix);
    }
}
