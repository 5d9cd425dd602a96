package com.brarevia.townlink;

import net.fabricmc.api.ModInitializer;

/**
 * Server-side entry point required by Fabric; all behaviour lives in the client initializer.
 */
public class TownLink implements ModInitializer
{
    @Override
    public void onInitialize()
    {
        //Do nothing, only the client initializer is used
    }
}
