package unnamed;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;

import com.myphotokeyboard.theme_keyboard.neon_panda_keyboard.activity.MainActivity;

import java.util.List;
import java.util.TimerTask;

/**
 * Timer task, run repeatedly, that brings MainActivity forward once the system settings app is in
 * front and this keyboard is enabled.
 */
public class SettingsScreenWatcher extends TimerTask
{
    public ActivityManager mActivityManager;
    public Context mContext;

    @SuppressLint({"Instantiatable"})
    public SettingsScreenWatcher(Context context, boolean savedInstanceState)
    {
        this.mContext = context;
        this.mActivityManager = (ActivityManager) this.mContext.getSystemService("activity");
    }

    public final boolean isKeyboardEnabled(Context context)
    {
        // Any enabled input method whose string form contains this package name counts, not only
        // an exact id match.
        return ((InputMethodManager) context.getSystemService("input_method")).getEnabledInputMethodList().toString().contains(context.getPackageName());
    }

    @Override
    public void run()
    {
        String packageName;

        try
        {
            List<ActivityManager.RunningTaskInfo> recentTasks = this.mActivityManager.getRunningTasks(1);

            if (!recentTasks.isEmpty())
            {
                ActivityManager.RunningTaskInfo taskInfo = recentTasks.get(0);
                taskInfo.topActivity.getPackageName().equals(this.mContext.getPackageName());
            }

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH)
            {
                packageName = this.mActivityManager.getRunningAppProcesses().get(0).processName;
            }
            else
            {
                packageName = this.mActivityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
            }
        }
        catch (java.lang.Exception e)
        {
            try
            {
                packageName = this.mActivityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
            }
            catch (java.lang.Exception exception)
            {
                // If every lookup fails, settings is assumed to be in front, so the launch then
                // depends only on whether the keyboard is enabled.
                packageName = "com.android.settings";
            }
        }

        if (packageName.equals("com.android.settings") && isKeyboardEnabled(this.mContext)) {
            Intent launchIntent = new Intent(this.mContext, MainActivity.class);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.mContext.startActivity(launchIntent);
            // Cancelling after the launch stops later runs from starting MainActivity again.
            cancel();
        }
    }
}
