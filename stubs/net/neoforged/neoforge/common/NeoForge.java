/*
 * Stand-in for NeoForge's game event bus. Not final: the host builds a fresh bus for each launch,
 * as a restarted game would have.
 */
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public final class NeoForge {
    public static IEventBus EVENT_BUS = BusBuilder.builder().build();

    private NeoForge() {
    }
}
