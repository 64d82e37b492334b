/*
 * Rewrites difficulty subtitles and decides how they are displayed. subtitle turns a
 * difficulty.type.* translatable into a seltenia.dd.subtitle* translatable whose first argument is
 * a coloured seltenia.dd.level.N component. isDifficulty, level, lines and width recognise that
 * shape by its key prefix, and level reads N back from the argument's key. hidden combines N with
 * the title's key or text: levels below MIN_SHOWN show only for entries in LEVEL1_SHOWN, and biome
 * keys are hidden in the overworld. The set is filled once at class load and only read afterwards.
 */
package com.seltenia.menu;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.level.Level;

/**
 * Подзаголовок сложности: ключ difficulty.type.* превращается в наш
 * подзаголовок с цветной цифрой уровня, под заголовком он рисуется
 * строками вида и опасности.
 */
public final class DifficultyText {
	private static final String TYPE_PREFIX = "difficulty.type.";
	private static final String SUBTITLE = "seltenia.dd.subtitle";
	private static final String KIND_PREFIX = "seltenia.dd.kind.";
	private static final String DANGER = "seltenia.dd.danger";
	private static final String LEVEL_PREFIX = "seltenia.dd.level.";

	/** Последнее число в строке — уровень. */
	private static final Pattern LEVEL = Pattern.compile("(\\d+)\\D*$");

	/** Цвет цифры уровня 1..6. */
	private static final int[] COLORS =
			{0x55FF55, 0xFFFF55, 0xFF8C8C, 0xFF2020, 0xAA0000, 0xAA00AA};

	/** Уровни ниже этого показываются только для LEVEL1_SHOWN. */
	private static final int MIN_SHOWN = 2;

	/** Структуры, у которых уровень 1 всё же показывается: ключи перевода и имена. */
	private static final Set<String> LEVEL1_SHOWN = new HashSet<>();

	static {
		// Each entry adds two forms, so a title matches whether it carries a translation key or
		// plain text.
		for (String[] entry : new String[][] {
				{"nova_structures", "shrine_combat_tier_1"},
				{"nova_structures", "shrine_combat_tier_2"},
				{"nova_structures", "creeping_crypt"},
				{"nova_structures", "undead_crypt"},
				{"nova_structures", "illager_hideout"},
				{"nova_structures", "bunker"},
				{"nova_structures", "toxic_lair"},
				{"terralith", "underground/frosted_dungeon"}}) {
			LEVEL1_SHOWN.add("structure." + entry[0] + "." + entry[1]);
			// Имя из пути: слова с заглавной буквы через пробел.
			StringBuilder name = new StringBuilder();
			// Example: shrine_combat_tier_1 becomes "Shrine Combat Tier 1", and a '/' in the path
			// is treated like '_'.
			for (String part : entry[1].replace('/', '_').split("_")) {
				name.append(name.isEmpty() ? "" : " ").append(
						Character.toUpperCase(part.charAt(0)))
						.append(part.substring(1));
			}
			LEVEL1_SHOWN.add(name.toString());
		}
	}

	private DifficultyText() {
	}

	/** Строка собрана методом subtitle(). */
	public static boolean isDifficulty(Component component) {
		return component != null
				&& component.getContents() instanceof TranslatableContents translatable
				&& translatable.getKey().startsWith(SUBTITLE);
	}

	/** 0 — не строка сложности или уровень не разобран. */
	private static int level(Component component) {
		// Example: a first argument with key seltenia.dd.level.3 gives 3. A missing argument,
		// another key or a non-numeric tail gives 0.
		if (isDifficulty(component)
				&& component.getContents() instanceof TranslatableContents translatable
				&& translatable.getArgs().length != 0
				&& translatable.getArgs()[0] instanceof Component difficulty
				&& difficulty.getContents() instanceof TranslatableContents level
				&& level.getKey().startsWith(LEVEL_PREFIX)) {
			try {
				return Integer.parseInt(level.getKey().substring(LEVEL_PREFIX.length()));
			} catch (NumberFormatException ignored) {
				return 0;
			}
		}
		return 0;
	}

	/** true — заголовок с такой сложностью не показывать. */
	public static boolean hidden(Component subtitle, Component difficulty) {
		// Level 0 means the difficulty line is not ours, and such titles are never hidden by this
		// method.
		int level = level(difficulty);
		if (level == 0 || subtitle == null) {
			return false;
		}
		// A translatable title is looked up by its key, any other by its displayed text, matching
		// the two forms stored in LEVEL1_SHOWN.
		String key = subtitle.getContents() instanceof TranslatableContents contents
				? contents.getKey() : subtitle.getString();
		// Example: level 1 with key structure.nova_structures.bunker is shown, while level 1 with
		// any unlisted key is hidden.
		if (level < MIN_SHOWN && !LEVEL1_SHOWN.contains(key)) {
			return true;
		}
		// Биомы в обычном мире не показываем.
		ClientLevel world = Minecraft.getInstance().level;
		return key.startsWith("biome.")
				&& world != null && world.dimension() == Level.OVERWORLD;
	}

	/** Строки под заголовком; null, если это не строка сложности. */
	public static List<Component> lines(Component subtitle) {
		// Returns null unless the component has our subtitle key and a Component as its first
		// argument, the shape built by subtitle.
		if (!isDifficulty(subtitle)
				|| !(subtitle.getContents() instanceof TranslatableContents contents)
				|| contents.getArgs().length == 0
				|| !(contents.getArgs()[0] instanceof Component difficulty)) {
			return null;
		}

		List<Component> lines = new ArrayList<>(2);
		// Строка вида — по хвосту ключа подзаголовка, если для неё есть перевод.
		String kind = contents.getKey().length() > SUBTITLE.length()
				? KIND_PREFIX + contents.getKey().substring(SUBTITLE.length() + 1) : null;
		if (kind != null && I18n.exists(kind)) {
			lines.add(Component.translatable(kind));
		}
		lines.add(Component.translatable(DANGER, difficulty));
		return lines;
	}

	/** Ширина самой широкой из строк под заголовком. */
	public static int width(Font font, Component subtitle) {
		List<Component> lines = lines(subtitle);
		if (lines == null) {
			// Components that are not our subtitle are measured as a single line, and null
			// measures 0.
			return subtitle == null ? 0 : font.width(subtitle);
		}
		int width = 0;
		for (Component line : lines) {
			width = Math.max(width, font.width(line));
		}
		return width;
	}

	/**
	 * Ключ difficulty.type.* — в наш подзаголовок с цветной цифрой уровня;
	 * всё остальное возвращается как есть.
	 */
	public static Component subtitle(Component component) {
		if (component == null
				|| !(component.getContents() instanceof TranslatableContents contents)
				|| !contents.getKey().startsWith(TYPE_PREFIX)) {
			return component;
		}

		Object[] args = contents.getArgs();
		// The number is looked for first in the first argument, or in the whole text when there
		// are no arguments.
		String numeric = args.length == 0
				? component.getString()
				: args[0] instanceof Component nested ? nested.getString() : String.valueOf(args[0]);
		Matcher matcher = LEVEL.matcher(numeric);
		if (!matcher.find()) {
			// В аргументе числа нет — ищем во всей строке.
			matcher = LEVEL.matcher(component.getString());
			if (!matcher.find()) {
				return component;
			}
		}

		int level;
		try {
			// A digit run too long for an int throws here, and the component is then returned
			// unchanged.
			level = Integer.parseInt(matcher.group(1));
		} catch (NumberFormatException ignored) {
			return component;
		}
		// Example: a parsed 9 becomes 6 and a parsed 0 becomes 1, so the COLORS lookup below
		// always has a valid index.
		level = Math.max(1, Math.min(COLORS.length, level));

		int color = COLORS[level - 1];
		MutableComponent number = Component.translatable(LEVEL_PREFIX + level)
				.withStyle(style -> style.withColor(color));
		// Example: difficulty.type.hard becomes seltenia.dd.subtitle.hard. The same tail later
		// selects the kind line in lines.
		String key = SUBTITLE + "." + contents.getKey().substring(TYPE_PREFIX.length());
		if (!I18n.exists(key)) {
			key = SUBTITLE; // своего перевода нет — общий подзаголовок
		}
		return Component.translatable(key, number);
	}
}
