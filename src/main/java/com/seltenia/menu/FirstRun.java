/*
 * Performs a one-time setup of client options, guarded by a marker file under the game directory.
 * An existing marker ends apply at once. An existing options.txt only records a note. Otherwise
 * applyDefaults optionally seeds options.txt from the config copy, overrides several settings and
 * saves. The marker is written after either outcome. It is not written when applyDefaults returns
 * null or when the attempt throws, so a later call tries again.
 */
package com.seltenia.menu;

import com.mojang.logging.LogUtils;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Instant;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.tutorial.TutorialSteps;
import net.neoforged.fml.loading.FMLPaths;

import org.slf4j.Logger;

/**
 * Настройки первого запуска: русский язык, без вступления и обучения,
 * при наличии — настройки по умолчанию из config/seltenia/options-default.txt.
 * Выполняется один раз, после чего пишется файл-отметка.
 */
final class FirstRun {
	private static final Logger LOGGER = LogUtils.getLogger();

	// Имя файла-отметки в папке seltenia.
	private static final String MARKER = "first-run-defaults-v1";

	private FirstRun() {
	}

	/** Ничего не делает, если отметка уже есть; настройки трогает только без options.txt. */
	static void apply() {
		Path gameDir = FMLPaths.GAMEDIR.get();
		Path marker = gameDir.resolve("seltenia").resolve(MARKER);
		if (Files.exists(marker)) {
			return;
		}

		String applied;
		try {
			// Checked before anything is changed, so an existing options file is never overwritten
			// by this code.
			if (Files.exists(gameDir.resolve("options.txt"))) {
				applied = "options.txt уже был, настройки не тронуты";
			} else {
				applied = applyDefaults(gameDir);
				if (applied == null) {
					return; // клиент ещё не готов — отметку не пишем
				}
			}
		} catch (Throwable t) {
			LOGGER.warn("[SelteNia Menu] {} не выполнен", MARKER, t);
			return;
		}

		try {
			Files.createDirectories(marker.getParent());
			Files.writeString(marker, Instant.now() + " " + applied + "\n", StandardCharsets.UTF_8);
		} catch (Exception e) {
			LOGGER.warn("[SelteNia Menu] отметку {} записать не удалось", MARKER, e);
		}
		LOGGER.info("[SelteNia Menu] {}: {}", MARKER, applied);
	}

	/** Применяет и сохраняет настройки; null, если Minecraft или его настройки ещё не созданы. */
	private static String applyDefaults(Path gameDir) throws Exception {
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft == null || minecraft.options == null) {
			return null;
		}
		Options options = minecraft.options;

		Path defaults = gameDir.resolve("config").resolve("seltenia").resolve("options-default.txt");
		boolean seeded = Files.isRegularFile(defaults);
		if (seeded) {
			// Копируем файл по умолчанию и перечитываем его в память.
			Files.copy(defaults, gameDir.resolve("options.txt"), StandardCopyOption.REPLACE_EXISTING);
			// load replaces the in-memory options with the copied file, so the overrides below are
			// applied on top of it.
			options.load();
		}

		options.languageCode = "ru_ru";
		options.onboardAccessibility = false;
		options.skipMultiplayerWarning = true;
		options.joinedFirstServer = true;
		options.tutorialStep = TutorialSteps.NONE;
		try {
			// A failure here is swallowed, so the remaining overrides and the save still happen.
			options.realmsNotifications().set(false);
		} catch (Throwable ignored) {
			// Не удалось — остаётся как было.
		}
		// Язык переключаем сразу, не дожидаясь перезапуска.
		if (minecraft.getLanguageManager() != null) {
			minecraft.getLanguageManager().setSelected("ru_ru");
		}
		if (minecraft.getTutorial() != null) {
			minecraft.getTutorial().setStep(TutorialSteps.NONE);
		}

		// Writes the seeded values together with these overrides back to options.txt. From then on
		// apply takes the options.txt-exists branch.
		options.save();
		return seeded
				? "первый запуск: настройки сервера по умолчанию, русский язык, без вступления"
				: "первый запуск: русский язык, без вступления и обучающих подсказок";
	}
}
