/* Stand-in for the client-side player. */
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;

public class AbstractClientPlayer extends Player {
}
