/*
 * Client-only entry point; its constructor calls FirstRun.apply, runs Migrations.run and then
 * registers Evacuation on the mod bus, in that order.
 */
package com.seltenia.menu;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(value = SelteNiaMenu.MOD_ID, dist = Dist.CLIENT)
public final class SelteNiaMenu {
    public static final String MOD_ID = "seltenia_menu";

    public SelteNiaMenu(IEventBus modBus) {
        FirstRun.apply();
        Migrations.run();
        Evacuation.register(modBus);
    }
}
