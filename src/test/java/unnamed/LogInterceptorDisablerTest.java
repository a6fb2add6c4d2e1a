/*
 * Checks that once the app has started, a request through OkGo's client writes no record
 * mentioning log-check to the java.util.logging logger named OkGo.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.lzy.okgo.OkGo;
import com.valraria.android.tv.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class LogInterceptorDisablerTest {
    @Test
    public void theAppsStartTurnsOkGoLoggingOff() throws Exception {
        // A copy-on-write list accepts records that the handler may publish from another thread.
        List<String> logged = new CopyOnWriteArrayList<>();
        Logger.getLogger("OkGo").addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                if (record.getMessage().contains("log-check")) logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        Request request = new Request.Builder().url(StandIn.start() + "log-check").build();
        // The response is closed at once; the test only cares whether anything was logged.
        OkGo.getInstance().getOkHttpClient().newCall(request).execute().close();
        assertEquals(0, logged.size());
    }
}
