package text;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringJoinersTest {
    @Test
    public void joinsWithPrefixAndSuffix() {
        assertEquals("[a, b]", StringJoiners.newJoiner(", ", "[", "]").add("a").add("b").toString());
    }
}
