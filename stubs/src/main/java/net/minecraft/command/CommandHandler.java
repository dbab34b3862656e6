// Stand-in for Minecraft 1.12.2's server command manager: only what this project needs.
package net.minecraft.command;

import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.common.FMLCommonHandler;

/** Keeps commands by name, runs typed command lines and reports refusals and errors to the sender. */
public class CommandHandler {
    private final Map<String, ICommand> commands = new LinkedHashMap<>();

    /**
     * Only the name is registered; Minecraft also maps each of the command's aliases.
     */
    public ICommand func_71560_a(ICommand command) { commands.put(command.func_71517_b(), command); return command; }
    public Map<String, ICommand> func_71555_a() { return commands; }

    /** Returns 1 when the command ran, 0 when it was unknown, refused or failed. */
    public int func_71556_a(ICommandSender sender, String rawCommand) {
        String line = rawCommand.trim();
        if (line.startsWith("/")) line = line.substring(1);
        String[] parts = line.split(" ");
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        ICommand command = commands.get(parts[0]);
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (command == null) return fail(sender, new TextComponentTranslation("commands.generic.notFound"));
        if (!command.func_184882_a(server, sender)) return fail(sender, new TextComponentTranslation("commands.generic.permission"));
        try {
            // Minecraft also expands target selectors, runs once per matched entity and returns
            // that count, and turns any other exception into a generic error; here a runtime
            // exception propagates.
            command.func_184881_a(server, sender, args);
            return 1;
        } catch (WrongUsageException e) {
            return fail(sender, new TextComponentTranslation("commands.generic.usage", new TextComponentTranslation(e.getMessage(), e.func_74844_a())));
        } catch (CommandException e) {
            return fail(sender, new TextComponentTranslation(e.getMessage(), e.func_74844_a()));
        }
    }

    private static int fail(ICommandSender sender, ITextComponent msg) {
        msg.func_150256_b().func_150238_a(TextFormatting.RED);
        sender.func_145747_a(msg);
        return 0;
    }

    /** Command names while the first word is typed, then the command's own completions for its arguments. */
    public List<String> func_180524_a(ICommandSender sender, String input, @Nullable BlockPos pos) {
        String[] parts = input.split(" ", -1);
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (parts.length == 1) {
            List<String> names = new ArrayList<>();
            // Names match case-sensitively here; Minecraft ignores case and also offers aliases.
            for (ICommand c : commands.values()) if (c.func_71517_b().startsWith(parts[0]) && c.func_184882_a(server, sender)) names.add(c.func_71517_b());
            return names;
        }
        ICommand command = commands.get(parts[0]);
        if (command == null || !command.func_184882_a(server, sender)) return Collections.emptyList();
        return command.func_184883_a(server, sender, Arrays.copyOfRange(parts, 1, parts.length), pos);
    }
}
