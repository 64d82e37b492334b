/*
 * Stand-in for the game's keyboard input. It extends the mixin class because no Mixin runtime
 * runs here: each handler first runs the mixin's HEAD injector, as the applied mixin would, and
 * returns early when that cancels. A press without a screen clicks the binding on that key; a
 * character goes to the open screen.
 */
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.seltenia.menu.mixin.KeyboardHandlerMixin;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import stubs.Mixins;

public class KeyboardHandler extends KeyboardHandlerMixin {
    private final Minecraft minecraft;

    public KeyboardHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
        Mixins.shadow(this, KeyboardHandlerMixin.class, "minecraft", minecraft);
    }

    public void keyPress(long window, int key, int scanCode, int action, int modifiers) {
        if (Mixins.inject(this, KeyboardHandlerMixin.class, "seltenia$gateKey", new CallbackInfo("keyPress", true),
                window, key, scanCode, action, modifiers)) {
            return;
        }
        if (window == minecraft.getWindow().getWindow() && minecraft.screen == null && action == GLFW.GLFW_PRESS) {
            KeyMapping.click(InputConstants.Type.KEYSYM.getOrCreate(key));
        }
    }

    public void charTyped(long window, int codePoint, int modifiers) {
        if (Mixins.inject(this, KeyboardHandlerMixin.class, "seltenia$gateChar", new CallbackInfo("charTyped", true),
                window, codePoint, modifiers)) {
            return;
        }
        if (window == minecraft.getWindow().getWindow() && minecraft.screen != null) {
            minecraft.screen.charTyped(codePoint);
        }
    }
}
