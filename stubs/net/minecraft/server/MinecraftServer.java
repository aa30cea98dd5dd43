/*
 * Stand-in for Minecraft's MinecraftServer, part of the host, which is not to be had here: a plain
 * stand-in that lets the mod run on the stand-in server and in tests.
 */
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5219;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/** A server with a level name, the Overworld, the Nether (under a bedrock roof) and the End, and a player list. */
public class MinecraftServer {

    private final String levelName;
    private final Map<class_5321<class_1937>, class_3218> worlds = new HashMap<>();
    private final class_3218 overworld;
    private final class_3324 playerManager = new class_3324();

    /** (host) The command tree that CommandRegistrationCallback fills and the launcher runs. */
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    /** @param topBlock the top block of every world's flat ground */
    public MinecraftServer(String levelName, class_2248 topBlock) {
        this.levelName = levelName;
        overworld = addWorld("minecraft:overworld", -64, 320, topBlock, false);
        addWorld("minecraft:the_nether", 0, 256, topBlock, true);
        addWorld("minecraft:the_end", 0, 256, topBlock, false);
    }

    private class_3218 addWorld(String id, int bottomY, int topY, class_2248 topBlock, boolean roof) {
        class_5321<class_1937> key = class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(id));
        class_3218 world = new class_3218(key, bottomY, topY, topBlock, roof);
        worlds.put(key, world);
        return world;
    }

    /** getSaveProperties */
    public class_5219 method_27728() {
        return () -> levelName;
    }

    /** getWorld */
    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    /** getOverworld */
    public class_3218 method_30002() {
        return overworld;
    }

    /** getPlayerManager */
    public class_3324 method_3760() {
        return playerManager;
    }
}
