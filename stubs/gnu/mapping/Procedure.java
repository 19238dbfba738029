// Stand-in for Kawa's gnu.mapping.Procedure: a named callable, whose fixed-arity calls go to applyN.
package gnu.mapping;

public abstract class Procedure {
    private final Object name;

    public Procedure(Object name) {
        this.name = name;
    }

    public String getName() {
        return name == null ? null : name.toString();
    }

    public abstract Object applyN(Object[] args) throws Throwable;

    public Object apply1(Object arg1) throws Throwable {
        return applyN(new Object[] {arg1});
    }

    public Object apply2(Object arg1, Object arg2) throws Throwable {
        return applyN(new Object[] {arg1, arg2});
    }

    public Object apply3(Object arg1, Object arg2, Object arg3) throws Throwable {
        return applyN(new Object[] {arg1, arg2, arg3});
    }

    @Override
    public String toString() {
        return "#<procedure " + getName() + ">";
    }
}
