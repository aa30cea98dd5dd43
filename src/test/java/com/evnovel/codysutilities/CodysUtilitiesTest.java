package com.evnovel.codysutilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CodysUtilitiesTest {

    @Test
    void startsAndTakesAPlayerToASavedHome(@TempDir Path gameDir) throws IOException {
        StandInServer server = new StandInServer(gameDir);
        server.run("alpha move 10 70 -5 90 0", "alpha /sethome 2", "alpha move 0 64 0 0 0");

        assertTrue(server.run("alpha /home 2").contains("[alpha] Teleported to home 2!"));
        assertEquals("alpha is in minecraft:overworld at 10 70 -5 facing 90 0\n", server.run("alpha where"));
        JsonObject home = JsonParser.parseString(Files.readString(server.dataFile())).getAsJsonObject()
                .getAsJsonObject(server.player("alpha").method_5667().toString())
                .getAsJsonObject("homes").getAsJsonObject("2");
        assertEquals(10, home.get("x").getAsDouble());
        assertEquals(90, home.get("yaw").getAsFloat());
    }
}
