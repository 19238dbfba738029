// Stand-in for Kawa's kawa.lib.lists: pairs and the list procedures.
package kawa.lib;

import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;

public class lists {
    public static final Procedure car = nth("car", 0);
    public static final Procedure cadr = nth("cadr", 1);
    public static final Procedure caddr = nth("caddr", 2);
    public static final Procedure cadddr = nth("cadddr", 3);
    public static final Procedure cdr = new Procedure("cdr") {
        @Override
        public Object applyN(Object[] args) {
            return ((Pair) args[0]).getCdr();
        }
    };

    /** The procedure that takes the car after the given number of cdrs. */
    private static Procedure nth(String name, int cdrs) {
        return new Procedure(name) {
            @Override
            public Object applyN(Object[] args) {
                Object list = args[0];
                for (int i = 0; i < cdrs; i++) {
                    list = ((Pair) list).getCdr();
                }
                return ((Pair) list).getCar();
            }
        };
    }

    public static Pair cons(Object car, Object cdr) {
        return new Pair(car, cdr);
    }

    /** A new list of the elements in reverse order. */
    public static LList reverse(LList list) {
        LList reversed = LList.Empty;
        for (Object rest = list; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
            reversed = new Pair(((Pair) rest).getCar(), reversed);
        }
        return reversed;
    }
}
