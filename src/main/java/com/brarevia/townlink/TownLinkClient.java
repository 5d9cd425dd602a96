package com.brarevia.townlink;

import com.brarevia.townlink.model.AutoJoinData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.minecraft.class_412;
import net.minecraft.class_639;
import net.minecraft.class_641;
import net.minecraft.class_642;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Joins the server named in the config once, on the first tick where no world is loaded and a
 * screen is open.
 */
public class TownLinkClient implements ClientModInitializer
{
    public static final String MOD_ID = "townlink";
    public static final Logger LOGGER = LogManager.getLogger("TownLink");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    /**
     * Stays null when the config cannot be read, which turns auto-connect off for the whole
     * session.
     */
    private AutoJoinData autoJoinData;
    private boolean hasConnected = false;
    /**
     * Counts only ticks spent waiting with no world and an open screen; other ticks leave it
     * unchanged.
     */
    private int startupTicks = 0;
    
    @Override
    public void onInitializeClient()
    {
        LOGGER.info("Initializing ServerLink v0.0.1");
        
        // The handler reads autoJoinData, which is only set once loadConfig runs just after this.
        ClientTickEvents.END_CLIENT_TICK.register(this::tickAutoConnect);
        
        loadConfig();
    }
    
    public void loadConfig()
    {
        //Locate the config file
        Path configFile = Paths.get("config/townlink/config.json");
        
        //If there is no config file, export a default one from our resources
        if(!Files.exists(configFile)) {
            exportConfigResource(configFile);
        }
        
        //Read the config file
        try(JsonReader reader = GSON.newJsonReader(Files.newBufferedReader(configFile, StandardCharsets.UTF_8))) {
            // Gson yields null for an empty file, which the tick handler treats as nothing to
            // join.
            autoJoinData = GSON.fromJson(reader, AutoJoinData.class);
        } catch (IOException | JsonParseException e) {
            LOGGER.error("Failed to read config file!", e);
        }
    }
    
    private void tickAutoConnect(class_310 client)
    {
        //Don't run this if we have already run it
        if(hasConnected)
            return;
        
        //If no autoJoinData is present or auto_join is off, set hasConnected to true and cancel the launch
        if(autoJoinData == null || !autoJoinData.getAutoJoin()) {
            // Latching here stops this check from repeating on every later tick.
            hasConnected = true;
            return;
        }
        
        //Only connect while no world is loaded and a screen is shown
        if(client.field_1687 == null && client.field_1755 != null) {
        
            //Wait 40 ticks (2 seconds) before continuing
            if(startupTicks < 40) {
                startupTicks++;
                return;
            }
            
            //Set hasConnected to true so we don't keep running this
            hasConnected = true;
            
            //Create a server address
            class_639 address = class_639.method_2950(autoJoinData.getServerAddress());
            //Get/Create a list entry
            class_642 data = getOrCreateServerListEntry(client);
            //Connect to the server
            class_412.method_36877(client.field_1755, client, address, data, false, null);
            
        }
    }
    
    /**
     * Reuses an entry whose address matches; otherwise adds a new one and saves the list to disk.
     */
    private class_642 getOrCreateServerListEntry(class_310 client)
    {
        //Get the server list
        class_641 servers = new class_641(client);
        //Load the server list
        servers.method_2981();
        //Find/Create the server from the auto-join data
        class_642 data = servers.method_44295(autoJoinData.getServerAddress());
        if(data == null) {
            data = new class_642(
                autoJoinData.getServerName(),
                autoJoinData.getServerAddress(),
                class_642.class_8678.field_45611);
            // Pack mode applies only to a new entry; an existing entry keeps its own setting.
            data.method_2995(autoJoinData.getPackStatus());
            
            servers.method_2988(data, false);
            servers.method_2987();
        }
        
        return data;
    }
    
    
    private void exportConfigResource(Path configFile)
    {
        try (InputStream in = getClass().getResourceAsStream("/assets/townlink/config.json")) {
            
            //Create the config directory
            Files.createDirectories(configFile.getParent());
            //Write internal resource to external file
            Files.copy(in, configFile);
            
        } catch (IOException e) {
            // Fails startup when the default config cannot be written.
            throw new RuntimeException(e);
        }
    }
}
