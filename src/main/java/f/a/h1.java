/*
 * A dispatcher type whose toString shows Dispatchers.Main or Dispatchers.Main.immediate when it is
 * one of those. Any other instance shows its class name and hex address.
 */
package f.a;

import project.support.merged.Helpers;

public abstract class h1 extends z {
    public final String W() {
        z defaultDispatcher = j0.a;
        h1 mainDispatcher = f.a.a.o.b_3;
        if (this == mainDispatcher) {
            return "Dispatchers.Main";
        }
        h1 immediate = null;
        try {
            immediate = mainDispatcher.V();
        } catch (UnsupportedOperationException ignored) {}
        if (this == immediate) {
            return "Dispatchers.Main.immediate";
        }
        return null;
    }

    @Override
    public String toString() {
        String name = W();
        return name == null ? getClass().getSimpleName() + "@" + Helpers.hexAddress(this) : name;
    }

    public abstract h1 V();
}
