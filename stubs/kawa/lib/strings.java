// Stand-in for Kawa's kawa.lib.strings: string-append, as a method and as the module's procedure.
package kawa.lib;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.FString;

public class strings extends ModuleBody {
    /** Takes any number of strings: max -1, min 0. */
    public static final ModuleMethod string$Mnappend = new ModuleMethod(new strings(), 1, "string-append", -4096);

    public static FString stringAppend(Object... parts) {
        StringBuilder appended = new StringBuilder();
        for (Object part : parts) {
            appended.append((CharSequence) part);
        }
        return new FString(appended.toString());
    }

    @Override
    public Object applyN(ModuleMethod proc, Object[] args) {
        return stringAppend(args);
    }
}
