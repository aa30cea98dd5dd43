/*
 * Stand-in launcher: does the host's part (Fabric Loader starting a Minecraft server), which is
 * not to be had here. It loads the mod from fabric.mod.json as Fabric would, starts a stand-in
 * server and lets players type commands, one line each, on standard input:
 *   <name> /<command line>    that player runs the command (a player joins when first named)
 *   /<command line>           the server console runs it
 *   <name> move <x> <y> <z> [<yaw> <pitch>] [<dimension id>]
 *   <name> where | totem | die | quit
 *   stop
 * Arguments: [level name, default "world"] [game dir, default the working directory] [--top <block>]
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_5250;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

public class Launcher {

    public final MinecraftServer server;
    private final PrintStream out;

    public static void main(String[] args) throws Exception {
        List<String> positional = new ArrayList<>();
        class_2248 topBlock = class_2246.field_10340;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--top")) topBlock = block(args[++i]);
            else positional.add(args[i]);
        }
        loadMod();
        Launcher launcher = new Launcher(Path.of(positional.size() > 1 ? positional.get(1) : ""),
                positional.isEmpty() ? "world" : positional.get(0), topBlock,
                new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && launcher.handle(line)) {}
        launcher.stop();
    }

    /** Reads fabric.mod.json from the classpath, creates its "main" entrypoints and calls onInitialize(). */
    public static void loadMod() throws IOException, ReflectiveOperationException {
        try (Reader reader = new InputStreamReader(Launcher.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
            // Each "main" entry is read as a plain class name. Fabric Loader also accepts an
            // object with an adapter and a value, which getAsString here cannot read.
            for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
            }
        }
    }

    /** Makes the server, fires CommandRegistrationCallback with its dispatcher, then SERVER_STARTED. */
    public Launcher(Path gameDir, String levelName, class_2248 topBlock, PrintStream out) {
        this.out = out;
        FabricLoader.getInstance().setGameDir(gameDir);
        server = new MinecraftServer(levelName, topBlock);
        // Passes null for the registry access, where Fabric hands the callback the server's
        // CommandRegistryAccess. A listener that uses it would fail here.
        CommandRegistrationCallback.EVENT.invoker().register(server.dispatcher, null, class_2170.class_5364.DEDICATED);
        // SERVER_STARTED fires with no SERVER_STARTING before it, unlike a real Fabric server,
        // which fires SERVER_STARTING first.
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
    }

    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server);
    }

    /** Handles one typed line, then shows the messages that players received; false for "stop". */
    public boolean handle(String line) {
        String[] words = line.trim().split(" +");
        try {
            if (words[0].equals("stop")) return false;
            if (words[0].startsWith("/")) {
                server.dispatcher.execute(line.trim().substring(1), new class_2168(server, null));
            } else if (words.length > 1) {
                act(player(words[0]), words, line.trim().substring(words[0].length()).trim());
            } else if (!words[0].isEmpty()) {
                out.println("Type <name> /<command>, <name> move|where|totem|die|quit, /<command> or stop");
            }
        } catch (CommandSyntaxException e) {
            out.println("[server] " + e.getMessage());
        } catch (RuntimeException e) {
            out.println("Can't do that: " + e);
        }
        showMessages();
        return true;
    }

    private void act(class_3222 player, String[] words, String action) {
        String name = words[0];
        if (action.startsWith("/")) {
            try {
                server.dispatcher.execute(action.substring(1), new class_2168(server, player));
            } catch (CommandSyntaxException e) {
                player.method_7353(class_2561.method_43470(e.getMessage()).method_27692(class_124.field_1061), false);
            }
            return;
        }
        switch (words[1]) {
            case "move" -> move(player, words);
            case "where" -> out.println(name + " is in " + player.method_51469().method_27983().method_29177()
                    + " at " + number(player.method_23317()) + " " + number(player.method_23318()) + " " + number(player.method_23321())
                    + " facing " + number(player.method_36454()) + " " + number(player.method_36455()));
            case "totem" -> player.totem = true;
            case "die" -> {
                if (player.totem) {
                    player.totem = false;
                    out.println(name + " was saved by a totem of undying");
                    return;
                }
                // Only AFTER_DEATH is fired. The totem check above takes the place of the game's
                // own, and ServerLivingEntityEvents.ALLOW_DEATH is never fired, so a listener on
                // it is not asked.
                ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(player, new class_1282());
                // The player always comes back at the Overworld spawn. The game would use the
                // player's own spawn point, such as a bed, when one is set.
                respawn(player);
                out.println(name + " died and respawned at the world spawn");
            }
            case "quit" -> {
                ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(player), server);
                server.method_3760().remove(player);
                out.println(name + " left the game");
            }
            default -> out.println("Unknown action: " + words[1]);
        }
    }

    /** Stands in for walking and portals. */
    private void move(class_3222 player, String[] words) {
        int end = words.length;
        class_3218 world = player.method_51469();
        if (words[end - 1].contains(":")) {
            world = server.method_3847(class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(words[--end])));
            if (world == null) throw new IllegalArgumentException("no dimension " + words[end]);
        }
        boolean facing = end >= 7;
        player.method_48105(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Set.of(),
                facing ? Float.parseFloat(words[5]) : player.method_36454(),
                facing ? Float.parseFloat(words[6]) : player.method_36455());
    }

    /** The online player of that name; one named for the first time joins at the Overworld's spawn. */
    private class_3222 player(String name) {
        class_3222 player = server.method_3760().getPlayer(name);
        if (player == null) {
            // A new player joins without ServerPlayConnectionEvents.JOIN firing, as Fabric would
            // fire it, so only DISCONNECT listeners see the connection.
            player = new class_3222(name);
            respawn(player);
            server.method_3760().add(player);
            out.println(name + " joined the game");
        }
        return player;
    }

    private void respawn(class_3222 player) {
        class_2338 spawn = server.method_30002().method_43126();
        player.method_48105(server.method_30002(), spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5,
                Set.of(), 0f, 0f);
    }

    private void showMessages() {
        for (class_3222 player : server.method_3760().getPlayers()) {
            for (class_2561 message : player.messages) {
                StringBuilder text = new StringBuilder();
                render(message, text);
                out.println("[" + player.method_5477().getString() + "] " + text);
            }
            player.messages.clear();
        }
    }

    /** Appends a text's parts without their § colour codes, and beside a clickable part the command it runs. */
    private static void render(class_2561 text, StringBuilder out) {
        class_5250 part = (class_5250) text;
        out.append(part.content.replaceAll("§.", ""));
        if (part.style.clickEvent() != null) out.append("{click: ").append(part.style.clickEvent().value()).append("}");
        part.siblings.forEach(sibling -> render(sibling, out));
    }

    private static String number(double value) {
        return value == Math.rint(value) ? Long.toString((long) value) : Double.toString(value);
    }

    private static class_2248 block(String name) throws IllegalAccessException {
        for (Field field : class_2246.class.getFields()) {
            class_2248 block = (class_2248) field.get(null);
            if (block.name.equals(name)) return block;
        }
        throw new IllegalArgumentException("Unknown block: " + name);
    }
}
