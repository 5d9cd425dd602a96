// Stand-in for Minecraft's cookie storage.
package net.minecraft;

public class class_9112
{
}
