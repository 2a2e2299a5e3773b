/*
 * Runs with no @Config application, so Robolectric creates the app's own MyApplication and calls
 * its onCreate before the test. The single test then checks what that set-up left: the static
 * appContext, the app manager, the camera directory on disk, a temp cache path ending in
 * ImageLoaderTemp, and an image loader with a disk cache.
 */
package dalnemex.android.application;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dalnemex.android.device.DeviceInfo;

/**
 * The app's Application starts under Robolectric: its onCreate runs through the app-wide set-up to
 * the image loader.
 */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void onCreateSetsUpTheAppAndTheImageLoader() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // assertSame, not assertEquals: the static field must hold that exact context object.
        assertSame(app.getApplicationContext(), MyApplication.appContext);
        assertNotNull(app.getAppManager());
        assertTrue(new File(DeviceInfo.cameraPath).isDirectory());
        assertTrue(app.getTempCachePath().endsWith("ImageLoaderTemp"));
        assertNotNull(ImageLoader.getInstance().getDiskCache());
    }
}
