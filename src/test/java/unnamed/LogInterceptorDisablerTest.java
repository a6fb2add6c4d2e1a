package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogInterceptorDisablerTest {
    @Test
    public void turnsOkGoLoggingOff() {
        LogInterceptorDisabler.init();
        HttpLoggingInterceptor logging = (HttpLoggingInterceptor) OkGo.getInstance().getOkHttpClient().interceptors().get(0);
        assertEquals(HttpLoggingInterceptor.Level.NONE, logging.getLevel());
        assertTrue(LogInterceptorDisabler.logDisabled);
    }
}
