/*
 * Stand-in for the Mixin runtime, which cannot run here: stand-in targets extend their mixin class
 * and call its injector through this helper at the point the injection names.
 */
package stubs;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class Mixins {
    private Mixins() {
    }

    /** Runs the named injector with the target's arguments and the callback; true when it cancelled. */
    public static boolean inject(Object target, Class<?> mixin, String injector, CallbackInfo callback, Object... args) {
        Object[] all = Arrays.copyOf(args, args.length + 1);
        all[args.length] = callback;
        for (Method method : mixin.getDeclaredMethods()) {
            if (method.getName().equals(injector)) {
                method.setAccessible(true);
                try {
                    method.invoke(target, all);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException runtime ? runtime : new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                return callback.isCancelled();
            }
        }
        throw new IllegalStateException("no injector " + injector + " in " + mixin.getName());
    }

    /** Points the mixin's shadow field at the target's own value. */
    public static void shadow(Object target, Class<?> mixin, String name, Object value) {
        try {
            Field field = mixin.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Fails as the cast to an accessor does when the accessor's @Mixin does not name the target class. */
    public static void applied(Class<?> accessor, Class<?> target) {
        try (InputStream in = accessor.getResourceAsStream(accessor.getSimpleName() + ".class")) {
            if (!new String(in.readAllBytes(), StandardCharsets.ISO_8859_1).contains("L" + target.getName().replace('.', '/') + ";")) {
                throw new ClassCastException(target.getName() + " cannot be cast to " + accessor.getName());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
