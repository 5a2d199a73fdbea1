/*
 * Dagger members injector that writes a NotificationCreator into an ActionReceiver's field; create
 * wraps a provider, and injectMembers asks that provider for an instance on each call.
 */
package cloud.priravo.sdk.notification;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActionReceiver_MembersInjector implements MembersInjector<ActionReceiver> {
  private final Provider<NotificationCreator> notificationCreatorProvider;

  public ActionReceiver_MembersInjector(Provider<NotificationCreator> notificationCreatorProvider) {
    this.notificationCreatorProvider = notificationCreatorProvider;
  }

  public static MembersInjector<ActionReceiver> create(
      Provider<NotificationCreator> notificationCreatorProvider) {
    return new ActionReceiver_MembersInjector(notificationCreatorProvider);
  }

  @Override
  public void injectMembers(ActionReceiver instance) {
    // Whether get returns a shared or a fresh instance follows the component's binding for
    // NotificationCreator.
    injectNotificationCreator(instance, notificationCreatorProvider.get());
  }

  public static void injectNotificationCreator(ActionReceiver instance,
      NotificationCreator notificationCreator) {
    // This is a plain field write, which works because the field is package-private in the same
    // package.
    instance.notificationCreator = notificationCreator;
  }
}
