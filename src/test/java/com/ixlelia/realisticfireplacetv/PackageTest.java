/*
 * Packages the manifest and resources with aapt, then checks that the badging line matches
 * BuildConfig and that every generated R field appears in the resource dump.
 */
package com.ixlelia.realisticfireplacetv;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class PackageTest {
  @Test
  public void packagesManifestAndEveryResource() throws Exception {
    // Stderr is merged so that aapt errors become the assertion message, and the && chain stops at
    // the first failing step.
    String out = new String(new ProcessBuilder("sh", "-c", "aapt package -f -M src/main/AndroidManifest.xml -S src/main/res"
        + " -I /usr/share/android-framework-res/framework-res.apk -F target/app.ap_ && aapt dump badging target/app.ap_"
        + " && aapt dump resources target/app.ap_").redirectErrorStream(true).start().getInputStream().readAllBytes());
    assertTrue(out, out.startsWith("package: name='" + BuildConfig.APPLICATION_ID + "' versionCode='"
        + BuildConfig.VERSION_CODE + "' versionName='" + BuildConfig.VERSION_NAME + "'"));
    for (Class<?> type : R.class.getClasses()) {
      for (Field field : type.getFields()) {
        String name = type.getSimpleName() + "/" + field.getName() + ":";
        // Dots become underscores to match R field names, so a style dumped as Theme.App matches
        // style/Theme_App.
        assertTrue(name, out.replace('.', '_').contains(name));
      }
    }
  }
}
