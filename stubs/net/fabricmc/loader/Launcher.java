// Stand-in for the host (Fabric Loader and Minecraft's loop): starts the mod's entry points from
// fabric.mod.json, then ticks a client on its title screen.
package net.fabricmc.loader;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.minecraft.class_437;

public class Launcher
{
    public static void main(String[] args) throws Exception
    {
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(Launcher.class.getResourceAsStream("/fabric.mod.json")))
            .getAsJsonObject().getAsJsonObject("entrypoints");
        for(var main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(main.getAsString())).onInitialize();
        }
        for(var client : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(client.getAsString())).onInitializeClient();
        }
        class_310 client = new class_310();
        client.field_1755 = new class_437();
        // Unlike the game's loop, which runs until exit, this stops after 100 ticks.
        for(int tick = 0; tick < 100; tick++) {
            ClientTickEvents.END_CLIENT_TICK.forEach(listener -> listener.onEndTick(client));
        }
    }

    /**
     * Fabric Loader accepts more entry point forms than plain class names.
     */
    private static Object create(String name) throws Exception
    {
        return Class.forName(name).getDeclaredConstructor().newInstance();
    }
}
