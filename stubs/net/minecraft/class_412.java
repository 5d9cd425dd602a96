// Stand-in for Minecraft's connect screen: prints the connection instead of opening one.
package net.minecraft;

public class class_412 extends class_437
{
    public final class_639 address;
    public final class_642 entry;

    private class_412(class_639 address, class_642 entry)
    {
        this.address = address;
        this.entry = entry;
    }

    /**
     * Unlike Minecraft, this ignores parent, quickPlay and cookies.
     */
    public static void method_36877(class_437 parent, class_310 client, class_639 address, class_642 entry, boolean quickPlay, class_9112 cookies)
    {
        System.out.println("Connecting to " + address.host() + ":" + address.port() + " as " + entry.name + " (" + entry.policy + ")");
        client.field_1755 = new class_412(address, entry);
    }
}
