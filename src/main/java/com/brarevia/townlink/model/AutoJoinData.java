/*
 * Holds the auto-join settings that Gson reads from the client's JSON config into fields named
 * after its snake_case keys; the client's tick handler uses the getters to decide whether to
 * connect and to build the server list entry.
 */
package com.brarevia.townlink.model;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_642;

@SuppressWarnings("unused")
public class AutoJoinData
{
    private String server_name;
    private String server_address;
    private String server_pack_mode;
    /**
     * When false, the tick handler sets its done flag on the first tick and never connects.
     */
    private boolean auto_join;
    
    public AutoJoinData(String server_name, String server_address, String server_pack_mode, boolean auto_join)
    {
        this.server_name = server_name;
        this.server_address = server_address;
        this.server_pack_mode = server_pack_mode;
        this.auto_join = auto_join;
    }
    
    public String getServerName()
    {
        return server_name;
    }
    
    public String getServerAddress()
    {
        return server_address;
    }
    
    @Environment(EnvType.CLIENT)
    public class_642.class_643 getPackStatus()
    {
        // String.valueOf turns a null mode into "null", so a missing key reaches the default case
        // instead of throwing.
        return switch (String.valueOf(server_pack_mode)) {
            case "enabled" -> class_642.class_643.field_3768;
            case "prompt" -> class_642.class_643.field_3767;
            // Any value other than "enabled" or "prompt", or none, maps to this constant.
            default -> class_642.class_643.field_3764;
        };
    }
    
    public boolean getAutoJoin()
    {
        return auto_join;
    }
}
