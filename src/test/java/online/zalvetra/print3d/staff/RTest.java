/*
 * Robolectric tests that each generated resource id maps back to its type and field name, and that
 * the app label, theme, primary color, a bundled font and an alert sound load.
 */
package online.zalvetra.print3d.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.DataInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void everyIdResolvesToItsResource() throws Exception {
        // Each nested class of R holds one resource type, so its simple name must equal the type
        // name reported for its ids.
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                // Dots in resource names become underscores in R field names, so the entry name is
                // mapped the same way before comparing.
                assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
            }
        }
    }

    @Test
    public void manifestThemeFontAndSoundResolve() throws Exception {
        ApplicationInfo info = context.getApplicationInfo();
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.style.AppTheme, info.theme);
        Resources.Theme theme = res.newTheme();
        theme.applyStyle(R.style.AppTheme, true);
        TypedArray colors = theme.obtainStyledAttributes(new int[] {android.R.attr.colorPrimary});
        // The fallback of 0 applies only if the applied theme leaves colorPrimary unset.
        assertEquals(res.getColor(R.color.colorPrimary, null), colors.getColor(0, 0));

        try (InputStream font = res.openRawResource(
                R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_antdesign)) {
            // The font's first four bytes, read big-endian, must equal this fixed header value.
            assertEquals(0x00010000, new DataInputStream(font).readInt());
        }
        try (InputStream sound = res.openRawResource(R.raw.alert_simple)) {
            assertTrue(sound.available() > 0);
        }
    }
}
