package cloud.priravo.di;

/**
 * Holds the one component of the process. The host Application sets it in onCreate, before the
 * system creates any job, service or receiver of the SDK.
 */
public final class ComponentInjector {

    private static volatile Component instance;

    private ComponentInjector() {
    }

    public static Component getInstance() {
        return instance;
    }

    public static void setInstance(Component component) {
        instance = component;
    }
}
