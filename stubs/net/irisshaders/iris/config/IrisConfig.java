/* Stand-in for Iris's config: shader pack name and on/off, kept in config/iris.properties. */
package net.irisshaders.iris.config;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;
import java.util.Properties;

public class IrisConfig {
    private final Path file;
    private String shaderPackName;
    private boolean enableShaders = true;

    public IrisConfig(Path file) {
        this.file = file;
        if (Files.isRegularFile(file)) {
            Properties properties = new Properties();
            try (Reader reader = Files.newBufferedReader(file)) {
                properties.load(reader);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            shaderPackName = properties.getProperty("shaderPack");
            enableShaders = Boolean.parseBoolean(properties.getProperty("enableShaders", "true"));
        }
    }

    public boolean areShadersEnabled() {
        return enableShaders;
    }

    public Optional<String> getShaderPackName() {
        return Optional.ofNullable(shaderPackName).filter(name -> !name.isEmpty());
    }

    public void setShaderPackName(String name) {
        shaderPackName = name;
    }

    public void setShadersEnabled(boolean enabled) {
        enableShaders = enabled;
    }

    /**
     * Only shaderPack and enableShaders are written here, while Iris's own config keeps further
     * settings in the same file.
     */
    public void save() throws IOException {
        Properties properties = new Properties();
        properties.setProperty("shaderPack", shaderPackName == null ? "" : shaderPackName);
        properties.setProperty("enableShaders", String.valueOf(enableShaders));
        Files.createDirectories(file.getParent());
        try (Writer writer = Files.newBufferedWriter(file)) {
            properties.store(writer, "Iris config");
        }
    }
}
