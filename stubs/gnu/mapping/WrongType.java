// Stand-in for Kawa's gnu.mapping.WrongType: an argument of the wrong type.
package gnu.mapping;

public class WrongType extends RuntimeException {
    public WrongType(Throwable cause, String procedureName, int argumentNumber, Object argument) {
        super("argument " + argumentNumber + " to '" + procedureName + "' has the wrong type ("
                + (argument == null ? "null" : argument.getClass().getName()) + ")", cause);
    }
}
