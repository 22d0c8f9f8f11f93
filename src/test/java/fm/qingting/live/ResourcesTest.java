package fm.qingting.live;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The resource apk that aapt builds: literal ids in the code name the same entries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void literalIdsOfTheFirstCommitKeepTheirNames() {
        Resources res = ApplicationProvider.getApplicationContext().getResources();
        // 0x7f090149 is written as a number in the binding classes; the data-binding runtime tags with it.
        assertEquals("dataBinding", res.getResourceEntryName(0x7f090149));
        assertEquals(0x7f090149, R.id.dataBinding);
        assertEquals("主播助手", res.getString(R.string.app_name));
    }
}
