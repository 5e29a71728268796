// The stand-in host: does what the game and Forge do when the game starts, for the mod found by
// its META-INF/mods.toml, and prints what loaded. Tests and runs load the mod through this class.
package host;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.IModBusEvent;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class GameHost {
    /** Registries in the order the game fills them. */
    public static final List<Registry<?>> REGISTRIES = List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS,
            ForgeRegistries.ENTITY_TYPES, ForgeRegistries.MENU_TYPES, Registries.CREATIVE_MODE_TAB);

    private static FMLJavaModLoadingContext context;
    private static String modId;
    private static String modVersion;
    private static EntityRenderersEvent.RegisterRenderers renderers;

    private GameHost() {}

    /** Starts the game with the mod, once per run; the config lives under gameDir/config. */
    public static synchronized void start(Path gameDir) throws Exception {
        if (context != null) return;
        URL modsToml = GameHost.class.getClassLoader().getResource("META-INF/mods.toml");
        // Only the first entry of the mods list is read, so a second mod declared in the same
        // mods.toml is never constructed or subscribed here; Forge loads every mod the file
        // declares.
        Config mod = new TomlParser().parse(new InputStreamReader(modsToml.openStream(), StandardCharsets.UTF_8))
                .<List<Config>>get("mods").get(0);
        modId = mod.get("modId");
        modVersion = mod.get("version");
        List<Class<?>> classes = modClasses(modsToml.toURI());
        Class<?> modClass = classes.stream()
                .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class for " + modId));

        context = new FMLJavaModLoadingContext(modId);
        modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        BusGroup modBus = context.getModBusGroup();
        for (Class<?> c : classes) subscribe(c, modId, modBus);
        // RegisterEvent is posted only for the five registries in REGISTRIES, in that order, so
        // entries a mod adds to any other registry are never registered here; Forge fires the
        // event for every registry.
        for (Registry<?> registry : REGISTRIES) modBus.bus(RegisterEvent.class).post(new RegisterEvent(registry));
        loadConfigs(gameDir);
        modBus.bus(FMLCommonSetupEvent.class).post(new FMLCommonSetupEvent());
        FMLClientSetupEvent clientSetup = new FMLClientSetupEvent();
        modBus.bus(FMLClientSetupEvent.class).post(clientSetup);
        clientSetup.runEnqueuedWork();
        AddGuiOverlayLayersEvent.BUS.post(new AddGuiOverlayLayersEvent(Minecraft.getInstance().gui));
        renderers = new EntityRenderersEvent.RegisterRenderers();
        modBus.bus(EntityRenderersEvent.RegisterRenderers.class).post(renderers);
        for (var id : Registries.CREATIVE_MODE_TAB.keySet()) {
            Registries.CREATIVE_MODE_TAB.get(id).buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        }
    }

    /** Reads (or first writes) each config the mod registered, then tells the mod. */
    public static void loadConfigs(Path gameDir) {
        for (ModConfig config : context.getConfigs()) {
            config.getSpec().load(gameDir.resolve("config").resolve(config.getFileName()));
        }
        context.getModBusGroup().bus(ModConfigEvent.class).post(new ModConfigEvent());
    }

    public static EntityRenderersEvent.RegisterRenderers renderers() { return renderers; }

    /** Every class in the mod file that holds META-INF/mods.toml. */
    private static List<Class<?>> modClasses(URI modsToml) throws Exception {
        Path toml = "jar".equals(modsToml.getScheme())
                ? FileSystems.newFileSystem(modsToml, Map.of()).provider().getPath(modsToml) : Path.of(modsToml);
        Path root = toml.getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            List<String> names = files.map(p -> root.relativize(p).toString()).filter(n -> n.endsWith(".class"))
                    .map(n -> n.substring(0, n.length() - 6).replace('/', '.').replace('\\', '.')).sorted().toList();
            ClassLoader loader = GameHost.class.getClassLoader();
            List<Class<?>> classes = new java.util.ArrayList<>();
            for (String name : names) classes.add(Class.forName(name, false, loader));
            return classes;
        }
    }

    /** Registers a subscriber's static listeners: mod-bus events on the mod's bus, others on the game's. */
    @SuppressWarnings("unchecked")
    private static void subscribe(Class<?> c, String modId, BusGroup modBus) {
        Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
        if (sub == null || !sub.modid().equals(modId) || !Arrays.asList(sub.value()).contains(FMLEnvironment.dist)) return;
        for (Method m : c.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(m.getModifiers())) continue;
            m.setAccessible(true);
            Class<Object> type = (Class<Object>) m.getParameterTypes()[0];
            BusGroup group = IModBusEvent.class.isAssignableFrom(type) ? modBus : BusGroup.DEFAULT;
            group.bus(type).addListener(event -> {
                try {
                    m.invoke(null, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Listener " + m + " failed", e);
                }
            });
        }
    }

    public static void main(String[] args) throws Exception {
        start(Path.of(""));
        System.out.println("Loaded mod " + modId + " " + modVersion);
        for (Registry<?> registry : REGISTRIES) {
            System.out.println(registry.key().getPath() + " (" + registry.keySet().size() + "): " + registry.keySet());
        }
        for (var id : Registries.CREATIVE_MODE_TAB.keySet()) {
            CreativeModeTab tab = Registries.CREATIVE_MODE_TAB.get(id);
            System.out.println("Creative tab " + id + ": title \"" + tab.getDisplayName().getString() + "\", icon "
                    + tab.getIconItem().getHoverName().getString() + ", " + tab.getDisplayItems().size() + " entries:");
            tab.getDisplayItems().forEach(s -> System.out.println("  " + s.getHoverName().getString()));
        }
        for (var id : ForgeRegistries.MENU_TYPES.keySet()) {
            System.out.println("Screen for menu " + id + ": " + (MenuScreens.hasScreen(ForgeRegistries.MENU_TYPES.get(id)) ? "registered" : "none"));
        }
        System.out.println("HUD layers: " + Minecraft.getInstance().gui.getLayerIds());
        renderers.getRenderers().forEach((type, renderer) -> System.out.println("Renderer for "
                + ForgeRegistries.ENTITY_TYPES.getKey(type) + ": " + renderer.getClass().getSimpleName()));
    }
}
