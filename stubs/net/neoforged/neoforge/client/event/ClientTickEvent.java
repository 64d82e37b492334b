/* Stand-in for NeoForge's client tick event; Minecraft.runTick posts Post at the end of a tick. */
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientTickEvent extends Event {
    public static class Post extends ClientTickEvent {
    }
}
