package com.evnovel.codysutilities.commands;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evnovel.codysutilities.StandInServer;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RtpCommandTest {

    @Test
    void aSecondRtpRightAfterTheFirstWaitsTheWhole30Seconds(@TempDir Path gameDir) {
        StandInServer server = new StandInServer(gameDir);
        server.run("cooldown /rtp");
        assertTrue(server.run("cooldown /rtp").contains("[cooldown] Please wait 30s before using /rtp again."));
    }
}
