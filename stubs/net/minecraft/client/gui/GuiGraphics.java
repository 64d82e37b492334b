/* Stand-in for the game's drawing context (the renderer is not rebuilt): draws nothing. */
package net.minecraft.client.gui;

public class GuiGraphics {
}
