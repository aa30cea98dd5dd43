package com.evnovel.codysutilities.data;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evnovel.codysutilities.StandInServer;

import java.nio.file.Path;

import net.minecraft.class_2246;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerDataManagerTest {

    @Test
    void aWorldStartedAfterAnotherHoldsNoneOfItsRecords(@TempDir Path gameDir) {
        StandInServer first = new StandInServer(gameDir, "a", class_2246.field_10340);
        first.run("alpha /sethome 1");
        first.launcher.stop();

        StandInServer second = new StandInServer(gameDir, "b", class_2246.field_10340);
        assertTrue(second.run("alpha /home 1").contains("[alpha] No home set in slot 1."));
    }
}
