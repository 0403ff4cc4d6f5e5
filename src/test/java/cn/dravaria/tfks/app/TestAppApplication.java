package cn.dravaria.tfks.app;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric's host adaptation of AppApplication (Robolectric uses a Test-prefixed Application
 * class in the same package when the test class path has one): this host leaves
 * ApplicationInfo.nativeLibraryDir unset, which Fresco's SoLoader needs, so SoLoader is put in
 * its test mode before the app's own start-up runs unchanged.
 */
public class TestAppApplication extends AppApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
