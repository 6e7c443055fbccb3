// Stand-in of FML's loading: finds the mod through neoforge.mods.toml and its annotations and starts it.
package net.neoforged.fml;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.Gson;

import net.minecraft.locale.Language;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * Does all loading in one call, where FML spreads it over stages: only the first mods entry
 * counts, then the mod is constructed, subscribers are registered, configs and lang are loaded,
 * and the payload and key events are posted.
 */
public class ModLoader {
    public static ModContainer load(Path gameDir, Dist dist) throws Exception {
        FMLEnvironment.dist = dist;
        ClassLoader loader = ModLoader.class.getClassLoader();
        URL toml = loader.getResource("META-INF/neoforge.mods.toml");
        List<Config> mods = new TomlParser().parse(toml).get("mods");
        String modId = mods.get(0).get("modId");
        Path classes = Path.of(toml.toURI()).getParent().getParent();
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        ModContainer container = new ModContainer(modId);
        List<Class<?>> found;
        try (Stream<Path> files = Files.walk(classes)) {
            found = files.map(p -> classes.relativize(p).toString()).filter(n -> n.endsWith(".class"))
                    .map(n -> n.substring(0, n.length() - 6).replace('/', '.').replace('\\', '.'))
                    .<Class<?>>map(n -> loadClass(n, loader)).toList();
        }
        for (Class<?> type : found) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                // Only a constructor taking exactly (IEventBus, ModContainer) is accepted here,
                // while NeoForge also allows other parameter sets.
                type.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
            }
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(dist)) {
                for (Method method : type.getMethods()) {
                    if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                        Class<?> event = method.getParameterTypes()[0];
                        listen(IModBusEvent.class.isAssignableFrom(event) ? modBus : NeoForge.EVENT_BUS, event.asSubclass(Event.class), method);
                    }
                }
            }
        }
        for (var config : container.configs.entrySet()) {
            String type = config.getKey().name().toLowerCase(Locale.ROOT);
            config.getValue().load(gameDir.resolve("config").resolve(modId + "-" + type + ".toml"));
        }
        try (var lang = new InputStreamReader(loader.getResourceAsStream("assets/" + modId + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
            Map<String, String> table = new Gson().fromJson(lang, Map.class);
            Language.TABLE.putAll(table);
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        if (dist == Dist.CLIENT) {
            modBus.post(new RegisterKeyMappingsEvent());
        }
        return container;
    }

    private static Class<?> loadClass(String name, ClassLoader loader) {
        try {
            return Class.forName(name, false, loader);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T extends Event> void listen(IEventBus bus, Class<T> event, Method method) {
        bus.addListener(event, e -> {
            try {
                method.invoke(null, e);
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException(ex);
            }
        });
    }
}
