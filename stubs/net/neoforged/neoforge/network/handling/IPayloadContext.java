/* Stand-in for NeoForge's payload context: work handed to the client's main thread. */
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

public interface IPayloadContext {
    CompletableFuture<Void> enqueueWork(Runnable task);
}
