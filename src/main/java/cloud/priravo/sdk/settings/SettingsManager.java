package cloud.priravo.sdk.settings;

import cloud.priravo.sdk.internal.interfaces.FileManager;
import cloud.priravo.sdk.internal.transport.interfaces.Transport;

import java.io.IOException;

/**
 * Loads the settings from the backend and keeps the last ones in a file.
 */
public class SettingsManager {

    private static final String SETTINGS_FILE = "settings.json";

    private final Transport transport;
    private final FileManager fileManager;
    private volatile Settings settings;

    public SettingsManager(Transport transport, FileManager fileManager) {
        this.transport = transport;
        this.fileManager = fileManager;
    }

    public Settings getSettings() {
        if (settings == null) {
            Settings stored = fileManager.read(SETTINGS_FILE, Settings.class);
            settings = stored != null ? stored : new Settings();
        }
        return settings;
    }

    /**
     * Blocks on the network; call it off the main thread.
     */
    public Settings updateSettings() throws IOException {
        Settings loaded = transport.loadSettings();
        fileManager.write(SETTINGS_FILE, loaded);
        settings = loaded;
        return loaded;
    }
}
