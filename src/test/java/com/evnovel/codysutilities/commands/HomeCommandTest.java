package com.evnovel.codysutilities.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.evnovel.codysutilities.StandInServer;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Path;

import net.minecraft.class_2168;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HomeCommandTest {

    @Test
    void delhomeOnAnEmptySlotFails(@TempDir Path gameDir) throws CommandSyntaxException {
        StandInServer server = new StandInServer(gameDir);
        server.run("alpha where");
        class_2168 source = new class_2168(server.launcher.server, server.player("alpha"));

        assertEquals(0, server.launcher.server.dispatcher.execute("delhome 3", source));
    }
}
