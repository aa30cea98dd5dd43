package com.evnovel.codysutilities;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_3222;
import standin.Launcher;

/**
 * Test helper: starts the mod as the stand-in launcher does (entrypoint from fabric.mod.json,
 * then the server's events) in a game directory, and types lines into it as players would.
 */
public class StandInServer {

    static {
        try {
            Launcher.loadMod();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public final Launcher launcher;
    private final Path dataFile;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    public StandInServer(Path gameDir, String level, class_2248 topBlock) {
        launcher = new Launcher(gameDir, level, topBlock, new PrintStream(output, true, StandardCharsets.UTF_8));
        dataFile = gameDir.resolve("config/codysutilities").resolve(level).resolve("player_data.json");
    }

    public StandInServer(Path gameDir) {
        this(gameDir, "world", class_2246.field_10340);
    }

    /** Types the lines and returns all that they printed. */
    public String run(String... lines) {
        for (String line : lines) launcher.handle(line);
        String printed = output.toString(StandardCharsets.UTF_8);
        output.reset();
        return printed;
    }

    public class_3222 player(String name) {
        return launcher.server.method_3760().getPlayer(name);
    }

    public Path dataFile() {
        return dataFile;
    }
}
