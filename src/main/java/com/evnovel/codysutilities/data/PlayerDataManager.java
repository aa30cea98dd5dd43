package com.evnovel.codysutilities.data;

import com.evnovel.codysutilities.CodysUtilities;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;

/**
 * Handles loading, saving, and in-memory caching of all player data.
 *
 * <p>Player data is persisted as a single JSON file inside a per-world
 * sub-directory of the Fabric config folder:</p>
 * <pre>
 *   &lt;game-dir&gt;/config/codysutilities/&lt;level-name&gt;/player_data.json
 * </pre>
 */
public class PlayerDataManager {

    /**
     * Pretty printing keeps the JSON file readable when edited by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** Per-world data directory, set by {@link #init} before {@link #load} runs. */
    private static Path dataDir;

    /** In-memory cache of all loaded player records, keyed by UUID. */
    private static final Map<UUID, PlayerData> STORE = new HashMap<>();

    private PlayerDataManager() {}

    // -------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------

    /**
     * Resolve the per-world data directory and load all persisted player records
     * into memory. Must be called before any player data is saved to disk.
     *
     * @param server the currently starting server instance
     */
    public static void init(MinecraftServer server) {
        // The world's level name gives each world its own data directory.
        String levelName = server.method_27728().method_150();

        // Example: a level named "world" resolves to <config>/codysutilities/world.
        dataDir = FabricLoader.getInstance().getConfigDir()
                .resolve("codysutilities").resolve(levelName);
        try {
            // This does nothing if the directory already exists. A failure is only logged, so load
            // still runs and later saves may fail and log too.
            Files.createDirectories(dataDir);
        } catch (IOException e) {
            CodysUtilities.LOGGER.error("Failed to create data directory: {}", dataDir, e);
        }
        // STORE is cleared first, so a world started after another holds only its own records.
        STORE.clear();
        load();
        CodysUtilities.LOGGER.info("CodysUtilities: loaded {} player record(s) from {}", STORE.size(), dataDir);
    }

    /**
     * Returns the {@link PlayerData} for the given UUID, creating a blank
     * entry if one does not already exist.
     *
     * <p>Callers must call {@link #save()} after mutating the returned object to
     * persist changes to disk.</p>
     *
     * @param uuid the player's UUID
     * @return the mutable player data record (never {@code null})
     */
    public static PlayerData getOrCreate(UUID uuid) {
        // A newly created record is cached straight away but is written to disk only on the next
        // save().
        return STORE.computeIfAbsent(uuid, k -> new PlayerData());
    }

    /**
     * Persist all in-memory player records to disk as a single JSON file.
     *
     * <p>The method uses a try-with-resources block so the writer is
     * guaranteed to be closed (and flushed) even if serialisation throws.
     * Does nothing if {@link #init} has not run yet.</p>
     */
    public static void save() {
        // Before init, dataDir is null, so nothing is written and in-memory changes are not
        // persisted.
        if (dataDir == null) return;
        Path file = dataDir.resolve("player_data.json");
        // The writer truncates the existing file, so every save rewrites the whole store.
        try (Writer w = Files.newBufferedWriter(file)) {
            JsonObject root = new JsonObject();
            for (Map.Entry<UUID, PlayerData> entry : STORE.entrySet()) {
                root.add(entry.getKey().toString(), GSON.toJsonTree(entry.getValue()));
            }
            GSON.toJson(root, w);
        } catch (IOException e) {
            CodysUtilities.LOGGER.error("Failed to save player data", e);
        }
    }

    /**
     * Deserialise the player data file from disk into {@link #STORE}.
     *
     * <p>If the file does not yet exist (first run) the method returns
     * silently, leaving {@link #STORE} empty. Individual malformed UUID keys
     * and records are skipped with a warning rather than aborting the entire load,
     * and a file that is not valid JSON is logged and leaves {@link #STORE} empty.</p>
     */
    private static void load() {
        // dataDir must already be set, so load is called only from init.
        Path file = dataDir.resolve("player_data.json");
        if (!Files.exists(file)) return;
        try (Reader r = Files.newBufferedReader(file)) {
            JsonObject root = GSON.fromJson(r, JsonObject.class);
            // An empty file parses to null and leaves STORE unchanged.
            if (root == null) return;
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                try {
                    // A key that is not a valid UUID throws IllegalArgumentException, and a record
                    // that does not fit PlayerData throws JsonParseException; the catch below skips
                    // only that entry.
                    UUID uuid = UUID.fromString(entry.getKey());
                    PlayerData data = GSON.fromJson(entry.getValue(), PlayerData.class);
                    // A JSON null value is skipped instead of being stored as a null record.
                    if (data != null) STORE.put(uuid, data);
                } catch (IllegalArgumentException | JsonParseException e) {
                    CodysUtilities.LOGGER.warn("Skipping invalid player record: {}", entry.getKey());
                }
            }
        } catch (IOException | JsonParseException e) {
            CodysUtilities.LOGGER.error("Failed to load player data", e);
        }
    }
}
