/* Stand-in for the game's pack repository: the ids of the selected packs. */
package net.minecraft.server.packs.repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PackRepository {
    private final List<String> selected;

    public PackRepository(Collection<String> selected) {
        this.selected = new ArrayList<>(selected);
    }

    public List<String> getSelectedIds() {
        return List.copyOf(selected);
    }

    public void setSelected(Collection<String> ids) {
        selected.clear();
        selected.addAll(ids);
    }
}
