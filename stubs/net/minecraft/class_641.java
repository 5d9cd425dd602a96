// Stand-in for Minecraft's server list, kept as tab-separated lines in servers.txt in the game directory.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class class_641
{
    private static final Path FILE = Path.of("servers.txt");
    public final List<class_642> entries = new ArrayList<>();

    public class_641(class_310 client)
    {
    }

    public void method_2981()
    {
        entries.clear();
        try {
            for(String line : Files.exists(FILE) ? Files.readAllLines(FILE) : List.<String>of()) {
                String[] part = line.split("\t");
                class_642 entry = new class_642(part[0], part[1], class_642.class_8678.field_45611);
                entry.method_2995(class_642.class_643.valueOf(part[2]));
                entries.add(entry);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public class_642 method_44295(String address)
    {
        return entries.stream().filter(entry -> entry.address.equals(address)).findFirst().orElse(null);
    }

    /**
     * Unlike Minecraft, which keeps hidden entries apart, this ignores hidden and adds every entry
     * to one list.
     */
    public void method_2988(class_642 entry, boolean hidden)
    {
        entries.add(entry);
    }

    public void method_2987()
    {
        StringBuilder text = new StringBuilder();
        entries.forEach(entry -> text.append(entry.name + "\t" + entry.address + "\t" + entry.policy + "\n"));
        try {
            Files.writeString(FILE, text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
