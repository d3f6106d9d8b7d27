package testsupport;

import android.os.Looper;

import apistub.ApiServer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.hb.common.util.MMKVUtil;

import org.junit.rules.ExternalResource;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the API replacement (stubs/server) once per test JVM, on the port of the app's setting,
 * and reads the SMS codes it sent. Use it as a rule: {@code @get:Rule val server = ApiServerRule()}.
 * Requests answer on other threads: {@link #await} runs the main looper until they have.
 */
public class ApiServerRule extends ExternalResource {
    /** A device id the seeded users have logged in from before (password login is let through). */
    public static final String KNOWN_DEVICE_ID = "known-device-0001";

    private static boolean started;

    @Override
    protected void before() throws Exception {
        start();
    }

    /**
     * Robolectric keeps static state between the tests of a class loader, while each test gets a
     * new Application: ARouter is let to init again with it, and the screens of this test leave
     * the event bus.
     */
    @Override
    protected void after() {
        ARouter.getInstance().destroy();
        try {
            Field defaultInstance = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            defaultInstance.setAccessible(true);
            defaultInstance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        try {
            ApiServer.start(ApiServer.CONFIG, ApiServer.SEED);
        } catch (BindException e) {
            // Already serving: started from another class loader of this JVM. It must answer.
            sentCodes("");
        }
        started = true;
    }

    /** Makes this app install the device the seeded users know, so password login needs no code. */
    public static void useKnownDevice() {
        MMKVUtil.setString("device_id", KNOWN_DEVICE_ID);
    }

    /** The last SMS code the replacement sent to phone, or null when it sent none. */
    public static String lastSmsCode(String phone) throws Exception {
        JsonArray sent = sentCodes(phone);
        return sent.isEmpty() ? null : sent.get(sent.size() - 1).getAsJsonObject().get("code").getAsString();
    }

    private static JsonArray sentCodes(String phone) throws Exception {
        URI outbox = ApiServer.hosts(ApiServer.CONFIG, "api_hosts").get(0)
                .resolve("/sms-gateway/outbox?phone=" + URLEncoder.encode(phone, StandardCharsets.UTF_8));
        HttpURLConnection connection = (HttpURLConnection) outbox.toURL().openConnection();
        try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonArray.class);
        } finally {
            connection.disconnect();
        }
    }

    /** Runs the main looper until done holds; fails after 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the API replacement's answer");
            }
            Thread.sleep(20);
        }
    }
}
