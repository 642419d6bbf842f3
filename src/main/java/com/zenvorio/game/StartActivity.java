/*
 * Splash launcher that prepares a titleless, always-on window and deletes Assembly-CSharp.dll from
 * the game DLL directory after an app upgrade. It detects an upgrade by comparing the installed
 * versionCode with one stored in the "Zenvorio" preferences. When the splash stops, it starts
 * BaseGameActivity in a new task.
 */
package com.zenvorio.game;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.zenvorio.activity.SplashActivity;

import java.io.File;

public class StartActivity extends SplashActivity {
	
	final private static String TAG = "ZenvorioStartActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i("SDKMANAGER", "ZenvorioStartActivity OnCreate" + System.currentTimeMillis());
		
		// 定义无标题栏格式
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 保持屏幕常亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// The window feature is requested before super.onCreate because Android rejects
		// requestWindowFeature once content has been set.
		super.onCreate(savedInstanceState);
		
		FirstStartCheck();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * Per-instance flag, so a recreated activity also skips its first resume.
	 */
	private boolean m_IsFirstResume = true;
	@Override
	protected void onResume() {
		super.onResume();
		
		// The first resume directly follows onCreate and is skipped. Later resumes either relaunch
		// the game, if zenvorio_restart is set, or close this activity.
		if (m_IsFirstResume) {
			m_IsFirstResume = false;
			Log.i(TAG, "");
			return;
		}
		// From Honeycomb on, MODE_MULTI_PROCESS makes values written by another process of this
		// app get reloaded here.
		SharedPreferences sp = getSharedPreferences("Zenvorio", 
				android.os.Build.VERSION.SDK_INT  < android.os.Build.VERSION_CODES.HONEYCOMB ? MODE_PRIVATE : MODE_MULTI_PROCESS);
		boolean isRestart = sp.getBoolean("zenvorio_restart", false);
		
		if (isRestart) {
			StartGameActivity("OnResume!!!");
		} else {
			finish();
		}
	}

	@Override
	public void onSplashStop() {
		StartGameActivity("OnCreate!!!");
	}
	
	public void RestartGameActivity() {
		
	}
	
	private void StartGameActivity(String from) {
		Log.i("StartActivity", " StartGameActivity:" +  from);

		// The target is named by a string, so a renamed or missing BaseGameActivity fails only at
		// runtime.
		ComponentName cn = new ComponentName(getPackageName(), "com.zenvorio.game.BaseGameActivity");
		Intent intent = new Intent();
		intent.setComponent(cn);
		// NO_ANIMATION together with overridePendingTransition(0, 0) suppresses the transition
		// animation into the game.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
						| Intent.FLAG_ACTIVITY_NO_ANIMATION);

		startActivity(intent);
		overridePendingTransition(0, 0);
	}
	
	private void FirstStartCheck() {

		SharedPreferences sp = getSharedPreferences("Zenvorio", 
				android.os.Build.VERSION.SDK_INT  < android.os.Build.VERSION_CODES.HONEYCOMB ? MODE_PRIVATE : MODE_MULTI_PROCESS);
		int savedVersion = sp.getInt("zenvorio_start_version", 0);
		
		// If the package lookup fails, curVersion stays 0, which cannot exceed any stored version,
		// so nothing is deleted.
		int curVersion = 0;
		try {
			curVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		Log.i(TAG, "Current Version:" + curVersion);
		
		// For example, a saved value of 0 on first install and a current value of 5 deletes the
		// DLL and stores 5. On the next launch, 5 > 5 is false.
		if (curVersion > savedVersion) {
			DeleteOldDll();
			
			// The version is recorded even if the deletion failed, so the deletion is not retried
			// on a later launch.
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("zenvorio_start_version", curVersion);
			editor.commit();
		}
		
	}
	
	private void DeleteOldDll() {
		// The application is passed to MonoJavaHelper before its DLL directory path is requested.
		MonoJavaHelper.SetApplication(getApplication());
		// The file name is appended without a separator, so the returned directory path must end
		// with one.
		String dllPath = MonoJavaHelper.GetGameDllDirPath(this) + "Assembly-CSharp.dll";
		File dllFile = new File(dllPath);
		if (dllFile.exists()) {
			if (dllFile.delete() ) {
				Log.i(TAG, "Delete Dll Finish...");
			} else {
				Log.i(TAG, "Delete Dll Failed...");
				Toast.makeText(this, "Out Dll Delete Failed" , Toast.LENGTH_LONG).show();
			}
		} else {
			Log.i(TAG, "No Dll Find...");
		}
	}
}
