// Stand-in for Minecraft's server list entry.
package net.minecraft;

public class class_642
{
    public final String name;
    public final String address;
    public class_643 policy;

    /**
     * Unlike Minecraft's entry, this stub drops the type argument.
     */
    public class_642(String name, String address, class_8678 type)
    {
        this.name = name;
        this.address = address;
    }

    public void method_2995(class_643 policy)
    {
        this.policy = policy;
    }

    public enum class_8678
    {
        field_45611
    }

    public enum class_643
    {
        field_3768, field_3767, field_3764
    }
}
