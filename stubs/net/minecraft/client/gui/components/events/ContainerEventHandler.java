/* Stand-in for the game's GUI listener that holds children and a focused one. */
package net.minecraft.client.gui.components.events;

import java.util.List;

public interface ContainerEventHandler extends GuiEventListener {
    List<? extends GuiEventListener> children();

    GuiEventListener getFocused();
}
