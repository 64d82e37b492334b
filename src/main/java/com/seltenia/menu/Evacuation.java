/*
 * Drives a server-controlled button on one screen, recognised by its class name. Opening that
 * screen adds a hidden button and sends a QUERY request. Each State reply that arrives while the
 * button is still on the open screen sets its visibility, enabled state and caption, and restarts
 * the local countdown. While the state is SPENT, each render recomputes the remaining time from
 * the reply and its receipt time; at zero it sends one more QUERY. Static fields hold a single
 * current button and reply, so only the most recently opened screen is tracked.
 */
package com.seltenia.menu;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Кнопка эвакуации на экране нокаута Hardcore Revival. Состояние кнопки,
 * надпись и оставшееся время присылает сервер; таймер дотикивает локально,
 * а по его окончании состояние запрашивается заново.
 */
final class Evacuation {
	private static final String KNOCKOUT_SCREEN =
			"net.blay09.mods.hardcorerevival.client.KnockoutScreen";

	// Действия запроса и состояния кнопки в ответе сервера.
	private static final byte QUERY = 0;
	private static final byte USE = 1;
	private static final byte HIDDEN = 0;
	private static final byte READY = 1;
	private static final byte SPENT = 2;

	/**
	 * Replaced each time the screen is initialised; apply and the render hook check that the open
	 * screen still contains it.
	 */
	private static Button button;
	private static State last;
	private static long receivedAt;
	private static boolean requeried;

	private Evacuation() {
	}

	static void register(IEventBus mod) {
		mod.addListener(Evacuation::onRegisterPayloads);
		NeoForge.EVENT_BUS.addListener(Evacuation::onScreenInit);
		NeoForge.EVENT_BUS.addListener(Evacuation::onScreenRender);
	}

	private static void onRegisterPayloads(RegisterPayloadHandlersEvent event) {
		// The payload version is "2". Because the registration is optional, a connection may lack
		// the channel, which is why send checks hasChannel first.
		PayloadRegistrar registrar = event.registrar("2").optional();
		// На клиенте запросы не обрабатываются.
		registrar.playToServer(Request.TYPE, Request.CODEC,
				(payload, context) -> {
				});
		// enqueueWork moves apply off the network thread onto the client's main thread, where
		// screen widgets are changed.
		registrar.playToClient(State.TYPE, State.CODEC,
				(payload, context) -> context.enqueueWork(() -> apply(payload)));
	}

	/** Добавляет скрытую кнопку на экран нокаута и спрашивает состояние. */
	private static void onScreenInit(ScreenEvent.Init.Post event) {
		Screen screen = event.getScreen();
		// The screen is compared by its fully qualified name, so its class is never referenced
		// here.
		if (!screen.getClass().getName().equals(KNOCKOUT_SCREEN)) {
			return;
		}
		button = Button.builder(Component.literal(""),
						button -> {
							button.active = false; // до ответа сервера повторно не нажать
							send(USE);
						})
				.pos(screen.width / 2 - 100, screen.height / 2 + 40)
				.size(200, 20)
				.build();
		button.visible = false;
		// Clearing last stops the countdown until a reply for this screen instance arrives.
		last = null;
		event.addListener(button);
		send(QUERY);
	}

	/** Обновляет таймер на кнопке; когда время вышло, один раз запрашивает состояние. */
	private static void onScreenRender(ScreenEvent.Render.Pre event) {
		// The countdown runs only for SPENT, and only while this button is on the screen being
		// rendered.
		if (button == null || last == null || last.state() != SPENT
				|| !event.getScreen().children().contains(button)) {
			return;
		}

		// Example: secondsLeft 90 received 30.7 s ago gives 90 - 30 = 60, because integer division
		// drops the partial second.
		long remaining = last.secondsLeft() - (Util.getMillis() - receivedAt) / 1000L;
		if (remaining <= 0) {
			// One QUERY is sent per reply; apply clears requeried. Without a new reply the caption
			// stays at 00:00:00.
			if (!requeried) {
				requeried = true;
				send(QUERY);
			}
			remaining = 0;
		}
		button.setMessage(Component.literal(label(last.label(), remaining)));
	}

	/** Время в виде ЧЧ:ММ:СС — на место %s в надписи или в скобках после неё. */
	private static String label(String template, long seconds) {
		// Example: 3725 gives 01:02:05. Hours do not wrap, so 360000 seconds prints 100:00:00.
		String time = String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
		// Example: "Wait %s" becomes "Wait 01:02:05", and "Wait" becomes "Wait (01:02:05)".
		return template.contains("%s") ? template.replace("%s", time) : template + " (" + time + ")";
	}

	private static void send(byte action) {
		// Серверу без нашего канала ничего не шлём.
		ClientPacketListener connection = Minecraft.getInstance().getConnection();
		if (connection != null && connection.hasChannel(Request.TYPE)) {
			PacketDistributor.sendToServer(new Request(action));
		}
	}

	private static void apply(State payload) {
		// Ответ мог прийти, когда экрана с кнопкой уже нет.
		if (button == null || Minecraft.getInstance().screen == null
				|| !Minecraft.getInstance().screen.children().contains(button)) {
			return;
		}
		last = payload;
		receivedAt = Util.getMillis();
		requeried = false;
		// HIDDEN hides the button, READY shows it enabled, and SPENT or any other value shows it
		// disabled. Only SPENT gets a time in its caption.
		button.visible = payload.state() != HIDDEN;
		button.active = payload.state() == READY;
		button.setMessage(Component.literal(payload.state() == SPENT
				? label(payload.label(), payload.secondsLeft()) : payload.label()));
	}

	record Request(byte action) implements CustomPacketPayload {
		static final Type<Request> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("seltenia", "evac"));
		static final StreamCodec<FriendlyByteBuf, Request> CODEC =
				StreamCodec.composite(ByteBufCodecs.BYTE, Request::action, Request::new);

		@Override
		public Type<Request> type() {
			return TYPE;
		}
	}

	record State(byte state, String label, int secondsLeft) implements CustomPacketPayload {
		static final Type<State> TYPE =
				new Type<>(ResourceLocation.fromNamespaceAndPath("seltenia", "evac_state"));
		/**
		 * The wire order is state byte, UTF-8 label, then var-int seconds; the sending side must
		 * encode the fields in the same order.
		 */
		static final StreamCodec<FriendlyByteBuf, State> CODEC =
				StreamCodec.composite(
						ByteBufCodecs.BYTE, State::state,
						ByteBufCodecs.STRING_UTF8, State::label,
						ByteBufCodecs.VAR_INT, State::secondsLeft,
						State::new);

		@Override
		public Type<State> type() {
			return TYPE;
		}
	}
}
