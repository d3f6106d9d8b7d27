package eventbus;

/**
 * The app's event bus, handed on to greenrobot's EventBus.
 */
public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    private EventBus() {
    }

    public static EventBus getDefault() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(subscriber)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
