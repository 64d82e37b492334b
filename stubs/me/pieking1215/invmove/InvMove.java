/*
 * Stand-in for InvMove's movement check: moving is allowed in any open screen. No Mixin runtime
 * runs here, so it extends the typing mixin and runs its HEAD injector first.
 */
package me.pieking1215.invmove;

import com.seltenia.menu.mixin.InvMoveTypingMixin;

import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import stubs.Mixins;

public class InvMove extends InvMoveTypingMixin {
    public boolean allowMovementInScreen(Screen screen) {
        CallbackInfoReturnable<Boolean> callback = new CallbackInfoReturnable<>("allowMovementInScreen", true);
        if (Mixins.inject(this, InvMoveTypingMixin.class, "seltenia$noMovementWhileTyping", callback, screen)) {
            return callback.getReturnValue();
        }
        return screen != null;
    }
}
