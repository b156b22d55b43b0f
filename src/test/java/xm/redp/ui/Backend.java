package xm.redp.ui;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The server for the tests: one MockWebServer at redbag.url, set before BlockUtil reads it,
 * answering each path as the test says (code 0 where it says nothing), and the events posted.
 */
public final class Backend {
    private static final MockWebServer server = new MockWebServer();
    private static final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    public static final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    public static final Events events = new Events();

    static {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                MockResponse answer = answers.get(request.getRequestUrl().encodedPath());
                return answer != null ? answer : json("{\"code\":0,\"msg\":\"无\"}");
            }
        });
        try {
            server.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("redbag.url", "http://127.0.0.1:" + server.getPort());
    }

    public static class Events {
        public final List<Object> got = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(Object event) {
            got.add(event);
        }
    }

    public static MockResponse json(String body) {
        return new MockResponse().setBody(body);
    }

    /** Forgets the answers, requests and events of the test before, and hears events anew. */
    public static void reset() {
        answers.clear();
        requests.clear();
        events.got.clear();
        if (!EventBus.getDefault().isRegistered(events)) {
            EventBus.getDefault().register(events);
        }
    }

    public static void answer(String path, MockResponse response) {
        answers.put(path, response);
    }

    public static void answer(String path, String data) {
        answer(path, json("{\"code\":1,\"msg\":\"ok\",\"data\":" + data + "}"));
    }

    /** Runs the main looper until the condition holds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The first request to the path, the query included, once it has come. */
    public static RecordedRequest take(String path) {
        await(() -> find(path) != null);
        return find(path);
    }

    private static RecordedRequest find(String path) {
        for (RecordedRequest request : requests) {
            if (request.getRequestUrl().encodedPath().equals(path)) {
                return request;
            }
        }
        return null;
    }

    /** The first event of the type, once it has come. */
    public static <T> T event(Class<T> type) {
        await(() -> first(type) != null);
        return first(type);
    }

    public static <T> T first(Class<T> type) {
        for (Object event : events.got) {
            if (type.isInstance(event)) {
                return type.cast(event);
            }
        }
        return null;
    }
}
