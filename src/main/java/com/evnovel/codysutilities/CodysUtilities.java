package com.evnovel.codysutilities;

import com.evnovel.codysutilities.commands.BackCommand;
import com.evnovel.codysutilities.commands.HomeCommand;
import com.evnovel.codysutilities.commands.RtpCommand;
import com.evnovel.codysutilities.commands.SpawnCommand;
import com.evnovel.codysutilities.commands.TeleportCommand;
import com.evnovel.codysutilities.data.LocationData;
import com.evnovel.codysutilities.data.PlayerData;
import com.evnovel.codysutilities.data.PlayerDataManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Cody's Utilities - utility mod.
 *
 * Features:
 *   /sethome <1-4>    - Save your current location as a home
 *   /home [1-4]       - Teleport to a saved home (default slot 1; works across dimensions)
 *   /delhome <1-4>    - Delete a saved home
 *   /setspawn         - Set a personal spawn point (across-dimension aware)
 *   /delspawn         - Remove your personal spawn
 *   /spawn            - Teleport to personal spawn, or world spawn if none set
 *   /rtp              - Wild-teleport to a random safe location (500-10k blocks from origin)
 *   /back             - Teleport back to your last recorded location
 *   /tpd              - Teleport to your last death location
 */
public class CodysUtilities implements ModInitializer {

    public static final String MOD_ID = "codysutilities";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Hooks are only registered here and fire later. Player data is loaded once the server has
     * started and saved again after it stops.
     */
    @Override
    public void onInitialize() {
        LOGGER.info("Cody's Utilities – starting up");

        // ── Load data when the server starts ────────────────────────────────
        ServerLifecycleEvents.SERVER_STARTED.register(server ->
                PlayerDataManager.init(server)
        );

        // ── Save everything on server shutdown ──────────────────────────────
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            PlayerDataManager.save();
            LOGGER.info("Cody's Utilities – data saved on shutdown");
        });

        // ── Record last death position on player death ───────────────────────
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            // This hook sees every living entity that dies, after a totem of undying had its
            // chance to save it, so only entities of this player type get a death record.
            if (entity instanceof class_3222 player) {
                PlayerData data = PlayerDataManager.getOrCreate(player.method_5667());
                // The dimension is kept as its identifier string so /tpd can resolve it back to a
                // world later, even after a restart.
                data.lastDeath = new LocationData(
                        player.method_23317(), player.method_23318(), player.method_23321(),
                        player.method_36454(), player.method_36455(),
                        player.method_51469().method_27983().method_29177().toString()
                );
                // Saved at once rather than at shutdown, so the death spot survives an unclean
                // stop.
                PlayerDataManager.save();
            }
        });

        // ── Clean up session data on disconnect ──────────────────────────────
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
                TeleportCommand.cleanupPlayer(handler.method_32311().method_5667())
        );

        // ── Register all commands ────────────────────────────────────────────
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // Each class adds its own literals. Two classes using the same literal would merge
            // into one Brigadier node.
            HomeCommand.register(dispatcher);
            SpawnCommand.register(dispatcher);
            TeleportCommand.register(dispatcher);
            RtpCommand.register(dispatcher);
            BackCommand.register(dispatcher);
        });

        LOGGER.info("Cody's Utilities – all commands registered");
    }
}
