/*
 * Registers with JEI through the annotation and keeps the runtime JEI hands over in a volatile
 * static field, cleared when JEI withdraws it. focused reads that field once into a local before
 * using it and reports false while no runtime is present.
 */
package com.seltenia.menu;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.resources.ResourceLocation;

/**
 * Плагин JEI: сообщает, держит ли поле поиска JEI фокус клавиатуры.
 */
@JeiPlugin
public final class JeiSearchFocus implements IModPlugin {
	private static volatile IJeiRuntime runtime;

	@Override
	public ResourceLocation getPluginUid() {
		return ResourceLocation.fromNamespaceAndPath(SelteNiaMenu.MOD_ID, "search_focus");
	}

	@Override
	public void onRuntimeAvailable(IJeiRuntime jei) {
		runtime = jei;
	}

	@Override
	public void onRuntimeUnavailable() {
		runtime = null;
	}

	static boolean focused() {
		IJeiRuntime current = runtime;
		return current != null && current.getIngredientListOverlay().hasKeyboardFocus();
	}
}
