// Stand-in for Kawa's gnu.mapping.Values: empty is the result of a procedure that returns no values.
package gnu.mapping;

import gnu.lists.Consumer;

public final class Values {
    public static final Values empty = new Values();

    private Values() {
    }

    /** Writes value to out, unless it is no value at all. */
    public static void writeValues(Object value, Consumer out) {
        if (value != empty) {
            out.writeObject(value);
        }
    }
}
