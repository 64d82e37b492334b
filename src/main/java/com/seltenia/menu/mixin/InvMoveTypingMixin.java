/*
 * Short-circuits InvMove's movement check so that it reports no movement in any screen that Typing
 * reports as being typed in.
 */
package com.seltenia.menu.mixin;

import com.seltenia.menu.Typing;

import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** While we are typing in a screen, InvMove must not allow movement. Declared Pseudo so it only
 *  applies when InvMove is actually loaded. */
@Pseudo
@Mixin(targets = "me.pieking1215.invmove.InvMove", remap = false)
public abstract class InvMoveTypingMixin {

    /**
     * A HEAD injection marked cancellable lets setReturnValue end the method before InvMove's own
     * logic runs.
     */
    @Inject(method = "allowMovementInScreen", at = @At("HEAD"), cancellable = true)
    private void seltenia$noMovementWhileTyping(Screen current, CallbackInfoReturnable<Boolean> cir) {
        // A null screen falls through to InvMove; otherwise returning false stops InvMove's check
        // from running.
        if (current != null && Typing.inScreen(current)) cir.setReturnValue(false);
    }
}
