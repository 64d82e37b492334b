/*
 * Hands the game's key presses and typed characters to ChatGate before the game sees them, and
 * drops those ChatGate swallows.
 */
package com.seltenia.menu.mixin;

import com.seltenia.menu.ChatGate;

import net.minecraft.client.KeyboardHandler;
import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Both hooks run at the head of their targets, so cancelling skips all of the game's own handling
 * for that event.
 */
@Mixin(KeyboardHandler.class)
public abstract class KeyboardHandlerMixin {
    /**
     * This is passed on so that ChatGate acts on the client this handler belongs to.
     */
    @Shadow @Final private Minecraft minecraft;

    @Inject(method = "keyPress", at = @At("HEAD"), cancellable = true)
    private void seltenia$gateKey(long window, int key, int scanCode, int action, int modifiers, CallbackInfo ci) {
        // Presses and releases both arrive here, and a true result from ChatGate drops the event.
        if (ChatGate.onKey(minecraft, window, key, scanCode, action)) ci.cancel();
    }

    @Inject(method = "charTyped", at = @At("HEAD"), cancellable = true)
    private void seltenia$gateChar(long window, int codePoint, int modifiers, CallbackInfo ci) {
        // Typed characters are gated the same way, by code point.
        if (ChatGate.onChar(minecraft, window, codePoint)) ci.cancel();
    }
}
