/* Stand-in for Hardcore Revival's knockout screen, shown while the player waits to be revived. */
package net.blay09.mods.hardcorerevival.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class KnockoutScreen extends Screen {
    public KnockoutScreen() {
        super(Component.translatable("gui.hardcorerevival.knocked_out"));
    }
}
