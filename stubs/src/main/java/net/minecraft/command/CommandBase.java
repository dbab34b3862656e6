// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public abstract class CommandBase implements ICommand {
    /**
     * Nothing here checks this level: unlike Minecraft's CommandBase, subclasses must supply the
     * permission check themselves.
     */
    public int func_82362_a() { return 4; }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, @Nullable BlockPos targetPos) {
        return Collections.emptyList();
    }

    public static EntityPlayerMP func_71521_c(ICommandSender sender) throws CommandException {
        if (sender instanceof EntityPlayerMP) return (EntityPlayerMP) sender;
        // Minecraft throws its PlayerNotFoundException subtype here.
        throw new CommandException("commands.generic.player.unspecified");
    }

    /** The possibilities that start with the last argument, ignoring case. */
    public static List<String> func_71530_a(String[] args, String... possibilities) {
        String last = args.length == 0 ? "" : args[args.length - 1].toLowerCase();
        List<String> out = new ArrayList<>();
        for (String p : possibilities) if (p.toLowerCase().startsWith(last)) out.add(p);
        return out;
    }
}
