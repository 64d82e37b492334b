/* Stand-in for the loader's mod list; the host says which mod ids are loaded. */
package net.neoforged.fml;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = new LinkedHashSet<>();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }

    public Set<String> ids() {
        return Set.copyOf(loaded);
    }

    /** Host side: the mods of this launch. */
    public void setLoaded(List<String> modIds) {
        loaded.clear();
        loaded.addAll(modIds);
    }
}
