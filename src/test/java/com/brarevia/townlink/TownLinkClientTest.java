/*
 * Tests the auto-join client by writing config.json, running the client initializer, then calling
 * the registered end-of-tick listeners by hand on one stub client. A join shows up as the connect
 * screen that the stubbed connect call puts on the client. The config file, servers.txt, the
 * static listener list and the client's screen all outlive a test, so clean resets them before
 * each one. servers reloads servers.txt so a test can check which entries the mod saved.
 */
package com.brarevia.townlink;

import static org.junit.jupiter.api.Assertions.*;

import com.brarevia.townlink.model.AutoJoinData;
import com.google.gson.Gson;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TownLinkClientTest
{
    private static final Path CONFIG = Path.of("config/townlink/config.json");
    private final class_310 client = new class_310();

    @BeforeEach
    void clean() throws Exception
    {
        Files.deleteIfExists(CONFIG);
        Files.deleteIfExists(Path.of("servers.txt"));
        // The listener list is static, so listeners left from an earlier start would also fire on
        // each tick and could connect on their own.
        ClientTickEvents.END_CLIENT_TICK.clear();
        // A plain screen rather than a connect screen, so tick returns null until the mod
        // connects.
        client.field_1755 = new class_437();
    }

    private void start(String config) throws Exception
    {
        if(config != null) {
            Files.createDirectories(CONFIG.getParent());
            Files.writeString(CONFIG, config);
        }
        new TownLinkClient().onInitializeClient();
    }

    private class_412 tick(int ticks)
    {
        for(int i = 0; i < ticks; i++) {
            ClientTickEvents.END_CLIENT_TICK.forEach(listener -> listener.onEndTick(client));
        }
        // Null means no connection was started during these ticks.
        return client.field_1755 instanceof class_412 screen ? screen : null;
    }

    private static String config(String address, String packMode)
    {
        return new Gson().toJson(new AutoJoinData("Town", address, packMode, true));
    }

    private static class_641 servers()
    {
        class_641 servers = new class_641(null);
        servers.method_2981();
        return servers;
    }

    @Test
    void firstLaunchWritesTheBundledConfigAndJoinsIt() throws Exception
    {
        start(null);
        assertEquals(new String(TownLinkClient.class.getResourceAsStream("/assets/townlink/config.json").readAllBytes()), Files.readString(CONFIG));
        // 41 is the first tick count that connects, as the 40-then-1 steps in the next test show.
        assertEquals(new class_639("localhost", 25565), tick(41).address);
    }

    @Test
    void onlyTicksOnTheTitleScreenCountTowardTheWaitAndItConnectsOnce() throws Exception
    {
        start(config("example.test:25570", "prompt"));
        // A loaded world must keep the countdown from running.
        client.field_1687 = new Object();
        assertNull(tick(50));
        client.field_1687 = null;
        // With no screen open, these ticks must not count either.
        client.field_1755 = null;
        tick(50);
        client.field_1755 = new class_437();
        assertNull(tick(40));
        assertEquals(new class_639("example.test", 25570), tick(1).address);
        // A fresh screen and 50 more ticks check that a second connect never happens.
        client.field_1755 = new class_437();
        assertNull(tick(50));
    }

    @Test
    void aNewEntryIsSavedWithTheConfigsNameAndPackPolicy() throws Exception
    {
        // Each row pairs the config's pack mode with the expected policy constant name; a null
        // mode is left out of the JSON, because Gson skips null fields by default.
        for(String[] mode : new String[][] {{"enabled", "field_3768"}, {"prompt", "field_3767"}, {null, "field_3764"}}) {
            // The loop runs inside one test, where @BeforeEach ran only once, so state is reset by
            // hand on each pass.
            clean();
            start(config("localhost", mode[0]));
            tick(41);
            class_642 saved = servers().method_44295("localhost");
            assertEquals("Town", saved.name);
            assertEquals(mode[1], saved.policy.name());
        }
    }

    @Test
    void anExistingEntryIsJoinedAsItIs() throws Exception
    {
        class_641 servers = servers();
        class_642 existing = new class_642("Saved", "localhost", class_642.class_8678.field_45611);
        existing.method_2995(class_642.class_643.field_3764);
        servers.method_2988(existing, false);
        servers.method_2987();
        start(config("localhost", "enabled"));
        class_642 joined = tick(41).entry;
        assertEquals("Saved", joined.name);
        assertEquals(class_642.class_643.field_3764, joined.policy);
        // One entry proves the mod joined the saved entry without adding a duplicate.
        assertEquals(1, servers().entries.size());
    }

    @Test
    void anEmptyOrMalformedConfigOrAutoJoinOffJoinsNothing() throws Exception
    {
        for(String config : new String[] {"", "{", "{\"server_address\":\"localhost\",\"auto_join\":false}"}) {
            clean();
            start(config);
            // 100 ticks is far past the 41 that would connect.
            assertNull(tick(100));
        }
    }
}
