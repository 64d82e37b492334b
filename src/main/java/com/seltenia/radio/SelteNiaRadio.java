/*
 * Mod entry point for seltenia_radio. It only logs at construction and provides the LOGGER that
 * RadioStreams uses.
 */
package com.seltenia.radio;

import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("seltenia_radio")
public final class SelteNiaRadio {
	public static final Logger LOGGER = LoggerFactory.getLogger("SelteNiaRadio");

	public SelteNiaRadio() {
		LOGGER.info("SelteNia Radio: AAC streams enabled for the Ad Astra radio");
	}
}
