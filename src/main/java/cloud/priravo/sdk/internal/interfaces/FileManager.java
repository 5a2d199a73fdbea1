package cloud.priravo.sdk.internal.interfaces;

public interface FileManager {

    /**
     * Returns the stored object, or null when the file is missing or unreadable.
     */
    <T> T read(String fileName, Class<T> type);

    void write(String fileName, Object content);
}
