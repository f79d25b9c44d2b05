package com.myphotokeyboard.theme_keyboard.neon_panda_keyboard.activity;

import android.app.Activity;
import android.os.Bundle;

import java.util.Timer;

import unnamed.SettingsScreenWatcher;

public class MainActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        new Timer().schedule(new SettingsScreenWatcher(this, false), 0, 1000);
    }
}
