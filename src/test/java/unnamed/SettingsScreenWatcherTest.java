package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.myphotokeyboard.theme_keyboard.neon_panda_keyboard.activity.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenWatcherTest
{
    private final Application mApp = RuntimeEnvironment.getApplication();

    private void putInFront(String processName, boolean keyboardEnabled)
    {
        // This app's own task is listed while MainActivity lives.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(this.mApp, MainActivity.class);
        ActivityManager activityManager = this.mApp.getSystemService(ActivityManager.class);
        shadowOf(activityManager).setProcesses(List.of(new ActivityManager.RunningAppProcessInfo(processName, 0, null)));
        shadowOf(activityManager).setTasks(List.of(task));
        shadowOf(this.mApp.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(keyboardEnabled
                ? List.of(new InputMethodInfo(this.mApp.getPackageName(), "Keyboard", "", null)) : List.of());
    }

    @Test
    public void mainActivityIsBroughtBackOnceWhenSettingsIsInFront() throws Exception
    {
        putInFront("com.android.settings", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent started;
        for (int i = 0; (started = shadowOf(this.mApp).getNextStartedActivity()) == null && i < 50; i++)
        {
            Thread.sleep(100);
        }
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
        Thread.sleep(1500);
        assertNull(shadowOf(this.mApp).getNextStartedActivity());
    }

    private Intent runOnce()
    {
        new SettingsScreenWatcher(this.mApp, false).run();
        return shadowOf(this.mApp).getNextStartedActivity();
    }

    @Test
    public void runStartsMainActivityOnlyWithSettingsInFrontAndKeyboardEnabled()
    {
        putInFront("com.example.other", true);
        assertNull(runOnce());
        putInFront("com.android.settings", false);
        assertNull(runOnce());
        putInFront("com.android.settings", true);
        assertEquals(MainActivity.class.getName(), runOnce().getComponent().getClassName());
    }
}
