// Stand-in for Minecraft's client: the loaded world and the open screen.
package net.minecraft;

public class class_310
{
    public Object field_1687;
    public class_437 field_1755;
}
